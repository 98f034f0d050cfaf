/*
 * Works every calculator behind ElectricityCalculator through its views under Robolectric. open
 * builds the activity once per test and taps a list entry, while tap, type, select and click act
 * on the screen's decor view or on the latest dialog. Taps and selections idle the main looper so
 * listeners have run before results are read. Appliance calculators collect values in a dialog
 * that checks each field and stores them for the next visit, and their result dialog can delete
 * them off the main thread, hence waitForToast. The other calculators compute in place, and their
 * spinners change the units of input or output.
 */
package com.dranetra.wapda.billchecker.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dranetra.wapda.billchecker.AppTestBase;
import com.dranetra.wapda.billchecker.R;
import com.dranetra.wapda.billchecker.ViewBillWebActivityLK;
import com.dranetra.wapda.billchecker.helpers.SharedPrefHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The calculators screen and its calculators, reached and worked as a user does. */
public class CalculatorsTest extends AppTestBase {

    /**
     * Null at the start of each test; after the first open, later opens reuse the same activity,
     * so stored values and back navigation carry over within a test.
     */
    private ElectricityCalculator screen;

    /** Starts the calculators screen (once) and taps an entry of its list. */
    private void open(int entry) {
        if (screen == null) {
            screen = Robolectric.buildActivity(ElectricityCalculator.class).setup().get();
        }
        tap(entry);
    }

    private String title() {
        return ((Toolbar) screen.findViewById(R.id.toolbarEC)).getTitle().toString();
    }

    private View scr() {
        return screen.getWindow().getDecorView();
    }

    /**
     * Always the most recently shown dialog, so calls must come after the tap that opens the one
     * wanted.
     */
    private static View dlg() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * String.valueOf turns a missing error into the text "null", so a comparison fails with a
     * message instead of throwing.
     */
    private static String err(View root, int id) {
        return String.valueOf(((EditText) root.findViewById(id)).getError());
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idles the main looper so handlers posted by the click have run before the test reads any
        // view.
        idle();
    }

    private void tap(int id) {
        click(scr(), id);
    }

    private void select(View root, int spinner, int position) {
        ((Spinner) root.findViewById(spinner)).setSelection(position);
        idle();
    }

    private int visibility(int id) {
        return scr().findViewById(id).getVisibility();
    }

    /** Taps an appliance, fills its dialog and saves it; returns the dialog. */
    private Dialog appliance(int id, String watt, String qty, String hours) {
        tap(id);
        type(dlg(), R.id.input_wattage, watt);
        type(dlg(), R.id.input_qty, qty);
        type(dlg(), R.id.input_use, hours);
        // Captured before saving so the caller can check whether this dialog closed, since a save
        // that fails a field check leaves it open.
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dlg(), R.id.save_btn);
        return dialog;
    }

    /** Delete works on an executor thread, then posts to the main thread. */
    private static void waitForToast(String toast) throws InterruptedException {
        // Up to 200 rounds of 10 ms (about 2 s), each followed by idle so the posted toast can
        // appear; the final assert reports the last toast text seen.
        for (int i = 0; i < 200 && !toast.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void calculatorsListOpensEachCalculatorAndBackReturnsToIt() {
        // entries and titles are parallel arrays; no_solar_panel and water_pump_total_head lead to
        // the same titles as solar_plant and pump_horsepower.
        int[] entries = {R.id.electricity_bill, R.id.home_generator_design, R.id.solar_plant,
                R.id.battery_life, R.id.ac_size, R.id.pump_horsepower, R.id.no_solar_panel, R.id.water_pump_total_head};
        String[] titles = {"Home Bill Calculator", "Generator Design Calculator", "Solar Plant Calculator",
                "Battery Life Calculator", "AC Size Calculator", "Water Pump HP Calculate", "Solar Plant Calculator",
                "Water Pump HP Calculate"};
        for (int i = 0; i < entries.length; i++) {
            open(entries[i]);
            assertEquals(titles[i], title());
            // Back from a calculator must return to the list, which the toolbar title going back
            // to Calculators shows.
            screen.onBackPressed();
            assertEquals("Calculators", title());
        }
        // After the last back press, commitQuickly must leave the toolbar on the list title.
        screen.commitQuickly();
        assertEquals("Calculators", title());
    }

    @Test
    public void lengthsConvertToMetres() {
        // feet, meter, centimeter, millimeter, yard, inch
        double[] metres = {0.3048, 1, 0.01, 0.001, 0.9144, 0.0254};
        // Converts one unit of each index; the 1e-9 tolerance absorbs floating-point error in the
        // factors.
        for (int unit = 0; unit < metres.length; unit++) {
            assertEquals(metres[unit], UnitConvertor.lengthInMeters(1, unit), 1e-9);
        }
    }

    @Test
    public void netMeteringOpensItsSiteOrTheStoredLink() {
        // With no stored link status the entry opens ViewBillWebActivityLK on its built-in site.
        open(R.id.bill_calc_pak);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(ViewBillWebActivityLK.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://roshanpakistan.pk/net_metering/", intent.getStringExtra("billurl"));

        SharedPrefHelper prefs = new SharedPrefHelper(screen);
        // Once the status is "yes", the stored link replaces the built-in one on the next tap.
        prefs.setWebLinkStatus("yes");
        prefs.setNETMETERLINK("http://127.0.0.1/netmeter");
        tap(R.id.bill_calc_pak);
        assertEquals("http://127.0.0.1/netmeter", shadowOf(screen).getNextStartedActivity().getStringExtra("billurl"));
    }

    @Test
    public void homeBillShowsUnitsAndPricesThenRemembersAppliancesAndPrice() {
        open(R.id.electricity_bill);
        // An appliance's _fill marker stays hidden until values are saved for it.
        assertEquals(View.GONE, visibility(R.id.refrigerator_fill));
        Dialog fridge = appliance(R.id.refrigerator, "100", "1", "10");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertFalse(fridge.isShowing());
        appliance(R.id.electric_fans, "80", "3", "12");
        // reopened, the fridge shows its stored values; saved again, it replaces its first entry
        tap(R.id.refrigerator);
        assertEquals("100 1 10", text(dlg(), R.id.input_wattage) + " " + text(dlg(), R.id.input_qty)
                + " " + text(dlg(), R.id.input_use));
        type(dlg(), R.id.input_wattage, "200");
        click(dlg(), R.id.save_btn);
        type(scr(), R.id.en_cost, "25");
        tap(R.id.show_result);

        // 200 W x 1 x 10 h + 80 W x 3 x 12 h = 4.88 kWh a day, at 25 a unit
        int[] ids = {R.id.unit_consumed_day_fill, R.id.unit_consumed_week_fill, R.id.unit_consumed_month_fill,
                R.id.unit_consumed_year_fill, R.id.price_day_fill, R.id.price_week_fill, R.id.price_month_fill,
                R.id.price_year_fill};
        // Week is day x 7, month x 30 and year x 360 (4.88 x 360 = 1756.80), and prices are units
        // x 25, e.g. 4.88 x 25 = 122.00. The total 4.88 also proves the fridge's second save
        // replaced its first, since keeping both would give 5.88.
        String[] expected = {"4.88", "34.16", "146.40", "1756.80", "122.00", "854.00", "3660.00", "43920.00"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(expected[i], text(dlg(), ids[i]));
        }
        // 2.88 is the fans' row, 80 W x 3 x 12 h in kWh, found in the result list.
        textView(dlg().findViewById(R.id.rv_result), "2.88");
        ShadowDialog.getLatestDialog().dismiss();

        // Reopening after back shows the stored state: markers for the two saved appliances and
        // the remembered unit price, while an untouched appliance stays hidden.
        screen.onBackPressed();
        assertEquals("Calculators", title());
        open(R.id.electricity_bill);
        assertEquals(View.VISIBLE, visibility(R.id.refrigerator_fill));
        assertEquals(View.VISIBLE, visibility(R.id.electric_fans_fill));
        assertEquals(View.GONE, visibility(R.id.ac_fill));
        assertEquals("25", text(scr(), R.id.en_cost));
    }

    @Test
    public void homeBillDeleteRemovesStoredValues() throws Exception {
        open(R.id.electricity_bill);
        appliance(R.id.television, "100", "2", "5");
        type(scr(), R.id.en_cost, "10");
        tap(R.id.show_result);
        Dialog result = ShadowDialog.getLatestDialog();
        // 100 W x 2 x 5 h = 1000 Wh, shown as 1.00 units a day.
        assertEquals("1.00", text(dlg(), R.id.unit_consumed_day_fill));
        click(dlg(), R.id.delete_result_data);
        waitForToast("Values Deleted");
        // The dialog is expected closed only after the toast, since the delete finishes off the
        // main thread.
        assertFalse(result.isShowing());

        screen.onBackPressed();
        open(R.id.electricity_bill);
        // After deletion the marker is hidden and the appliance dialog opens empty.
        assertEquals(View.GONE, visibility(R.id.television_fill));
        tap(R.id.television);
        assertEquals("", text(dlg(), R.id.input_wattage));
    }

    @Test
    public void applianceDialogChecksEachFieldAndShowsItsOwnIcon() {
        open(R.id.electricity_bill);
        type(scr(), R.id.en_cost, "20");
        tap(R.id.show_result);
        // Result is refused with a toast while no appliance has values, even with a price entered.
        assertEquals("First Enter the Required Data", ShadowToast.getTextOfLatestToast());

        // Saving with all three fields empty keeps the dialog up and flags wattage first; each
        // later save flags the next empty field in the order wattage, quantity, hours.
        Dialog dialog = appliance(R.id.ac, "", "", "");
        assertEquals("Write Watt of Air Conditioner (AC)", err(dlg(), R.id.input_wattage));
        // Position 9 of the wattage spinner writes "1500 watt" into the wattage field, unit text
        // included.
        select(dlg(), R.id.wattage_sp, 9);
        assertEquals("1500 watt", text(dlg(), R.id.input_wattage));
        click(dlg(), R.id.save_btn);
        assertEquals("Write Numbers of Air Conditioner (AC)", err(dlg(), R.id.input_qty));
        type(dlg(), R.id.input_qty, "1");
        click(dlg(), R.id.save_btn);
        assertEquals("Write Usage Hours", err(dlg(), R.id.input_use));
        assertTrue(dialog.isShowing());
        // Each appliance's dialog shows its own icon, compared by the resource its drawable was
        // created from.
        assertEquals(R.drawable.ic_air_conditioner, icon());

        tap(R.id.cloth_dryer);
        assertEquals(R.drawable.ic_dryer, icon());
        tap(R.id.air_cooler);
        assertEquals(R.drawable.ic_air_cooler, icon());
    }

    private static int icon() {
        // Resolves the latest dialog's icon drawable back to its resource id through Robolectric's
        // shadow.
        return shadowOf(((ImageView) dlg().findViewById(R.id.icon)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void generatorAddsUpWattsAndGivesKiloWattsThenDeletes() throws Exception {
        open(R.id.home_generator_design);
        tap(R.id.show_result);
        assertEquals("First Enter the Required Data", ShadowToast.getTextOfLatestToast());
        // A wattage carrying its unit text, as the spinner writes it, is accepted.
        appliance(R.id.ac, "1500 watt", "1", "8");
        appliance(R.id.electric_light, "40", "5", "6");
        // Saving the AC again replaces its first entry: 1500 x 2 + 40 x 5 = 3200 W, with hours not
        // entering the generator total.
        appliance(R.id.ac, "1500 watt", "2", "8");
        tap(R.id.show_result);
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("3200.0 Watt", text(dlg(), R.id.wattage_total_fill));
        // 3200 W / 1000 = 3.2 kW.
        assertEquals("3.2 KW", text(dlg(), R.id.generator_size_fill));
        click(dlg(), R.id.delete_result_data);
        waitForToast("Values Deleted");
        assertFalse(result.isShowing());
        // After delete the AC dialog opens with an empty quantity.
        tap(R.id.ac);
        assertEquals("", text(dlg(), R.id.input_qty));
    }

    @Test
    public void solarPlantSizesInverterBatteriesAndPanels() {
        open(R.id.solar_plant);
        tap(R.id.calculate);
        // Empty fields are flagged one at a time: with all empty et_num_batteries is named, and
        // once five are filled efficiency is next.
        assertEquals("Enter Value", err(scr(), R.id.et_num_batteries));
        int[] fields = {R.id.et_num_batteries, R.id.et_load, R.id.et_bat_capacity, R.id.et_bat_voltage,
                R.id.et_discharge_safety};
        String[] values = {"1.2", "12", "200", "10", "300"};
        for (int i = 0; i < fields.length; i++) {
            type(scr(), fields[i], values[i]);
        }
        tap(R.id.calculate);
        assertEquals("Enter Value", err(scr(), R.id.et_efficiency));
        // A failed check shows no result dialog, which getLatestDialog still returning null
        // confirms.
        assertNull(ShadowDialog.getLatestDialog());

        type(scr(), R.id.et_efficiency, "80");
        // A lone "." is not taken as a number and is flagged like an empty field.
        type(scr(), R.id.et_load, ".");
        tap(R.id.calculate);
        assertEquals("Enter Value", err(scr(), R.id.et_load));
        assertNull(ShadowDialog.getLatestDialog());
        type(scr(), R.id.et_load, "12");
        select(scr(), R.id.spinner_1, 5); // 1.2 kilowatt
        tap(R.id.calculate);
        // With 1.2 read as kilowatts (spinner position 5) the load is 1200 W; against 12 V x 200
        // Ah = 2400 Wh per battery and 10 h, one battery lasts 2.0 h, 12000 / 2400 = 5 batteries
        // are needed and 1200 / 300 = 4 panels.
        assertEquals("Inverter Size Should be = 1500.0 watts", text(dlg(), R.id.res1));
        assertEquals("Battery Voltage = 12.0 volt\nBattery Capacity = 200.0 ampere-hour\n"
                + "Backup Time of Single Battery = 2.0 hour\nCharging Current of Battery = 20.0 Amp \n"
                + "Number of Batteries = 5 battery", text(dlg(), R.id.res2));
        String panels = "Wattage of Single Solar Panel = 300.0 watt\nWattage of Solar Panel = %s watt\n"
                + "Number of Solar Panel = %s panel";
        assertEquals(String.format(panels, "1200.0", "4"), text(dlg(), R.id.res3));
        // at 80 % efficiency the panels give 1200 W of 1500 W
        assertEquals(String.format(panels, "1500.0", "5"), text(dlg(), R.id.res4));

        // 13 h of backup: 6.5 batteries and 5.2 panels are rounded up
        type(scr(), R.id.et_bat_voltage, "13");
        tap(R.id.calculate);
        // 1200 W x 13 h / 2400 Wh gives the 6.5 batteries shown as 7, and 1560 / 300 gives the 5.2
        // panels shown as 6.
        assertTrue(text(dlg(), R.id.res2).endsWith("Number of Batteries = 7 battery"));
        assertEquals(String.format(panels, "1560.0", "6"), text(dlg(), R.id.res3));
    }

    @Test
    public void batteryLifeInHoursAndMinutes() {
        open(R.id.battery_life);
        // The battery count starts filled with 1, so the first field flagged is the load.
        assertEquals("1", text(scr(), R.id.et_num_batteries));
        tap(R.id.calculate);
        assertEquals("Enter Value", err(scr(), R.id.et_load));
        type(scr(), R.id.et_load, "60");
        type(scr(), R.id.et_bat_capacity, "100");
        tap(R.id.calculate);
        assertEquals("Enter Value", err(scr(), R.id.et_bat_voltage));
        type(scr(), R.id.et_bat_voltage, "12");
        tap(R.id.calculate);
        // 100 Ah / (60 W / 12 V)
        assertEquals("20.0", text(scr(), R.id.tv_result_runtime));
        select(scr(), R.id.sp_result_runtime_type, 1);
        // Spinner position 1 shows the same runtime in minutes: 20 h x 60 = 1200.
        assertEquals("1200.0", text(scr(), R.id.tv_result_runtime));
        select(scr(), R.id.sp_bat_con_type, 1); // two batteries in series: 24 V
        type(scr(), R.id.et_num_batteries, "1.5");
        tap(R.id.calculate);
        // A fractional battery count is refused like an empty one, and so is a lone "-" for
        // voltage.
        assertEquals("Enter Value", err(scr(), R.id.et_num_batteries));
        type(scr(), R.id.et_num_batteries, "2");
        type(scr(), R.id.et_bat_voltage, "-");
        tap(R.id.calculate);
        assertEquals("Enter Value", err(scr(), R.id.et_bat_voltage));
        type(scr(), R.id.et_bat_voltage, "12");
        tap(R.id.calculate);
        // Two 12 V batteries in series give 24 V: 100 Ah / (60 W / 24 V) = 40 h, shown as 2400
        // minutes.
        assertEquals("2400.0", text(scr(), R.id.tv_result_runtime));
        select(scr(), R.id.sp_load_type, 5); // 0.06 kilowatt
        type(scr(), R.id.et_load, "0.06");
        select(scr(), R.id.sp_result_runtime_type, 0);
        // 0.06 kW is the same 60 W, and the spinner selection alone brings the result back to 40.0
        // hours without a calculate tap.
        assertEquals("40.0", text(scr(), R.id.tv_result_runtime));
    }

    @Test
    public void waterPumpPowerInHpWattsAndKiloWatts() {
        open(R.id.pump_horsepower);
        tap(R.id.calculate);
        assertEquals("Enter Value", err(scr(), R.id.et_water_discharge));
        type(scr(), R.id.et_water_discharge, "396");
        tap(R.id.calculate);
        assertEquals("Enter Value", err(scr(), R.id.et_head_size));
        type(scr(), R.id.et_head_size, ".");
        select(scr(), R.id.sp_head_size, 1);
        // A lone "." in head size is flagged again as soon as a spinner changes, with no calculate
        // tap.
        assertEquals("Enter Value", err(scr(), R.id.et_head_size));
        select(scr(), R.id.sp_head_size, 0);
        type(scr(), R.id.et_head_size, "10");
        tap(R.id.calculate);
        // 396 gallon/min x 10 ft / 3960; the spinners recalculate at once
        int[][] selections = {{}, {R.id.sp_result_unit_water_pump, 1}, {R.id.sp_result_unit_water_pump, 2},
                {R.id.sp_result_unit_water_pump, 0, R.id.sp_water_discharge, 1}, // litre/min
                {R.id.sp_water_discharge, 0, R.id.sp_head_size, 1}}; // metres
        // 396 x 10 / 3960 = 1 hp, 745.7 W or 0.7457 kW; litre/min divides the flow by about 3.785
        // (0.264172) and metres multiply the head by about 3.28084 (3.280840). Each row resets the
        // spinner the row before changed, so only one unit differs from the base case, and results
        // print with six decimals.
        String[] expected = {"1.000000", "745.700000", "0.745700", "0.264172", "3.280840"};
        for (int i = 0; i < expected.length; i++) {
            // Spinner id and position pairs, applied in order; the empty first row checks the
            // result left by the calculate tap.
            for (int j = 0; j < selections[i].length; j += 2) {
                select(scr(), selections[i][j], selections[i][j + 1]);
            }
            assertEquals(expected[i], text(scr(), R.id.tv_result_water_pump));
        }
    }

    @Test
    public void airConditionerSizeFromRoomTemperatureAndPersons() {
        open(R.id.ac_size);
        int[] fields = {R.id.et_room_length, R.id.et_room_width, R.id.et_room_height, R.id.et_num_persons};
        String[] values = {"12", "10", "10", "2"};
        // For each field in turn, calculate flags it while empty and while holding "." and leaves
        // the result empty; the value is then typed, so the next field becomes the first one
        // missing.
        for (int i = 0; i < fields.length; i++) {
            tap(R.id.calculate);
            assertEquals("Enter Value", err(scr(), fields[i]));
            type(scr(), fields[i], ".");
            tap(R.id.calculate);
            assertEquals("Enter Value", err(scr(), fields[i]));
            assertEquals("", text(scr(), R.id.tv_result_ac_size));
            type(scr(), fields[i], values[i]);
        }
        tap(R.id.calculate);
        // 1200 cubic feet x 6 + 2 x 600
        assertEquals("0.70 Ton (8400 BTU/h)", text(scr(), R.id.tv_result_ac_size));
        // Temperature position 3 raises the same room to 12000 BTU/h, 1.00 ton.
        select(scr(), R.id.sp_temp_type, 3);
        tap(R.id.calculate);
        assertEquals("1.00 Ton (12000 BTU/h)", text(scr(), R.id.tv_result_ac_size));
        select(scr(), R.id.sp_temp_type, 0);
        // 4 yards x 120 inches x 3 metres = 1181.1 cubic feet
        String[] room = {"4", "120", "3"};
        int[] spinners = {R.id.sp_room_length, R.id.sp_room_width, R.id.sp_room_height};
        // Unit positions for yards, inches and metres, in the order of the room figures; the
        // persons field keeps its 2.
        int[] units = {4, 5, 1};
        for (int i = 0; i < room.length; i++) {
            type(scr(), fields[i], room[i]);
            select(scr(), spinners[i], units[i]);
        }
        tap(R.id.calculate);
        // 1181.1 x 6 + 2 x 600 = 8286.6, shown rounded as 8287 BTU/h, and 8286.6 / 12000 = 0.69
        // ton.
        assertEquals("0.69 Ton (8287 BTU/h)", text(scr(), R.id.tv_result_ac_size));
    }
}
