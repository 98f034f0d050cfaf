/*
 * Collects wattage, quantity and daily-use hours for each appliance through a dialog, turns them
 * into unit consumption and shows daily to yearly unit and price totals. Each appliance button
 * calls showDialogForDataHomeBill with its index into headings. Saving computes consumption
 * through Utils.calculateUnitConsumed, keeps one entry per appliance name in
 * calculateBillResultArray and persists the raw inputs in SharedPrefHelper under that name. The
 * show_result button reads the unit price and opens a result dialog whose totals all derive from
 * calculateUnitDay, fixed day counts and unitPrice. Stored inputs only prefill the dialogs and
 * drive the fill markers; deleting removes them on a single-thread executor and posts the marker
 * refresh back to the UI thread.
 */
package com.dranetra.wapda.billchecker.calculator;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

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
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Registered in onCreateView as the click listener of the result button and of each of the
 * seventeen appliance buttons; onClick tells them apart by view id.
 */
public class HomeBillCalculateFragment extends Fragment implements View.OnClickListener {
    private EditText unitPriceET;
    /**
     * Holds one CalculateBillResultModel per appliance name and is added to only through
     * storeDataInModel. It starts empty and is replaced by a new empty list on delete, so the
     * totals cover only entries saved in this instance since then.
     */
    private ArrayList<CalculateBillResultModel> calculateBillResultArray = new ArrayList<>();
    /**
     * Static, so it is shared by every instance and reloaded on each onCreateView. Indices 0 to 16
     * must line up with the onClick cases and with Utils.headingsImages, and each entry is also
     * the preference key for that appliance.
     */
    private static String[] headings;
    /**
     * Price per unit used by every price total. Being static, it starts at 1 and keeps its last
     * successfully parsed value across instances whenever a later parse fails.
     */
    private static double unitPrice = 1;
    /**
     * Holds only the most recently created entry; the totals read the list, not this field.
     */
    private CalculateBillResultModel calculateResultModel;
    private SharedPrefHelper sharedPrefHelper;
    /**
     * Created in onCreateView and shut down in onDestroyView; with a single thread, delete tasks
     * run one after another.
     */
    private ExecutorService mExecutorServices;

    /**
     * The public no-argument constructor lets the framework re-create the fragment; all setup
     * happens in onCreateView.
     */
    public HomeBillCalculateFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Loaded before any button can be clicked, because onClick and the delete task both index
        // into headings.
        headings = getContext().getResources().getStringArray(R.array.calculator_headings);

        sharedPrefHelper = new SharedPrefHelper(getContext());
        // A fresh executor is made for each view, matched by the shutdown in onDestroyView.
        mExecutorServices = Executors.newSingleThreadExecutor();

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home_bill_calculate, container, false);
        //set title
        Objects.requireNonNull(((ElectricityCalculator) requireActivity()).getSupportActionBar()).setTitle("Home Bill Calculator");

        // All eighteen buttons share this fragment as their listener.
        view.findViewById(R.id.show_result).setOnClickListener(this);
        view.findViewById(R.id.refrigerator).setOnClickListener(this);
        view.findViewById(R.id.washing_machine).setOnClickListener(this);
        view.findViewById(R.id.television).setOnClickListener(this);
        view.findViewById(R.id.water_pump).setOnClickListener(this);
        view.findViewById(R.id.electric_iron).setOnClickListener(this);
        view.findViewById(R.id.electric_fans).setOnClickListener(this);
        view.findViewById(R.id.electric_heaters).setOnClickListener(this);
        view.findViewById(R.id.electric_geyser).setOnClickListener(this);
        view.findViewById(R.id.electric_light).setOnClickListener(this);
        view.findViewById(R.id.microwave_oven).setOnClickListener(this);
        view.findViewById(R.id.air_cooler).setOnClickListener(this);
        view.findViewById(R.id.computer).setOnClickListener(this);
        view.findViewById(R.id.printer).setOnClickListener(this);
        view.findViewById(R.id.coffee_maker).setOnClickListener(this);
        view.findViewById(R.id.dishwasher).setOnClickListener(this);
        view.findViewById(R.id.ac).setOnClickListener(this);
        view.findViewById(R.id.cloth_dryer).setOnClickListener(this);

        unitPriceET = view.findViewById(R.id.en_cost);
        // Prefills the price field with the last price that passed Utils.isNumber in onClick.
        unitPriceET.setText(sharedPrefHelper.getString(SharedPrefHelper.UNIT_PRICE));
        // The inflated view is passed in because getView() stays null until onCreateView returns.
        checkDataStoredForView(view);

        return view;
    }

    //checks for each appliance whether its data is stored
    //and shows or hides its "Fill" marker on screen
    private void checkDataStoredForView(View view) {
        // Each block below follows one pattern: a stored list whose first element is non-null
        // shows the marker, and a null first element hides it. Any exception from the lookup also
        // hides it, for example get(0) on an empty list. The literal key must equal the heading
        // string that showDialogForDataHomeBill saves under, or the marker does not reflect saved
        // data.
        try {
            if (sharedPrefHelper.getArrayList("Refrigerator").get(0) != null) {
                view.findViewById(R.id.refrigerator_fill).setVisibility(View.VISIBLE);
                sharedPrefHelper.getArrayList("Refrigerator");
            } else {
                view.findViewById(R.id.refrigerator_fill).setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            view.findViewById(R.id.refrigerator_fill).setVisibility(View.GONE);
        }


        try {
            if (sharedPrefHelper.getArrayList("Washing Machine").get(0) != null) {
                view.findViewById(R.id.washing_machine_fill).setVisibility(View.VISIBLE);
                sharedPrefHelper.getArrayList("Washing Machine");
            } else {
                view.findViewById(R.id.washing_machine_fill).setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            view.findViewById(R.id.washing_machine_fill).setVisibility(View.GONE);
        }


        try {
            if (sharedPrefHelper.getArrayList("Televisions/LCDs").get(0) != null) {
                view.findViewById(R.id.television_fill).setVisibility(View.VISIBLE);
                sharedPrefHelper.getArrayList("Televisions/LCDs");
            } else {
                view.findViewById(R.id.television_fill).setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            view.findViewById(R.id.television_fill).setVisibility(View.GONE);
        }

        try {
            if (sharedPrefHelper.getArrayList("Water pump").get(0) != null) {
                view.findViewById(R.id.water_pump_fill).setVisibility(View.VISIBLE);
                sharedPrefHelper.getArrayList("Water pump");
            } else {
                view.findViewById(R.id.water_pump_fill).setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            view.findViewById(R.id.water_pump_fill).setVisibility(View.GONE);
        }


        try {
            if (sharedPrefHelper.getArrayList("Iron").get(0) != null) {
                view.findViewById(R.id.electric_iron_fill).setVisibility(View.VISIBLE);
                sharedPrefHelper.getArrayList("Iron");
            } else {
                view.findViewById(R.id.electric_iron_fill).setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            view.findViewById(R.id.electric_iron_fill).setVisibility(View.GONE);
        }


        try {
            if (sharedPrefHelper.getArrayList("Fans").get(0) != null) {
                view.findViewById(R.id.electric_fans_fill).setVisibility(View.VISIBLE);
                sharedPrefHelper.getArrayList("Fans");
            } else {
                view.findViewById(R.id.electric_fans_fill).setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            view.findViewById(R.id.electric_fans_fill).setVisibility(View.GONE);
        }


        try {
            if (sharedPrefHelper.getArrayList("Heaters").get(0) != null) {
                view.findViewById(R.id.electric_heaters_fill).setVisibility(View.VISIBLE);
                sharedPrefHelper.getArrayList("Heaters");
            } else {
                view.findViewById(R.id.electric_heaters_fill).setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            view.findViewById(R.id.electric_heaters_fill).setVisibility(View.GONE);
        }


        try {
            if (sharedPrefHelper.getArrayList("Geyser").get(0) != null) {
                view.findViewById(R.id.electric_geyser_fill).setVisibility(View.VISIBLE);
                sharedPrefHelper.getArrayList("Geyser");
            } else {
                view.findViewById(R.id.electric_geyser_fill).setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            view.findViewById(R.id.electric_geyser_fill).setVisibility(View.GONE);
        }


        try {
            if (sharedPrefHelper.getArrayList("lights").get(0) != null) {
                view.findViewById(R.id.electric_light_fill).setVisibility(View.VISIBLE);
                sharedPrefHelper.getArrayList("lights");
            } else {
                view.findViewById(R.id.electric_light_fill).setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            view.findViewById(R.id.electric_light_fill).setVisibility(View.GONE);
        }


        try {
            if (sharedPrefHelper.getArrayList("Microwave Oven").get(0) != null) {
                view.findViewById(R.id.microwave_oven_fill).setVisibility(View.VISIBLE);
                sharedPrefHelper.getArrayList("Microwave Oven");
            } else {
                view.findViewById(R.id.microwave_oven_fill).setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            view.findViewById(R.id.microwave_oven_fill).setVisibility(View.GONE);
        }


        try {
            if (sharedPrefHelper.getArrayList("Air Cooler").get(0) != null) {
                view.findViewById(R.id.air_cooler_fill).setVisibility(View.VISIBLE);
                sharedPrefHelper.getArrayList("Air Cooler");
            } else {
                view.findViewById(R.id.air_cooler_fill).setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            view.findViewById(R.id.air_cooler_fill).setVisibility(View.GONE);
        }


        try {
            if (sharedPrefHelper.getArrayList("Computer").get(0) != null) {
                view.findViewById(R.id.computer_fill).setVisibility(View.VISIBLE);
                sharedPrefHelper.getArrayList("Computer");
            } else {
                view.findViewById(R.id.computer_fill).setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            view.findViewById(R.id.computer_fill).setVisibility(View.GONE);
        }


        try {
            if (sharedPrefHelper.getArrayList("Printer").get(0) != null) {
                view.findViewById(R.id.printer_fill).setVisibility(View.VISIBLE);
                sharedPrefHelper.getArrayList("Printer");
            } else {
                view.findViewById(R.id.printer_fill).setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            view.findViewById(R.id.printer_fill).setVisibility(View.GONE);
        }


        try {
            if (sharedPrefHelper.getArrayList("Coffee Maker").get(0) != null) {
                view.findViewById(R.id.coffee_maker_fill).setVisibility(View.VISIBLE);
                sharedPrefHelper.getArrayList("Coffee Maker");
            } else {
                view.findViewById(R.id.coffee_maker_fill).setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            view.findViewById(R.id.coffee_maker_fill).setVisibility(View.GONE);
        }


        try {
            if (sharedPrefHelper.getArrayList("Dishwasher").get(0) != null) {
                view.findViewById(R.id.dishwasher_fill).setVisibility(View.VISIBLE);
                sharedPrefHelper.getArrayList("Dishwasher");
            } else {
                view.findViewById(R.id.dishwasher_fill).setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            view.findViewById(R.id.dishwasher_fill).setVisibility(View.GONE);
        }

        try {
            if (sharedPrefHelper.getArrayList("Air Conditioner (AC)").get(0) != null) {
                view.findViewById(R.id.ac_fill).setVisibility(View.VISIBLE);
                sharedPrefHelper.getArrayList("Air Conditioner (AC)");
            } else {
                view.findViewById(R.id.ac_fill).setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            view.findViewById(R.id.ac_fill).setVisibility(View.GONE);
        }

        try {
            if (sharedPrefHelper.getArrayList("Cloth Dryer").get(0) != null) {
                view.findViewById(R.id.cloth_dryer_fill).setVisibility(View.VISIBLE);
                sharedPrefHelper.getArrayList("Cloth Dryer");
            } else {
                view.findViewById(R.id.cloth_dryer_fill).setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            view.findViewById(R.id.cloth_dryer_fill).setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View view) {
        // The result button comes first, then one case per appliance that passes both its heading
        // and its index; the index also selects the dialog icon from Utils.headingsImages.
        switch (view.getId()) {
            case R.id.show_result:
                String unitPriceUp = unitPriceET.getText().toString();

                try {
                    // A failed parse leaves unitPrice at its previous value, or at 1 if it was
                    // never set. For example, text "abc" entered after an earlier "25" keeps 25.
                    unitPrice = Double.parseDouble(unitPriceUp);
                } catch (Exception ex) {
                }

                // Only a price that passes Utils.isNumber is persisted. An invalid price just
                // shows the toast; the code below still runs with unitPrice as the parse above
                // left it.
                if (Utils.isNumber(unitPriceUp)) {
                    sharedPrefHelper.setStringAny(SharedPrefHelper.UNIT_PRICE, unitPriceUp);
                } else {
                    Toast.makeText(getContext(), "Please Enter Unit Price", Toast.LENGTH_SHORT).show();
                }

                // The result needs at least one entry saved through an appliance dialog in this
                // instance; stored preferences alone do not fill the list.
                if (calculateBillResultArray.size() < 1) {
                    Toast.makeText(getContext(), "First Enter the Required Data", Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog is shown before its views are looked up and filled, and the
                    // adapter receives the current list object.
                    final Dialog dialogResult = new Dialog(getContext());
                    dialogResult.setContentView(R.layout.dialog_view_bill_result_data);
                    dialogResult.show();

                    RecyclerView resultRecycler = dialogResult.findViewById(R.id.rv_result);
                    RecyclerView.LayoutManager resultRecyclerLayout = new LinearLayoutManager(getContext());
                    resultRecycler.setVisibility(View.VISIBLE);
                    final RecyclerView.ItemDecoration itemDecoration = new
                            DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
                    resultRecycler.addItemDecoration(itemDecoration);
                    resultRecycler.setHasFixedSize(true);
                    CalculateShowBillAdapter calculateShowBillAdapter =
                            new CalculateShowBillAdapter(getContext(), calculateBillResultArray);
                    resultRecycler.setLayoutManager(resultRecyclerLayout);
                    // Each total below is rounded to two decimals by String.format, which uses the
                    // default locale's decimal separator.
                    resultRecycler.setAdapter(calculateShowBillAdapter);

                    ((TextView) dialogResult.findViewById(R.id.name)).setText("Result (Ex. All Taxes)");
                    ((TextView) dialogResult.findViewById(R.id.unit_consumed_day_fill)).setText(String.format("%.2f", calculateUnitDay()));
                    ((TextView) dialogResult.findViewById(R.id.unit_consumed_week_fill)).setText(String.format("%.2f", calculateUnitWeek()));
                    ((TextView) dialogResult.findViewById(R.id.unit_consumed_month_fill)).setText(String.format("%.2f", calculateUnitMonth()));
                    ((TextView) dialogResult.findViewById(R.id.unit_consumed_year_fill)).setText(String.format("%.2f", calculateUnitYear()));

                    ((TextView) dialogResult.findViewById(R.id.price_day_fill)).setText(String.format("%.2f", calculatePriceDay()));
                    ((TextView) dialogResult.findViewById(R.id.price_week_fill)).setText(String.format("%.2f", calculatePriceWeek()));
                    ((TextView) dialogResult.findViewById(R.id.price_month_fill)).setText(String.format("%.2f", calculatePriceMonth()));
                    ((TextView) dialogResult.findViewById(R.id.price_year_fill)).setText(String.format("%.2f", calculatePriceYear()));
                    // Deleting clears the in-memory list at once on the UI thread and hands the
                    // removal of stored data to the background executor.
                    dialogResult.findViewById(R.id.delete_result_data).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The same empty list is passed to removeArrayList for every heading.
                            final ArrayList<String> arrayListDummy = new ArrayList<>();
                            // The open dialog's adapter still holds the old list object, but the
                            // dialog is dismissed once removal finishes.
                            calculateBillResultArray = new ArrayList<>();

                            mExecutorServices.execute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Removes the stored inputs for each heading index. An
                                        // exception stops the loop early but is swallowed, so the
                                        // toast and refresh below still run.
                                        for (int j = 0; j < headings.length; j++) {
                                            sharedPrefHelper.removeArrayList(arrayListDummy, headings[j]);
                                            Log.i("boss", "run: " + j);
                                        }
                                    } catch (Exception ignored) {
                                    }

                                    // The toast, the dialog dismissal and the marker visibility
                                    // changes all touch views, so they are posted back to the main
                                    // thread.
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(getContext(), "Values Deleted", Toast.LENGTH_SHORT).show();
                                            dialogResult.dismiss();
                                            // getView() is null once the fragment's view has been
                                            // destroyed, so the markers are refreshed only while
                                            // the view exists.
                                            if (getView() != null)
                                                checkDataStoredForView(getView());
                                        }
                                    });

                                }
                            });
                        }
                    });
                }
                break;
            // Each case's index must match the appliance's position in
            // R.array.calculator_headings; for example, the refrigerator uses index 0.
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
        }
    }

    /**
     * Opens the input dialog for one appliance: name is both the title text and the preference
     * key, and headingType picks the icon. The fields are prefilled from stored data and the
     * spinner can overwrite the wattage. Save then validates the input, computes consumption,
     * updates the in-memory list and persists the raw strings.
     */
    private void showDialogForDataHomeBill(final String name, int headingType) {
        String wattageValueGet = "", unitValueGet = "", dailyUseValueGet = "";

        // Reads the three strings saved below, in the order wattage, quantity, daily use.
        ArrayList<String> arrayList = sharedPrefHelper.getArrayList(name);
        try {
            // stored values are used only if all three are present
            String storedWattage = arrayList.get(0);
            unitValueGet = arrayList.get(1);
            dailyUseValueGet = arrayList.get(2);
            // Wattage is assigned last, so it is still empty if get(1) or get(2) throws. For
            // example, a stored ["100 watt", "2"] fails at get(2) and all three fields start
            // blank. A null list fails at get(0) and ends the same way.
            wattageValueGet = storedWattage;
        } catch (Exception ignored) {
            unitValueGet = "";
            dailyUseValueGet = "";
        }

        final Dialog dialogInputData = new Dialog(getContext());
        dialogInputData.setContentView(R.layout.dialog_view_for_get_data);

        final Spinner spinner = dialogInputData.findViewById(R.id.wattage_sp);

        final EditText customWattage = dialogInputData.findViewById(R.id.input_wattage);
        customWattage.setText(wattageValueGet);
        // When the field loses focus it gets a " watt" suffix unless it already contains "watt".
        // An empty field becomes " watt", which the save check treats as empty.
        customWattage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String text = customWattage.getText().toString();
                    if (!customWattage.getText().toString().contains("watt")) {
                        customWattage.setText(text + " watt");
                    }
                }
            }
        });

        final EditText quantity = dialogInputData.findViewById(R.id.input_qty);
        quantity.setText(unitValueGet);

        ((ImageView) dialogInputData.findViewById(R.id.icon)).setImageResource(Utils.headingsImages[headingType]);

        TextView wattageTextOnly = dialogInputData.findViewById(R.id.t_wattage1);
        TextView wattageTextAd = dialogInputData.findViewById(R.id.t_wattage2);

        ((TextView) dialogInputData.findViewById(R.id.name)).setText(name);
        wattageTextOnly.setText(name + " Wattage (Default)");
        wattageTextAd.setText(name + " Wattage");

        dialogInputData.findViewById(R.id.l_use).getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

        final EditText dailyUseValueEt = dialogInputData.findViewById(R.id.input_use);
        dailyUseValueEt.setText(dailyUseValueGet);

        TextView save = dialogInputData.findViewById(R.id.save_btn);

        dialogInputData.show();
        // The spinner entries come from R.array.wattage_values and are copied into a mutable list
        // for the adapter.
        String[] arraySpinner = getContext().getResources().getStringArray(R.array.wattage_values);
        List<String> list = new ArrayList<>(Arrays.asList(arraySpinner));
        ArrayAdapter<String> adapterSpinner = new ArrayAdapter<>(dialogInputData.getContext(), android.R.layout.simple_spinner_item, list);
        adapterSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


        spinner.setAdapter(adapterSpinner);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.white));
                // A "-" entry leaves the field untouched, so a prefilled or typed wattage survives
                // while "-" is selected. Any other entry replaces the field text with the entry
                // exactly as it stands in the array.
                String spinnerItem = parent.getItemAtPosition(position).toString();
                if (!spinnerItem.equals("-")) {
                    customWattage.setText(spinnerItem);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each value stays 0 when its text does not parse. The checks below only test for
                // empty text, so a quantity of "abc" passes and counts as 0.
                double dailyUse = 0, unit = 0, wattageValue = 0;
                String dailyUseValue = dailyUseValueEt.getText().toString();

                try {
                    dailyUse = Double.parseDouble(dailyUseValue);
                } catch (NumberFormatException ignored) {
                }

                String unitValue = quantity.getText().toString();

                try {
                    unit = Double.parseDouble(unitValue);
                } catch (NumberFormatException ignored) {
                }


                String wattage = customWattage.getText().toString();
                // Keeps only digits and dots before parsing, so "1,200 watt" becomes "1200" and
                // "100 watt" becomes "100"; text such as "1.2.3" fails to parse and leaves 0.
                String wattageDigits = wattage.replaceAll("[^0-9.]", "");

                try {
                    wattageValue = Double.parseDouble(wattageDigits);
                } catch (NumberFormatException ignored) {
                }

                // The checks run in the order wattage, quantity, daily use, and only the first
                // failing field gets an error. The dialog stays open until all three are
                // non-empty.
                if (customWattage.length() < 1 || wattage.equals("") || wattage.equals(" watt")) {
                    customWattage.setError("Write Watt of " + name);
                } else if (unitValue.length() < 1) {
                    quantity.setError("Write Numbers of " + name);
                } else if (dailyUseValue.length() < 1) {
                    dailyUseValueEt.setError("Write Usage Hours");
                } else {
                    spinner.getSelectedItem().toString();

                    Toast.makeText(getContext(), "Saved", Toast.LENGTH_SHORT).show();
                    dialogInputData.dismiss();

                    // Consumption comes from Utils.calculateUnitConsumed using the parsed numbers
                    // and is kept in string form; for example, 2.4 becomes "2.4", which
                    // calculateUnitDay parses back.
                    double valueConsume = Utils.calculateUnitConsumed(wattageValue, dailyUse, unit);
                    storeDataInModel(name, unitValue, valueConsume + "");

                    // The raw texts are stored, the wattage with its " watt" suffix, in the same
                    // index order that the prefill above reads them.
                    String[] dataArray = {wattage, unitValue, dailyUseValue};

                    ArrayList<String> arrayListData = new ArrayList<>();
                    for (String s : dataArray) {
                        arrayListData.add(s);
                    }

                    // Saved under the same name that the prefill reads and that the delete loop
                    // removes through headings.
                    sharedPrefHelper.saveArrayList(arrayListData, name);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // shutdown lets an already submitted delete task finish but makes the executor refuse new
        // ones; onCreateView creates a fresh executor.
        mExecutorServices.shutdown();
        super.onDestroyView();
    }

    private void storeDataInModel(String name, String quantity, String consume) {
        // an appliance saved again replaces its earlier entry
        for (int i = calculateBillResultArray.size() - 1; i >= 0; i--) {
            // Counting down means remove(i) shifts only elements already visited, so every entry
            // with this name is removed before the new one is appended at the end.
            if (calculateBillResultArray.get(i).getEquipment().equals(name))
                calculateBillResultArray.remove(i);
        }
        calculateResultModel = new CalculateBillResultModel(name, quantity, consume);
        calculateBillResultArray.add(calculateResultModel);
    }

    /**
     * Sums the consumption strings of all entries, and an empty list gives 0. For example, entries
     * "1.2" and "0.8" give 2.0 units per day.
     */
    private double calculateUnitDay() {
        double unitDay = 0;
        for (int i = 0; i < calculateBillResultArray.size(); i++) {
            unitDay += Double.parseDouble(calculateBillResultArray.get(i).getConsumption());
        }
        return unitDay;
    }

    private double calculateUnitWeek() {
        double unitDay = calculateUnitDay();
        // A week is seven days, so 2.0 units per day gives 14.0.
        return unitDay * 7;
    }

    private double calculateUnitMonth() {
        double unitDay = calculateUnitDay();
        // A month is taken as 30 days, so 2.0 units per day gives 60.0.
        return unitDay * 30;
    }

    private double calculateUnitYear() {
        double unitMonth = calculateUnitMonth();
        // A year is twelve 30-day months, which is 360 days, so 60.0 units per month gives 720.0.
        return unitMonth * 12;
    }

    private double calculatePriceDay() {
        double unitDay = calculateUnitDay();
        // Each price is unitPrice times the matching unit total; for example, 2.0 units at a price
        // of 25 gives 50.0 per day.
        return unitPrice * unitDay;
    }

    private double calculatePriceWeek() {
        double unitWeek = calculateUnitWeek();
        return unitPrice * unitWeek;
    }

    private double calculatePriceMonth() {
        double unitMonth = calculateUnitMonth();
        // With the same numbers, 60.0 units times 25 gives 1500.0 per month, and the year gives
        // 720.0 times 25, which is 18000.0.
        return unitPrice * unitMonth;
    }

    private double calculatePriceYear() {
        double unitYear = calculateUnitYear();
        return unitPrice * unitYear;
    }
}
