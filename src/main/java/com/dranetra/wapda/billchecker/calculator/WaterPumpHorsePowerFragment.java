/*
 * Computes pump power from a discharge rate and a head height, each typed with a unit, and shows
 * it in hp, watt or kilowatt. The fragment itself is the one selection listener for all three
 * spinners and records each selected position in a field. The calculate button validates both
 * fields, then loadResult converts discharge and head into the units the formula expects and
 * writes a six-decimal result to the text view. Once calculate has been clicked, any later spinner
 * change clicks it again so the result follows the chosen units.
 */
package com.dranetra.wapda.billchecker.calculator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dranetra.wapda.billchecker.R;
import com.dranetra.wapda.billchecker.helpers.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class WaterPumpHorsePowerFragment extends Fragment implements AdapterView.OnItemSelectedListener{
    private Spinner spDischarge, spHead, spResult;
    private EditText etDischarge, etHead;
    private TextView tvResult, reset, calculate;

    /**
     * stDischarge is assigned on every calculate click, even one that fails validation, and its
     * being non-null is the signal onItemSelected uses to recalculate.
     */
    private String stDischarge, stHead, stResult;
    /**
     * Selected spinner positions, 0 until onItemSelected reports a choice; the click handler
     * passes them into loadResult.
     */
    private int spDischargePos, spHeadPos, spResultPos;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_water_pump_horse_power, container,false);
        Objects.requireNonNull(((ElectricityCalculator) requireActivity()).getSupportActionBar()).setTitle("Water Pump HP Calculate");

        spDischarge = view.findViewById(R.id.sp_water_discharge);
        spHead = view.findViewById(R.id.sp_head_size);
        spResult = view.findViewById(R.id.sp_result_unit_water_pump);

        etDischarge = view.findViewById(R.id.et_water_discharge);
        etHead = view.findViewById(R.id.et_head_size);

        tvResult = view.findViewById(R.id.tv_result_water_pump);

        loadSpDischarge(spDischarge);
        loadSpHead(spHead);
        loadSpResult(spResult);

        calculate = view.findViewById(R.id.calculate);

        calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stDischarge = etDischarge.getText().toString();
                stHead = etHead.getText().toString();
                // Only the first non-numeric field gets an error, and the keyboard is hidden only
                // when both fields pass.
                if (!Utils.isNumber(stDischarge)) {
                    etDischarge.setError("Enter Value");
                }else if (!Utils.isNumber(stHead)) {
                    etHead.setError("Enter Value");
                }else {
                    try {
                        Utils.hideKeyboardFrom(getContext(),view);
                    }catch (Exception ignored){}
                    loadResult(stDischarge,spDischargePos,stHead,spHeadPos,spResultPos);
                }
            }
        });

        reset = view.findViewById(R.id.reset);

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etDischarge.setText(null);
                etHead.setText(null);
            }
        });
        return view;
    }

    /**
     * The parameters shadow the position fields of the same names, so the method uses the values
     * passed from the click handler.
     */
    private void loadResult(String discharge, int spDischargePos, String head,int spHeadPos, int spResultPos) {
        double dischargeGpm,headFeet,result;
        // Position 1 of the discharge spinner is scaled by 0.264172 before use; position 0 is
        // taken as already in the formula's unit.
        if (spDischargePos == 1){
            dischargeGpm= Double.parseDouble(discharge)*0.264172;
        }else {
            dischargeGpm= Double.parseDouble(discharge);
        }
       // Head goes through UnitConvertor.lengthInFeet, whose factor table must follow the order of
       // the length_units array.
       headFeet=UnitConvertor.lengthInFeet(Double.parseDouble(head),spHeadPos);

        // Base result is discharge * head / 3960; 100 and 39.6 give 1.0 for position 0, 745.7 for
        // position 1 and 0.7457 for position 2. Any other position shows 0.0.
        if (spResultPos==2){
            result= ((dischargeGpm * headFeet)/3960)*745.7/1000;
        }else if (spResultPos==1){
            result= ((dischargeGpm * headFeet)/3960)*745.7;
        }else if (spResultPos==0) {
            result= ((dischargeGpm * headFeet)/3960);
        }else {
            result = 0.0;
        }
        // Locale.CANADA fixes a dot as the decimal separator whatever the device locale, so 1.0
        // prints as 1.000000.
        String output = String.format(Locale.CANADA, "%.6f", result);
        tvResult.setText(output);
    }

    /**
     * Discharge unit positions: 0 is used as-is and 1 is converted in loadResult, so the order of
     * this list matters.
     */
    private void loadSpDischarge(Spinner sp){
        String[] data={"gallon/min","litter/min"};
        List<String> list = new ArrayList<>(Arrays.asList(data));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp.setAdapter(adapter);
        sp.setOnItemSelectedListener(this);
    }

    private void loadSpHead(Spinner sp){
        String[] array1 = getContext().getResources().getStringArray(R.array.length_units);
        List<String> list1 = new ArrayList<String>(Arrays.asList(array1));
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, list1);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp.setAdapter(adapter1);
        sp.setOnItemSelectedListener(this);
    }

    /**
     * The order of these three entries matches the spResultPos branches in loadResult.
     */
    private void loadSpResult(Spinner sp){
        String[] data={"hp","watt","kilo-watt"};
        List<String> list = new ArrayList<>(Arrays.asList(data));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp.setAdapter(adapter);
        sp.setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Dispatches on the view id because one listener serves all three spinners; the shown item
        // view is recoloured white.
        int id = adapterView.getId();
        if (id == R.id.sp_head_size) {
            ((TextView) adapterView.getChildAt(0)).setTextColor(getResources().getColor(R.color.white));
            spHeadPos=i;
        } else if (id == R.id.sp_result_unit_water_pump) {
            ((TextView) adapterView.getChildAt(0)).setTextColor(getResources().getColor(R.color.white));
            spResultPos=i;
        } else if (id == R.id.sp_water_discharge) {
            ((TextView) adapterView.getChildAt(0)).setTextColor(getResources().getColor(R.color.white));
            spDischargePos=i;
        }
        // recalculate once the user has asked for a result
        if (stDischarge != null)
            calculate.performClick();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
