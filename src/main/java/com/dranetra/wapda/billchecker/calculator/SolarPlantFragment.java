/*
 * Collects six numeric inputs, each paired with a unit spinner, and shows an inverter, battery and
 * solar-panel sizing summary in a dialog. onCreateView binds the views, fills the spinners and
 * wires the calculate and reset buttons; calculate checks the fields in order and calls
 * loadResultDialog only when all of them pass. That method reads the text fields and spinner
 * positions at that moment, scales each value by a divisor picked by position, and renders HTML
 * result lines. The spinner listeners keep each current unit label in a field so the dialog can
 * print it beside the echoed input.
 */
package com.dranetra.wapda.billchecker.calculator;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class SolarPlantFragment extends Fragment {
    /**
     * Index N of each group belongs together: spinnerN supplies the unit for dataETN, and its
     * selected position picks the divisor applied to that field in loadResultDialog.
     */
    private Spinner spinner1,spinner2,spinner3,spinner4,spinner5,spinner6;
    private EditText dataET1,dataET2,dataET3,dataET4,dataET5,dataET6;
    /**
     * Snapshots of the text fields taken each time the result dialog is built; they are rewritten
     * on every calculation, not kept in sync with typing.
     */
    private String dataStET1,dataStET2,dataStET3,dataStET4,dataStET5,dataStET6;
    /**
     * Unit labels written by the spinner listeners; as plain fields they stay null until a
     * selection callback has run for that spinner.
     */
    private String dataSp1,dataSp2,dataSp3,dataSp4,dataSp5,dataSp6;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_solar_plant,container,false);

        // Throws ClassCastException if the host activity is not an ElectricityCalculator, or
        // NullPointerException if it has no support action bar.
        Objects.requireNonNull(((ElectricityCalculator) requireActivity()).getSupportActionBar()).setTitle("Solar Plant Calculator");

        spinner1 =  view.findViewById(R.id.spinner_1);
        spinner2 =  view.findViewById(R.id.sp_load_type);
        spinner3 =  view.findViewById(R.id.sp_bat_cap_type);
        spinner4 =  view.findViewById(R.id.sp_bat_voltage_type);
        spinner5 =  view.findViewById(R.id.sp_discharge_safety_type);
        spinner6 =  view.findViewById(R.id.sp_efficiency_type);
        dataET1 =  view.findViewById(R.id.et_num_batteries);
        dataET2 =  view.findViewById(R.id.et_load);
        dataET3 =  view.findViewById(R.id.et_bat_capacity);
        dataET4 =  view.findViewById(R.id.et_bat_voltage);
        dataET5 =  view.findViewById(R.id.et_discharge_safety);
        dataET6 =  view.findViewById(R.id.et_efficiency);

        // Once an adapter with items is set, each spinner's selected position is 0 until the user
        // changes it, and loadResultDialog uses that position to index its divisor table.
        loadSpinner1(spinner1);
        loadSpinner2(spinner2);
        loadSpinner3(spinner3);
        loadSpinner4(spinner4);
        loadSpinner5(spinner5);
        loadSpinner6(spinner6);

        view.findViewById(R.id.calculate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in order and only the first non-numeric one gets an error;
                // the dialog opens only when all six pass, so loadResultDialog parses only text
                // that Utils.isNumber accepted.
                if (!Utils.isNumber(dataET1.getText().toString())) {
                    dataET1.setError("Enter Value");
                }else if (!Utils.isNumber(dataET2.getText().toString())) {
                    dataET2.setError("Enter Value");
                }else if (!Utils.isNumber(dataET3.getText().toString())) {
                    dataET3.setError("Enter Value");
                }else if (!Utils.isNumber(dataET4.getText().toString())) {
                    dataET4.setError("Enter Value");
                }else if (!Utils.isNumber(dataET5.getText().toString())) {
                    dataET5.setError("Enter Value");
                }else if (!Utils.isNumber(dataET6.getText().toString())) {
                    dataET6.setError("Enter Value");
                }else {
                    loadResultDialog();
                }
                // Runs whether or not validation passed; any exception from hiding the keyboard is
                // swallowed so it cannot stop the click.
                try {
                    Utils.hideKeyboardFrom(getContext(),view);
                }catch (Exception ignored){}
            }
        });
        view.findViewById(R.id.reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the six text fields are cleared; spinner selections and the stored unit
                // labels are left as they are.
                dataET1.setText(null);
                dataET2.setText(null);
                dataET3.setText(null);
                dataET4.setText(null);
                dataET5.setText(null);
                dataET6.setText(null);

            }
        });
        return view;
    }
    /**
     * Builds a new cancelable dialog on each call and fills four result views from the current
     * inputs; it parses all six fields without a guard, so it depends on the validation in the
     * calculate handler.
     */
    private void loadResultDialog() {
        final Dialog dialogResult = new Dialog(getContext());
        dialogResult.setContentView(R.layout.dialog_result_show_solar);
        dialogResult.setCancelable(true);
        dataStET1 = dataET1.getText().toString();
        dataStET2 = dataET2.getText().toString();
        dataStET3 = dataET3.getText().toString();
        dataStET4 = dataET4.getText().toString();
        dataStET5 = dataET5.getText().toString();
        dataStET6 = dataET6.getText().toString();

        int pos1 = spinner1.getSelectedItemPosition();
        int pos2 = spinner2.getSelectedItemPosition();
        int pos3 = spinner3.getSelectedItemPosition();
        int pos4 = spinner4.getSelectedItemPosition();
        int pos5 = spinner5.getSelectedItemPosition();
        int pos6 = spinner6.getSelectedItemPosition();

        // Divisors indexed by spinner position, so a position must lie between 0 and 7; a value
        // entered with the unit at position 1 is divided by 1000, one at position 5 by 0.001,
        // which multiplies it by 1000.
        double convertPrefixList[] = {1,1000,1000000,1000000000,1000000000000.000000,0.001,0.000001,0.000000001};

        // Each input is parsed and divided by its spinner's divisor; with every spinner at
        // position 0 the values pass through unchanged. Worked set used below: a=600, b=12, c=100,
        // d=8, e=250, f=80.
        double a = Double.parseDouble(dataStET1) / convertPrefixList[pos1];
        double b = Double.parseDouble(dataStET2) / convertPrefixList[pos2];
        double c = Double.parseDouble(dataStET3) / convertPrefixList[pos3];
        double d = Double.parseDouble(dataStET4) / convertPrefixList[pos4];
        double e = Double.parseDouble(dataStET5) / convertPrefixList[pos5];
        double f = Double.parseDouble(dataStET6) / convertPrefixList[pos6];

        // Adds 25% to a: a=600 gives 750.0, printed with String.valueOf so all its decimals
        // appear.
        String resString1 = String.valueOf(a +(a*25/100));
        ((TextView)dialogResult.findViewById(R.id.res1)).setText(Html.fromHtml("Inverter Size Should be = " + "<font color='#11D8E3'>" + resString1 + "</font> watts"));

        TextView tresString2 = dialogResult.findViewById(R.id.res2);
        // backuptime = 12*100/600 = 2.0, chargecurrent = 100/10 = 10.0, batteryquantity = 8/2.0 =
        // 4.0. A zero in a or in backuptime yields Infinity or NaN rather than an exception, since
        // these are double divisions.
        double backuptime = (b*c)/a;
        double chargecurrent = c/10;
        double batteryquantity = d/backuptime;
        // The battery count is rounded up with Math.ceil and formatted by the "####" pattern
        // without decimals or grouping, so 3.2 shows as 4; the other numbers print as raw doubles.
        tresString2.setText(Html.fromHtml("Battery Voltage = " + "<font color='#11D8E3'>" + Double.valueOf(dataStET2) + "</font> " + dataSp2 + "<br>" +
                "Battery Capacity = " + "<font color='#11D8E3'>" + Double.valueOf(dataStET3) + "</font> " + dataSp3 + "<br>" +
                "Backup Time of Single Battery = " + "<font color='#11D8E3'>" + backuptime + "</font> hour<br>" +
                "Charging Current of Battery = " + "<font color='#11D8E3'>" + chargecurrent  + "</font> Amp <br>" +
                "Number of Batteries = " + "<font color='#11D8E3'>" + new DecimalFormat("####").format(Math.ceil(batteryquantity))  + "</font> battery"));

        TextView res3 = dialogResult.findViewById(R.id.res3);
        // t = 12 * 10.0 * 4.0 = 480.0; the panel count below is ceil(480/250) = ceil(1.92) = 2.
        double t = b * chargecurrent * batteryquantity ;
        res3.setText(Html.fromHtml("Wattage of Single Solar Panel = " + "<font color='#11D8E3'>" + Double.valueOf(dataStET5) + "</font> " + dataSp5 + "<br>" +
                "Wattage of Solar Panel = " + "<font color='#11D8E3'>" + t + "</font> watt<br>" +
                "Number of Solar Panel = " + "<font color='#11D8E3'>" + new DecimalFormat("####").format(Math.ceil(t/e))  + "</font> panel"));

        TextView res4 = dialogResult.findViewById(R.id.res4);
        // Scales t by 100/f, treating f as a percentage: 480*100/80 = 600.0, and ceil(600/250) =
        // ceil(2.4) = 3 panels.
        double y = t * 100 / f;
        res4.setText(Html.fromHtml("Wattage of Single Solar Panel = " + "<font color='#11D8E3'>" + Double.valueOf(dataStET5) + "</font> " + dataSp5 + "<br>" +
                "Wattage of Solar Panel = " + "<font color='#11D8E3'>" + y + "</font> watt<br>" +
                "Number of Solar Panel = " + "<font color='#11D8E3'>" + new DecimalFormat("####").format(Math.ceil(y/e))  + "</font> panel"));
        // The close listener is attached after show; findViewById still finds the button because
        // the content view was set when the dialog was created.
        dialogResult.show();

        dialogResult.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogResult.dismiss();
            }
        });
    }
    /**
     * Fills the first spinner from the watt_units resource array; its position divides dataET1 and
     * its label goes to dataSp1.
     */
    private void loadSpinner1(Spinner spinner) {
        String[] array1 = getContext().getResources().getStringArray(R.array.watt_units);
        List<String> list1 = new ArrayList<>(Arrays.asList(array1));
        ArrayAdapter<String> adapter1 = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, list1);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter1);

        // On each selection the shown item view, child 0 of the collapsed spinner, is recoloured
        // white and the chosen label is stored.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ((TextView) adapterView.getChildAt(0)).setTextColor(getResources().getColor(R.color.white));
                dataSp1 = adapterView.getItemAtPosition(i).toString();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }
    /**
     * Same pattern for the voltage_units array; the stored dataSp2 label is printed after the
     * second input value in the battery result lines.
     */
    private void loadSpinner2(Spinner spinner) {
        String[] array2 = getContext().getResources().getStringArray(R.array.voltage_units);
        List<String> list2 = new ArrayList<>(Arrays.asList(array2));
        ArrayAdapter<String> adapter2 = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, list2);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter2);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ((TextView) adapterView.getChildAt(0)).setTextColor(getResources().getColor(R.color.white));
                dataSp2 = adapterView.getItemAtPosition(i).toString();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }
    /**
     * Same pattern for ampere_hour_units; dataSp3 follows the echoed third input in the battery
     * result lines.
     */
    private void loadSpinner3(Spinner spinner) {
        String[] array3 = getContext().getResources().getStringArray(R.array.ampere_hour_units);
        List<String> list3 = new ArrayList<>(Arrays.asList(array3));
        ArrayAdapter<String> adapter3 = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, list3);
        adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter3);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ((TextView) adapterView.getChildAt(0)).setTextColor(getResources().getColor(R.color.white));
                dataSp3 = adapterView.getItemAtPosition(i).toString();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }
    /**
     * Holds a single fixed entry, so its position is always 0 and dataET4 is divided by 1,
     * whatever the entry says.
     */
    private void loadSpinner4(Spinner spinner) {
        String[] array4 = {"Hour"};
        List<String> list4 = new ArrayList<>(Arrays.asList(array4));
        ArrayAdapter<String> adapter4 = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, list4);
        adapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter4);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ((TextView) adapterView.getChildAt(0)).setTextColor(getResources().getColor(R.color.white));
                dataSp4 = adapterView.getItemAtPosition(i).toString();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }
    /**
     * Reuses watt_units; dataSp5 labels the single panel wattage echoed in both panel result
     * blocks.
     */
    private void loadSpinner5(Spinner spinner) {
        String[] array5 = getContext().getResources().getStringArray(R.array.watt_units);
        List<String> list5 = new ArrayList<>(Arrays.asList(array5));
        ArrayAdapter<String> adapter5 = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, list5);
        adapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter5);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ((TextView) adapterView.getChildAt(0)).setTextColor(getResources().getColor(R.color.white));
                dataSp5 = adapterView.getItemAtPosition(i).toString();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }
    /**
     * Fills from ampere_units, but its position still indexes the same shared divisor table as
     * every other spinner.
     */
    private void loadSpinner6(Spinner spinner) {
        String[] array6 = getContext().getResources().getStringArray(R.array.ampere_units);
        List<String> list6 = new ArrayList<>(Arrays.asList(array6));
        ArrayAdapter<String> adapter6 = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, list6);
        adapter6.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter6);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ((TextView) adapterView.getChildAt(0)).setTextColor(getResources().getColor(R.color.white));
                dataSp6 = adapterView.getItemAtPosition(i).toString();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }
}
