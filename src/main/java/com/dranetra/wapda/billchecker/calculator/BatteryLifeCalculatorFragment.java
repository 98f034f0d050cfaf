/*
 * Works out how long a battery or battery bank can run a given load, and shows the result in hours
 * or minutes. onItemSelected stores each spinner's position in an int field, and each text field
 * is read again whenever a calculation runs. A click on calculate checks the inputs, then
 * loadResultLifeBattery converts them through UnitConvertor and divides capacity by current. The
 * result goes into resultDataSt, and resultDataToShow reads it back, displays it and scrolls down
 * to it. dataEtStLoad stays null until the first calculate attempt, and onItemSelected uses that
 * to decide whether a spinner change should recalculate.
 */
package com.dranetra.wapda.billchecker.calculator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dranetra.wapda.billchecker.R;
import com.dranetra.wapda.billchecker.helpers.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public class BatteryLifeCalculatorFragment extends Fragment implements AdapterView.OnItemSelectedListener {
    private Spinner spBatConType, spBatCapType, spBatVoltageType, spResultRuntimeType, spAmbTempType, spinnerResult2, spLoadType;
    private int dataEfficiencyType, dataAmbTepType, dataLoadType, dataBatConType, dataBatCapType, dataVoltageType, dataResult1Type, dataResult2Type, dataDischargeSafetyType;
    private TextView calculateResultBtn;
    private TextView resultTV;
    private String resultDataSt;
    private EditText etTextTopic, etText0, etText5, etText6, etTextResult1, etTextResult2, etNumOfBats, etLoad, etBatCapacity, etBatVoltage;
    private String dataEtSTTopic, dataEtST0, dataEtST5, dataEtST6, dataETSTNumOfBats, dataEtStLoad, dataEtSTBatCapacity, dataEtSTBatVoltage, dataEtSTResult1, dataEtSTResult2;
    private ScrollView scrollView;
    private LinearLayout resultLLO;

    public BatteryLifeCalculatorFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_battery_life_calculator, container, false);
        // The fragment must be hosted by ElectricityCalculator, because the cast and
        // requireNonNull throw for any other activity or a missing action bar.
        Objects.requireNonNull(((ElectricityCalculator) requireActivity()).getSupportActionBar()).setTitle("Battery Life Calculator");

        spBatConType = view.findViewById(R.id.sp_bat_con_type);
        spAmbTempType = view.findViewById(R.id.sp_amb_temp_type);
        etNumOfBats = view.findViewById(R.id.et_num_batteries);
        spLoadType = view.findViewById(R.id.sp_load_type);
        spBatCapType = view.findViewById(R.id.sp_bat_cap_type);
        spBatVoltageType = view.findViewById(R.id.sp_bat_voltage_type);
        spResultRuntimeType = view.findViewById(R.id.sp_result_runtime_type);
        spinnerResult2 = view.findViewById(R.id.spinner_result2);

        etLoad = view.findViewById(R.id.et_load);
        etBatCapacity = view.findViewById(R.id.et_bat_capacity);
        etBatVoltage = view.findViewById(R.id.et_bat_voltage);


        // Each loader attaches this fragment as the item-selected listener, so spinner positions
        // reach the data fields only through onItemSelected.
        loadSpinnerTopic(spBatConType);
        loadSpinner0(spAmbTempType);
        loadSpinner2(spLoadType);
        loadSpinner3(spBatCapType);
        loadSpinner4(spBatVoltageType);
        loadSpinnerResult1(spResultRuntimeType);
        loadSpinnerResult2(spinnerResult2);

        resultTV = view.findViewById(R.id.tv_result_runtime);

        scrollView = view.findViewById(R.id.bat_life_scroll_id);
        resultLLO = view.findViewById(R.id.linear_result);


        calculateResultBtn = view.findViewById(R.id.calculate);
        // The result is computed before the keyboard is hidden, and any failure while hiding it is
        // ignored so it cannot affect the result.
        calculateResultBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultDataToShow();
                try {
                    Utils.hideKeyboardFrom(getContext(), view);
                } catch (Exception ignored) {

                }
            }
        });

        view.findViewById(R.id.reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only capacity, voltage and load are cleared; the battery count, the spinner
                // choices and the last result shown stay as they are.
                etBatCapacity.setText(null);
                etBatVoltage.setText(null);
                etLoad.setText(null);
            }
        });
        return view;
    }

    /**
     * Runtime unit: 1 when the "minute" entry (index 1 of the runtime spinner) is selected,
     * otherwise 0 for hours.
     */
    private int runtimeUnitPos = 0;

    /**
     * Reads the current text of all four inputs, so edits made after the last calculation are
     * used. The inputs are stored in fields, and the non-null load string later tells
     * onItemSelected that a result was requested.
     */
    private void resultDataToShow() {
        dataEtStLoad = etLoad.getText().toString();
        dataEtSTBatCapacity = etBatCapacity.getText().toString();
        dataEtSTBatVoltage = etBatVoltage.getText().toString();
        dataETSTNumOfBats = etNumOfBats.getText().toString();


        // The battery count must be digits only, with no sign or decimal point. The checks run in
        // order and stop at the first failure, so only one field shows an error per click and no
        // result is computed.
        if (!dataETSTNumOfBats.matches("[0-9]+"))
            etNumOfBats.setError("Enter Value");
        else if (!Utils.isNumber(dataEtStLoad))
            etLoad.setError("Enter Value");
        else if (!Utils.isNumber(dataEtSTBatCapacity))
            etBatCapacity.setError("Enter Value");
        else if (!Utils.isNumber(dataEtSTBatVoltage))
            etBatVoltage.setError("Enter Value");
        else {
            // Uses the spinner positions last recorded by onItemSelected, together with the
            // validated text, and leaves its output in resultDataSt.
            loadResultLifeBattery(dataBatConType, dataEtSTBatCapacity, dataBatCapType, dataEtStLoad, dataLoadType, dataEtSTBatVoltage, dataVoltageType, Integer.parseInt(dataETSTNumOfBats));
            try {
                if (!resultDataSt.isEmpty()) {
                    if (runtimeUnitPos == 1) {
                        // resultDataSt is in hours, so minutes are derived by multiplying by 60,
                        // for example "2.5" becomes 150.0.
                        double minutes = Double.parseDouble(resultDataSt) * 60;
                        resultTV.setText(String.valueOf(minutes));
                    }
                    else{
                        resultTV.setText(resultDataSt);
                    }
                    // Scrolling runs only after a non-empty result is shown; any exception in this
                    // block leaves the previous text in place.
                    focusOnView();
                }
            } catch (Exception ignored) {

            }
        }
    }

    private void focusOnView() {
        // Posting defers the scroll until after the pending layout pass, so resultLLO.getBottom()
        // reflects the newly set text.
        scrollView.post(new Runnable() {
            @Override
            public void run() {

                scrollView.smoothScrollTo(0, resultLLO.getBottom());
            }
        });
    }

    /**
     * Battery voltage and capacity are first adjusted for the connection type and the cell count.
     * Capacity takes its unit factor before that adjustment, while voltage takes its factor later,
     * inside the current formula. Current is watts divided by volts, and runtime is capacity
     * divided by current. For example, if every unit factor is 1: 120 W on 12 V gives 10, and a
     * capacity of 100 then gives 10.0 hours.
     */
    private void loadResultLifeBattery(int dataBatConType, String dataEtSTBatCapacity, int databatCapType, String dataEtStLoad, int dataLoadType, String dataEtSTBatVoltage, int dataVoltageType, int dataETSTNumOfCell) {
        double resultBatteryLife;
        double dataLoad = Double.parseDouble(dataEtStLoad);
        double batVoltage = Double.parseDouble(dataEtSTBatVoltage);
        batVoltage = UnitConvertor.batteriesVoltage(dataBatConType, batVoltage, dataETSTNumOfCell);

        double dataBatCap = Double.parseDouble(dataEtSTBatCapacity);
        dataBatCap *= UnitConvertor.prefixConvertToBaseMethod(databatCapType);
        dataBatCap = UnitConvertor.batteriesCapacity(dataBatConType, dataETSTNumOfCell, dataBatCap);
        double watt = dataLoad * UnitConvertor.prefixConvertToBaseMethod(dataLoadType);
        double current = watt / (batVoltage * UnitConvertor.prefixConvertToBaseMethod(dataVoltageType));
        resultBatteryLife = dataBatCap / current;
        // Stored as its decimal string; resultDataToShow parses it back when converting to
        // minutes.
        resultDataSt = resultBatteryLife + "";

    }

    /**
     * The list order defines dataBatConType: 0 is single, 1 is series, 2 is parallel, and
     * onItemSelected treats 0 specially.
     */
    private void loadSpinnerTopic(Spinner spinner) {
        String[] battery_connection = {"Single Battery", "Series Batteries", "Parallel Batteries"};
        ArrayList<String> topicList = new ArrayList<String>(Arrays.asList(battery_connection));
        _spinnerList(spinner, topicList);
    }

    private void loadSpinner0(Spinner spinner) {
        String[] specificSurfaceUnit = getContext().getResources().getStringArray(R.array.ambient_temp_units);
        ArrayList<String> topicList = new ArrayList<String>(Arrays.asList(specificSurfaceUnit));
        _spinnerList(spinner, topicList);
    }

    private void loadSpinner2(Spinner spinner) {
        String[] loadArray = getContext().getResources().getStringArray(R.array.watt_units);
        ArrayList<String> topicList = new ArrayList<String>(Arrays.asList(loadArray));
        _spinnerList(spinner, topicList);
    }

    private void loadSpinner3(Spinner spinner) {
        String[] loadArray = getContext().getResources().getStringArray(R.array.ampere_hour_units);
        ArrayList<String> topicList = new ArrayList<String>(Arrays.asList(loadArray));
        _spinnerList(spinner, topicList);
    }

    private void loadSpinner4(Spinner spinner) {
        String[] loadArray = getContext().getResources().getStringArray(R.array.voltage_units);
        ArrayList<String> topicList = new ArrayList<String>(Arrays.asList(loadArray));
        _spinnerList(spinner, topicList);
    }

    private void loadSpinnerResult1(Spinner spinner) {
        // The order matters, because runtimeUnitPos checks for index 1 ("minute").
        String[] loadArray = {"Hour", "minute"};
        ArrayList<String> topicList = new ArrayList<String>(Arrays.asList(loadArray));
        _spinnerList(spinner, topicList);
    }

    private void loadSpinnerResult2(Spinner spinner) {
        String[] loadArray = getContext().getResources().getStringArray(R.array.voltage_units);
        ArrayList<String> topicList = new ArrayList<String>(Arrays.asList(loadArray));
        _spinnerList(spinner, topicList);
    }

    /**
     * Every spinner shares this fragment as its listener, so onItemSelected tells them apart by
     * view id.
     */
    private void _spinnerList(Spinner spinner, ArrayList<String> arrayList) {
        // Initializing an ArrayAdapter
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, arrayList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // Spinners also report their initial selection through this method, which is how the data
        // fields get their starting positions.
        switch (parent.getId()) {

            case R.id.sp_bat_con_type:
                ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.white));
                dataBatConType = pos;
                // "Single Battery" forces the count to 1 and locks the field, so the count check
                // always passes for a single battery.
                if (pos == 0) {
                    etNumOfBats.setText("1");
                    etNumOfBats.setEnabled(false);
                } else
                    etNumOfBats.setEnabled(true);

                break;
            case R.id.sp_amb_temp_type:
                ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.white));
                dataAmbTepType = pos;
                break;
            case R.id.sp_load_type:
                ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.white));
                dataLoadType = pos;
                break;
            case R.id.sp_bat_cap_type:
                ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.white));
                dataBatCapType = pos;
                break;
            case R.id.sp_bat_voltage_type:
                ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.white));
                dataVoltageType = pos;
                break;
            case R.id.sp_result_runtime_type:
                ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.white));
                // Picking minutes recalculates straight away. Switching back to hours only resets
                // the flag, and the redisplay then depends on the performClick below.
                if (pos == 1) {
                    runtimeUnitPos = 1;
                    resultDataToShow();
                }
                else runtimeUnitPos = 0;
                break;
        }
        // recalculate once the user has asked for a result
        if (dataEtStLoad != null)
            calculateResultBtn.performClick();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
