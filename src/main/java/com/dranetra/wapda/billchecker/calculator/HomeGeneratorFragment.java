/*
 * Works out how large a generator a home needs from the appliances the user fills in. Each
 * appliance button opens an input dialog for wattage, quantity and daily hours. Saving stores the
 * three texts in SharedPrefHelper under the appliance heading and puts a wattage times quantity
 * entry in an in-memory list. The result dialog adds up that list in watts and kilowatts. Deleting
 * empties the list and clears the stored values for every heading on a single background thread.
 */
package com.dranetra.wapda.billchecker.calculator;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranetra.wapda.billchecker.R;
import com.dranetra.wapda.billchecker.customAdapters.CalculateShowBillAdapter;
import com.dranetra.wapda.billchecker.helpers.CalculateBillResultModel;
import com.dranetra.wapda.billchecker.helpers.SharedPrefHelper;
import com.dranetra.wapda.billchecker.helpers.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HomeGeneratorFragment extends Fragment implements View.OnClickListener {
    /**
     * Filled only by storeDataInModel while this fragment instance lives; saved preferences are
     * put back into the dialogs but are not re-added here, so the result button sees only
     * appliances saved since the instance was created.
     */
    private ArrayList<CalculateBillResultModel> calculateBillResultArray = new ArrayList<>();
    /**
     * Static, so all instances share it; it is reassigned in onCreateView. An index into it also
     * indexes Utils.headingsImages in showDialogForDataHomeBill.
     */
    private static String[] headings;
    private SharedPrefHelper sharedPrefHelper;
    private CalculateBillResultModel calculateResultModel;
    /**
     * Created anew in each onCreateView and shut down in onDestroyView, so each view lifetime gets
     * its own single-thread executor.
     */
    private ExecutorService mExecutorServices;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home_generator, container, false);

        // The host activity must be an ElectricityCalculator, or this cast throws; requireNonNull
        // fails if that activity has no action bar.
        ActionBar actionBar = ((ElectricityCalculator) requireActivity()).getSupportActionBar();
        Objects.requireNonNull(actionBar).setTitle("Generator Design Calculator");

        // Loaded before any listener is attached, so onClick can always index it; the resource
        // array needs at least 17 entries for the cases below.
        headings = getContext().getResources().getStringArray(R.array.calculator_headings);
        sharedPrefHelper = new SharedPrefHelper(getContext());

        mExecutorServices = Executors.newSingleThreadExecutor();

        root.findViewById(R.id.show_result).setOnClickListener(this);
        root.findViewById(R.id.refrigerator).setOnClickListener(this);
        root.findViewById(R.id.washing_machine).setOnClickListener(this);
        root.findViewById(R.id.television).setOnClickListener(this);
        root.findViewById(R.id.water_pump).setOnClickListener(this);
        root.findViewById(R.id.electric_iron).setOnClickListener(this);
        root.findViewById(R.id.electric_fans).setOnClickListener(this);
        root.findViewById(R.id.electric_heaters).setOnClickListener(this);
        root.findViewById(R.id.electric_geyser).setOnClickListener(this);
        root.findViewById(R.id.electric_light).setOnClickListener(this);
        root.findViewById(R.id.microwave_oven).setOnClickListener(this);
        root.findViewById(R.id.air_cooler).setOnClickListener(this);
        root.findViewById(R.id.computer).setOnClickListener(this);
        root.findViewById(R.id.printer).setOnClickListener(this);
        root.findViewById(R.id.coffee_maker).setOnClickListener(this);
        root.findViewById(R.id.dishwasher).setOnClickListener(this);
        root.findViewById(R.id.ac).setOnClickListener(this);
        root.findViewById(R.id.cloth_dryer).setOnClickListener(this);

        return root;
    }

    @Override
    public void onClick(View view) {
        // Each appliance case passes a fixed index, so the order of R.array.calculator_headings
        // must match these buttons: index 0 is the refrigerator heading, index 16 the cloth dryer
        // heading.
        switch (view.getId()) {
            case R.id.refrigerator:
                showDialogForDataHomeBill(headings[0], 0);
                break;
            case R.id.washing_machine:
                showDialogForDataHomeBill(headings[1], 1);
                break;
            case R.id.television:
                showDialogForDataHomeBill(headings[2], 2);
                break;
            case R.id.water_pump:
                showDialogForDataHomeBill(headings[3], 3);
                break;
            case R.id.electric_iron:
                showDialogForDataHomeBill(headings[4], 4);
                break;
            case R.id.electric_fans:
                showDialogForDataHomeBill(headings[5], 5);
                break;
            case R.id.electric_heaters:
                showDialogForDataHomeBill(headings[6], 6);
                break;
            case R.id.electric_geyser:
                showDialogForDataHomeBill(headings[7], 7);
                break;
            case R.id.electric_light:
                showDialogForDataHomeBill(headings[8], 8);
                break;
            case R.id.microwave_oven:
                showDialogForDataHomeBill(headings[9], 9);
                break;
            case R.id.air_cooler:
                showDialogForDataHomeBill(headings[10], 10);
                break;
            case R.id.computer:
                showDialogForDataHomeBill(headings[11], 11);
                break;
            case R.id.printer:
                showDialogForDataHomeBill(headings[12], 12);
                break;
            case R.id.coffee_maker:
                showDialogForDataHomeBill(headings[13], 13);
                break;
            case R.id.dishwasher:
                showDialogForDataHomeBill(headings[14], 14);
                break;
            case R.id.ac:
                showDialogForDataHomeBill(headings[15], 15);
                break;
            case R.id.cloth_dryer:
                showDialogForDataHomeBill(headings[16], 16);
                break;
            case R.id.show_result:
                // With no saved appliance there is nothing to add up, so only a toast is shown and
                // no dialog opens.
                if (calculateBillResultArray.size() < 1) {
                    Toast.makeText(getContext(), "First Enter the Required Data", Toast.LENGTH_SHORT).show();
                } else {
                    final Dialog dialogResult = new Dialog(getContext());
                    dialogResult.setContentView(R.layout.dialog_view_generator_result_data);
                    dialogResult.show();

                    RecyclerView resultRecycler = dialogResult.findViewById(R.id.rv_result);
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
                    resultRecycler.setVisibility(View.VISIBLE);
                    resultRecycler.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
                    resultRecycler.setHasFixedSize(true);
                    CalculateShowBillAdapter adapter = new CalculateShowBillAdapter(getContext(), calculateBillResultArray);
                    resultRecycler.setLayoutManager(layoutManager);
                    resultRecycler.setAdapter(adapter);

                    TextView wattageTotalFill = dialogResult.findViewById(R.id.wattage_total_fill);
                    // For example, entries of 300.0 and 1000.0 display as "1300.0 Watt".
                    wattageTotalFill.setText(calculateGeneratorWattage() + " Watt");

                    TextView generatorSizeFill = dialogResult.findViewById(R.id.generator_size_fill);
                    // The same total divided by 1000 gives kilowatts; the 1300.0 W example
                    // displays as "1.3 KW".
                    generatorSizeFill.setText(calculateGeneratorWattage() / 1000 + " KW");

                    dialogResult.findViewById(R.id.delete_result_data).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Replacing the list object, rather than clearing it, empties the
                            // in-memory data at once on the UI thread, before the preference
                            // removal runs.
                            calculateBillResultArray = new ArrayList<>();
                            mExecutorServices.execute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Each heading's stored values are removed, not only the
                                        // appliances entered in this session; any exception stops
                                        // the loop and is swallowed, and the toast still appears.
                                        for (int i = 0; i < headings.length; i++) {
                                            sharedPrefHelper.removeArrayList(new ArrayList<String>(), headings[i]);
                                            Log.i("boss", "run: " + i);
                                        }
                                    } catch (Exception ignored){

                                    }
                                    // Toasts and dismissing the dialog must happen on the main
                                    // thread, so the executor thread posts them back to it.
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(getContext(), "Values Deleted", Toast.LENGTH_SHORT).show();
                                            dialogResult.dismiss();
                                        }
                                    });
                                }
                            });
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // shutdown stops new tasks but lets an already queued delete finish.
        mExecutorServices.shutdown();
        super.onDestroyView();
    }

    /**
     * Keeps at most one entry per appliance name, with the newest values added at the end of the
     * list.
     */
    private void storeDataInModel(String name, String values, String result) {
        // an appliance saved again replaces its earlier entry
        for (int i = calculateBillResultArray.size() - 1; i >= 0; i--) {
            // Walking from the end means a removal never shifts an index the loop has yet to
            // visit; with [Fan, TV, Fan], saving Fan removes index 2, then index 0, leaving [TV].
            if (calculateBillResultArray.get(i).getEquipment().equals(name))
                calculateBillResultArray.remove(i);
        }
        calculateResultModel = new CalculateBillResultModel(
                name,
                values,
                result
        );
        calculateBillResultArray.add(calculateResultModel);
    }

    private void showDialogForDataHomeBill(final String name, int position) {
        // Empty strings are the defaults that appear when no saved values can be read.
        String itemWattage ="",savedQuantity ="",savedDailyUse = "";

        // Values are looked up by the display name, the same key the save button writes under.
        ArrayList<String> savedValues = sharedPrefHelper.getArrayList(name);

        // saved values are only used when all three are present
        try
        {
             // Each read can throw. itemWattage is set only after all three succeed, so a partial
             // list leaves every field blank.
             String savedWattage = savedValues.get(0);
             savedQuantity = savedValues.get(1);
             savedDailyUse = savedValues.get(2);
             itemWattage = savedWattage;
        }
        catch (Exception e){
             savedQuantity = "";
             savedDailyUse = "";
        }

        final Dialog dialogInputData = new Dialog(getContext());
        dialogInputData.setContentView(R.layout.dialog_view_for_get_data);

        final Spinner spinner = dialogInputData.findViewById(R.id.wattage_sp);
        final EditText customWattage = dialogInputData.findViewById(R.id.input_wattage);
        customWattage.setText(itemWattage);
        customWattage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                // On losing focus, a unit suffix is added unless "watt" is already present: "100"
                // becomes "100 watt". Empty text becomes " watt", and the save check handles that
                // case.
                if (!hasFocus) {
                    String text = customWattage.getText().toString();
                    if (customWattage.getText().toString().contains("watt")) {

                    } else {
                        customWattage.setText(text + " watt");
                    }
                }
            }
        });
        final EditText quantity = dialogInputData.findViewById(R.id.input_qty);
        quantity.setText(savedQuantity);
        ImageView iconImage = dialogInputData.findViewById(R.id.icon);
        iconImage.setImageResource(Utils.headingsImages[position]);
        final TextView tWatt1 = dialogInputData.findViewById(R.id.t_wattage1);
        final TextView tWatt2 = dialogInputData.findViewById(R.id.t_wattage2);
        TextView appliances_name = dialogInputData.findViewById(R.id.name);
        appliances_name.setText(name);
        tWatt1.setText(name+" Wattage (Default)");
        tWatt2.setText(name + " Wattage");
        LinearLayout layC = dialogInputData.findViewById(R.id.l_use);
        ViewGroup.LayoutParams paramsC =  layC.getLayoutParams();
        // Height is set to wrap content on the row's existing layout params object.
        paramsC.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        final EditText dailyUseField = dialogInputData.findViewById(R.id.input_use);
        dailyUseField.setText(savedDailyUse);

        final TextView save_btn = dialogInputData.findViewById(R.id.save_btn);
        dialogInputData.show();

        // The spinner offers preset wattages from resources; a "-" entry is treated as no choice.
        String[] items = getContext().getResources().getStringArray(R.array.wattage_values);
        ArrayList<String> itemsList = new ArrayList<>(Arrays.asList(items));

        ArrayAdapter<String> adapter = new ArrayAdapter<>(dialogInputData.getContext(), android.R.layout.simple_spinner_item, itemsList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.white));
                String value = parent.getItemAtPosition(position).toString();
                // A real preset replaces whatever is typed in the wattage field, and the focus
                // listener then adds the unit when the field loses focus.
                if (!value.equals("-"))
                    customWattage.setText(value);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String wattageE = customWattage.getText().toString();
                String dailyUse = dailyUseField.getText().toString();
                // Unparsable hours leave 0 here, but the dailyUse.length() check below still
                // rejects only empty text, so input like "abc" is saved with zero hours.
                double dailyUseValue = 0;
                try {
                    dailyUseValue = Double.parseDouble(dailyUse);
                } catch (NumberFormatException nfe) {

                }


                String productQuantity = quantity.getText().toString();

                // Quantity text that does not parse, such as "2x", gives 0, so that appliance adds
                // nothing to the total.
                double productQuantityValue = 0;
                try {
                    productQuantityValue = Double.parseDouble(productQuantity);
                } catch (NumberFormatException nfe) {

                }
                String wattageText = customWattage.getText().toString();
                // keep only the digits and decimal point of the wattage text
                String cleanString = wattageText.replaceAll("[^0-9.]", "");
                double parsed = 0;
                try {
                    parsed = Double.parseDouble(cleanString);
                } catch (NumberFormatException nfe) {

                }

                // Fields are checked in order (wattage, quantity, hours), and only the first
                // failing field shows an error; the dialog stays open until all three have text.
                if (customWattage.length() < 1 || wattageE.equals("") || wattageText.equals(" watt")) {
                    customWattage.setError("Write Watt of " + name);
                } else if (productQuantity.length() < 1) {
                    quantity.setError("Write Numbers of " + name);
                } else if (dailyUse.length() < 1) {
                    dailyUseField.setError("Write Usage Hours");
                } else {

                    String wattage = spinner.getSelectedItem().toString();
                    Toast.makeText(getContext(), "Saved", Toast.LENGTH_SHORT).show();
                    dialogInputData.dismiss();
                    Utils.calculateUnitConsumed(
                            parsed,
                            dailyUseValue,
                            productQuantityValue
                    );
                    // The stored consumption is wattage times quantity as text; 150 watt with
                    // quantity 2 stores "300.0". Daily hours do not enter this figure.
                    storeDataInModel(name, productQuantity, parsed * productQuantityValue + "");

                    ArrayList<String> valueSave = new ArrayList<String>();
                    // The order wattage, quantity, hours must match the indexes 0, 1, 2 read when
                    // the dialog opens. The wattage text keeps its " watt" suffix, and the cleanup
                    // on save strips it again.
                    String[] itemValues = new String[]{
                            wattageText,
                            productQuantity,
                            dailyUse,
                    };
                    for (String str : itemValues)
                        valueSave.add(str);
                    sharedPrefHelper.saveArrayList(valueSave, name);
                }
            }
        });
    }

    /**
     * Parses each entry's consumption text as a double and adds them; an empty list gives 0, and
     * text that does not parse throws NumberFormatException.
     */
    private double calculateGeneratorWattage(){

        double generatorWattage = 0;

        for (int i = 0; i < calculateBillResultArray.size(); i++){

            generatorWattage += Double.parseDouble(calculateBillResultArray.get(i).getConsumption());
        }
        return generatorWattage;
    }
}
