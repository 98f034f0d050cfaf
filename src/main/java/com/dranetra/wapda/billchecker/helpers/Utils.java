/*
 * Groups small helpers for the app's screens: date string reformatting, a numeric input check, a
 * connectivity check, keyboard hiding, and share, rate and store-page intents. It also holds the
 * bill calculator arithmetic, which turns power, hours and days into units and units into an
 * amount. A Utils instance keeps a Context only for the progress dialog, which showLoading creates
 * and hideLoading dismisses. The public static counters and flags are process-wide mutable state
 * for other classes to read and update.
 */
package com.dranetra.wapda.billchecker.helpers;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.dranetra.wapda.billchecker.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {
    /**
     * Set only by showLoading; it stays null until the first call.
     */
    private ProgressDialog loading;
    Context mContext;
    private static DateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    /**
     * Static, so these values are shared across the whole process and return to these initial
     * values only when the class is loaded again in a new process.
     */
    public static int NUM_OF_ADS_LOAD_SUCCESS = 0;
    public static int clickCountCompany = 1;
    public static int clickCountRefNo = 1;
    public static boolean INTERS_SHOWING = false;




    /**
     * Seventeen drawable resource ids, in a fixed order.
     */
    public static Integer[] headingsImages = {
            R.drawable.ic_freezer,
            R.drawable.ic_washing_machine,
            R.drawable.ic_television,
            R.drawable.ic_water_pump,
            R.drawable.ic_iron,
            R.drawable.ic_fan,
            R.drawable.ic_heater,
            R.drawable.ic_geyser,
            R.drawable.ic_bulb,
            R.drawable.ic_oven,
            R.drawable.ic_air_cooler,
            R.drawable.ic_computer,
            R.drawable.ic_printer,
            R.drawable.ic_coffee_machine,
            R.drawable.ic_dishwasher,
            R.drawable.ic_air_conditioner,
            R.drawable.ic_dryer
    };


    public Utils(Context context) {
        this.mContext = context;

    }

    public void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();


    }


    /**
     * Rearranges a yyyy-MM-dd string into dd-MM-yyyy and returns null when parsing fails.
     * SimpleDateFormat is lenient by default, so an out-of-range month such as 13 rolls into the
     * next year instead of failing, and any text after a valid date prefix is ignored.
     */
    public static String formatdate(String olddate) {
        String newdate = null;

        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy");

        try {


            Date oneWayTripDate = input.parse(olddate);                 // parse input
            newdate = output.format(oneWayTripDate);    // format output


        } catch (ParseException e) {
        }

        return newdate;
    }

    public static String getMonthFromDate(String date) {
        // Locale.US fixes the month name to English whatever the device language. On a parse
        // failure the stack trace is printed and the empty string is returned.
        SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        SimpleDateFormat targetFormat = new SimpleDateFormat("MMMM, yyyy", Locale.US);
        Date parsed = null;
        String formatted = "";
        try {
            parsed = originalFormat.parse(date);
            formatted = targetFormat.format(parsed);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return formatted;
    }


    /**
     * Swallows any exception, so calling it before showLoading (while loading is still null) does
     * nothing.
     */
    public void hideLoading() {
        try {
            loading.dismiss();

        } catch (Exception e) {

        }
    }


    public static void moreApps(Context context) {
        try {
            // Opens the developer's store page through a view intent for an https address; the
            // catch branch starts the same intent again.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
        } catch (android.content.ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
        }
    }


    /**
     * Each call builds a new dialog and replaces the reference, so hideLoading dismisses only the
     * latest one. setCancelable(false) means back presses do not close it.
     */
    public void showLoading() {
        loading = new ProgressDialog(mContext);
        loading.setCancelable(false);
        loading.setMessage("Please Wait...");
        loading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loading.show();

    }


    // True when wifi is connected or the active network is mobile data
    public boolean isWifi(Context context){

        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        int networkType = 0;
        NetworkInfo activeNetwork = connManager.getActiveNetworkInfo();
        if (activeNetwork != null) { // connected to the internet
            networkType = activeNetwork.getType();
        }else {
            // With no active network the type falls back to TYPE_WIFI, which can never equal
            // TYPE_MOBILE, so the result then depends only on the wifi connection state.
            networkType = ConnectivityManager.TYPE_WIFI;
        }

        NetworkInfo info = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean isNetworkAvailableBool = info.isConnected();
        if (isNetworkAvailableBool || networkType == ConnectivityManager.TYPE_MOBILE) {

            return true;
        } else {
           return false;
        }
    }




    public static  void shareApp(Context context) {

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");

        String shareSubText = "Check Your Electricity Bill and Calculate Your Electricity Bill";
        intent.putExtra(Intent.EXTRA_SUBJECT,  shareSubText);

        String shareBodyText=  "\n"+"I just found this beautiful App Electricity Bill Viewer on PlayStore: Download Free Now"+"\n"+"https://play.google.com/store/apps/details?id=com.dranetra.wapda.billchecker"+"\n";

        intent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
        // The chooser asks which app to share with on each call instead of using a saved default.
        context.startActivity(Intent.createChooser(intent, "choose one"));
    }



    public static void rateUs(Context context){
        Uri uri = Uri.parse("market://details?id=com.dranetra.wapda.billchecker");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        try {
            // The market scheme needs a store app to handle it; without one, the exception is
            // caught and a toast is shown instead.
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, " Unable to find market app", Toast.LENGTH_LONG).show();

        }
    }


    // True when the text reads as a number; a numeric field still takes a lone "." or "-"
    public static boolean isNumber(String text) {
        try {
            // parseDouble trims surrounding whitespace and accepts forms such as "1e3" or "NaN",
            // so those return true. The empty string returns false, and null throws
            // NullPointerException, which is not caught here.
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }


    public static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token, so the view must be attached to a window for the keyboard
        // to close; flag 0 requests no special hide behaviour.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    public static double billAmount(double units, double unit_price) {
        // A plain product: for example, 24 units at a unit price of 20 gives 480.
        return units * unit_price;

    }

     public static double calculateUnitConsumed(double power, double hours, double days) {

        // Multiplies power by days and hours, then divides by 1000: for example, power 100, 8
        // hours and 30 days give 24000 / 1000 = 24 units.
        return  (power * days * hours) / 1000;

    }

}
