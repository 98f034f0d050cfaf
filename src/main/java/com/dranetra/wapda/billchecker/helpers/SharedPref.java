/*
 * Stores and reads app settings in one private SharedPreferences file named "SharedPref" through a
 * lazily created shared instance. Callers get the object from getInstance, then use the overloaded
 * savePref to write a typed value under one of the key constants, and the matching typed getter to
 * read it back with their own default. Every write commits at once through one editor made in the
 * constructor. checkSettings and clearStoredData work on the same file.
 */
package com.dranetra.wapda.billchecker.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class SharedPref {

    /**
     * Each constant is the literal key text in the preferences file, so two constants with equal
     * text would read and write the same entry.
     */
    public static final String ADMOB_STATUS = "admob_status";
    public static final String NO_ADS_STATUS = "no_ads_status";
    public static final String DB_VERSION = "db_version";
    //Ads Showing
    public static final String SPLASH_INTERS_SHOW = "splash_inters_show";
    public static final String SPLASH_NATIVE_SHOW = "splash_native_show";
    public static final String GET_REF_NATIVE = "home_native_show";
    public static final String DIALOG_NATIVE_SHOW = "dialog_native_show";
    public static final String BANNER_ADS_SHOW = "banner_ads_show";
    public static final String IS_RATEUS_SHOWN = "is_rateus_shown";
    public static final String BANNER_COLLAPSIBLE_ON_OFF="banner_collapsible_on_off";
    public static final String BANNER_COLLAPSIBLE_ON_OFF_MAIN_ACT="banner_collapsible_on_off_main";
    //Interstitial Ads Showing
    public static final String SHOW_INTERSTITIAL_COMPANIES = "show_interstitial_companies";
    public static final String SHOW_INTERSTITIAL_BACK_PRESS = "show_interstitial_back_press";
    public static final String REF_NO_SHOW_INTERSTITIAL = "ref_num_interstitial";
    public static final String CLICK_COUNT_ON_SELECT_COMPANY = "click_count_on_select_company";
    public static final String CLICK_COUNT_ON_GET_REF_NUM = "click_count_on_reference_num";
    public static final String ACTIVATE_START_SCREEN_WITH_AD = "activate_start_screen_with_ad";
    public static final String APP_OPEN_AD_SHOW="show_app_open_ad";
    public static final String IS_DAILY="is_daily";

    public static final String IS_WEEKLY="is_weekly";
    public static final String IS_MEAL="is_meal";
    public static final String DAY_NO="day_no";
    public static final String IS_ALARM_SET="is_alarm_set";

    public static final String VOICE_SPEED="voice_speed";
    public static final String VOICE_PITCH="voice_pitch";
    public static final String SPEED_POS="speed_pos";
    public static final String PITCH_POS="pitch_pos";

    public static final String APPLOVIN_STATUS = "applovin_status";
    public static final String BANNER_ADS_SHOW_WEB_V="banner_ads_show_web_v";

    // Shared preferences file name
    private static final String PREF_NAME = "SharedPref";
    /**
     * Set on the first getInstance call and returned unchanged afterwards.
     */
    public static SharedPref sSharedPref;
    SharedPreferences pref;
    /**
     * Made once and shared by every save method, so all writes go through this single editor.
     */
    SharedPreferences.Editor editor;
    Context _context;
    /**
     * Zero is the value of Context.MODE_PRIVATE, so only this app can read the file.
     */
    int PRIVATE_MODE = 0;

    // Constructor
    private SharedPref(Context context) {
        // Keeping the application context stops the long-lived instance from holding on to an
        // activity that was passed in.
        this._context = context.getApplicationContext();
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();

    }

    /**
     * Only the first call's context is used; later calls ignore their argument and return the
     * existing instance.
     */
    public static SharedPref getInstance(Context context) {
        if (sSharedPref == null) {

            sSharedPref = new SharedPref(context);


        }
        return sSharedPref;
    }

    //_______________________________________________________________________________________
    public void savePref(String KEY, String VALUE) {

        editor.putString(KEY, VALUE);
        // commit writes to storage before returning, so the value persists as soon as this method
        // ends.
        editor.commit();

    }

    //_______________________________________________________________________________________
    public void savePref(String KEY, int VALUE) {

        editor.putInt(KEY, VALUE);
        editor.commit();
    }

    //_______________________________________________________________________________________
    public void savePref(String KEY, long VALUE) {

        editor.putLong(KEY, VALUE);
        editor.commit();
    }

    //_______________________________________________________________________________________
    public void savePref(String KEY, boolean VALUE) {

        editor.putBoolean(KEY, VALUE);
        editor.commit();
    }

    //_______________________________________________________________________________________
    public String getStringPref(String KEY, String defaultValue) {

        // Returns defaultValue when the key is absent; reading a key stored as another type throws
        // ClassCastException.
        return pref.getString(KEY, defaultValue);
    }

    //_______________________________________________________________________________________
    public int getIntPref(String KEY, int VALUE) {

        return pref.getInt(KEY, VALUE);

    }

    //_______________________________________________________________________________________
    public long getLongPref(String KEY, int VALUE) {

        // The int default is widened to long, so a missing key with VALUE 5 yields 5L.
        return pref.getLong(KEY, VALUE);
    }

    //_______________________________________________________________________________________
    public boolean getBooleanPref(String KEY, boolean VALUE) {

        return pref.getBoolean(KEY, VALUE);
    }
    public void savePref(String KEY, float VALUE) {

        editor.putFloat(KEY, VALUE);
        editor.commit();
    }

    //_______________________________________________________________________________________

    public float getFloatPref(String KEY, float VALUE) {
        return pref.getFloat(KEY, VALUE);


    }
    public HashMap<String, Boolean> checkSettings() {

        HashMap<String, Boolean> profile = new HashMap<String, Boolean>();
        // A key that was never saved reads as true here, so a fresh file reports IS_DAILY as true.
        profile.put(IS_DAILY, pref.getBoolean(IS_DAILY, true));


        return profile;
    }

    /* Clearing stored User data */
    public void clearStoredData() {
        // Removes every key in the file, including the ad and voice settings, not just user data.
        editor.clear();
        editor.commit();
    }
}
