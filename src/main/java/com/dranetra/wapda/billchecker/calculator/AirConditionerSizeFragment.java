/*
 * Estimates the air conditioner size a room needs from its dimensions, the outdoor temperature
 * range and the number of people. Each length goes through UnitConvertor.lengthInFeet with its own
 * unit spinner's position. The product of the three is multiplied by the range's rate, 600 BTU/h
 * is added per person, and the total is shown in tons and BTU/h. The calculate button checks all
 * four fields before loadResult parses them, so loadResult does no checks of its own.
 */
package com.dranetra.wapda.billchecker.calculator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dranetra.wapda.billchecker.R;
import com.dranetra.wapda.billchecker.helpers.Utils;

import java.util.Locale;
import java.util.Objects;

public class AirConditionerSizeFragment extends Fragment {
    // cooling load per cubic foot of room for each outdoor temperature range of R.array.temp_units
    private static final int[] BTU_PER_CUBIC_FOOT = {6, 7, 8, 9};
    /**
     * Heat load added for each person in the room, in BTU/h.
     */
    private static final int BTU_PER_PERSON = 600;
    /**
     * Divisor that turns BTU/h into tons, so 12000 BTU/h shows as 1.00 Ton.
     */
    private static final int BTU_PER_TON = 12000;

    private EditText etLength, etWidth, etHeight, etPersons;
    private Spinner spLength, spWidth, spHeight, spTemp;
    private TextView tvResult;
    private ScrollView scrollView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_air_conditioner_size, container, false);
        // The host must be ElectricityCalculator and have an action bar; otherwise the cast or
        // requireNonNull throws while the view is created.
        Objects.requireNonNull(((ElectricityCalculator) requireActivity()).getSupportActionBar()).setTitle("AC Size Calculator");

        etLength = view.findViewById(R.id.et_room_length);
        etWidth = view.findViewById(R.id.et_room_width);
        etHeight = view.findViewById(R.id.et_room_height);
        etPersons = view.findViewById(R.id.et_num_persons);
        spLength = view.findViewById(R.id.sp_room_length);
        spWidth = view.findViewById(R.id.sp_room_width);
        spHeight = view.findViewById(R.id.sp_room_height);
        spTemp = view.findViewById(R.id.sp_temp_type);
        tvResult = view.findViewById(R.id.tv_result_ac_size);
        scrollView = view.findViewById(R.id.ac_size_scroll_id);

        loadSpinner(spLength, R.array.length_units);
        loadSpinner(spWidth, R.array.length_units);
        loadSpinner(spHeight, R.array.length_units);
        loadSpinner(spTemp, R.array.temp_units);

        view.findViewById(R.id.calculate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in order and only the first failing one gets an error, so a
                // later bad field is flagged on a later tap, once the earlier ones are fixed.
                if (!Utils.isNumber(etLength.getText().toString())) {
                    etLength.setError("Enter Value");
                } else if (!Utils.isNumber(etWidth.getText().toString())) {
                    etWidth.setError("Enter Value");
                } else if (!Utils.isNumber(etHeight.getText().toString())) {
                    etHeight.setError("Enter Value");
                } else if (!Utils.isNumber(etPersons.getText().toString())) {
                    etPersons.setError("Enter Value");
                } else {
                    try {
                        // A failure to hide the keyboard is ignored, so the result is still
                        // computed.
                        Utils.hideKeyboardFrom(getContext(), view);
                    } catch (Exception ignored) {
                    }
                    loadResult();
                }
            }
        });

        view.findViewById(R.id.reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the four inputs and the result but keeps the unit and temperature choices
                // of the spinners.
                etLength.setText(null);
                etWidth.setText(null);
                etHeight.setText(null);
                etPersons.setText(null);
                tvResult.setText(null);
            }
        });
        return view;
    }

    private void loadResult() {
        double volume = UnitConvertor.lengthInFeet(Double.parseDouble(etLength.getText().toString()), spLength.getSelectedItemPosition())
                * UnitConvertor.lengthInFeet(Double.parseDouble(etWidth.getText().toString()), spWidth.getSelectedItemPosition())
                * UnitConvertor.lengthInFeet(Double.parseDouble(etHeight.getText().toString()), spHeight.getSelectedItemPosition());
        // Example: lengths of 12, 10 and 10 ft give 1200; with the second temperature range (rate
        // 7) that is 8400, and 2 people add 1200, so the total is 9600 BTU/h, shown as "0.80 Ton
        // (9600 BTU/h)". The temperature spinner's position indexes this array, so temp_units must
        // not list more than four ranges.
        double btu = volume * BTU_PER_CUBIC_FOOT[spTemp.getSelectedItemPosition()]
                + BTU_PER_PERSON * Double.parseDouble(etPersons.getText().toString());
        // Locale.US keeps a dot as the decimal separator whatever the device locale is.
        tvResult.setText(String.format(Locale.US, "%.2f Ton (%.0f BTU/h)", btu / BTU_PER_TON, btu));
        // Posted so that the scroll runs after the new text has been laid out and
        // tvResult.getBottom() reflects it.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(0, tvResult.getBottom());
            }
        });
    }

    private void loadSpinner(Spinner spinner, int arrayId) {
        // The order of the array's items sets the positions that loadResult reads from each
        // spinner.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item,
                getResources().getStringArray(arrayId));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }
}
