/*
 * Wraps one private Android SharedPreferences file named app_prefs in typed setters and getters
 * for saved bill reference numbers, request header values, web link addresses, string on/off
 * flags, boolean ad switches, click thresholds and Gson-encoded string lists. Every instance
 * rebinds the same static preferences handle, so all instances read and write one shared store,
 * and an instance must be constructed before any call. Each setter opens a fresh editor, puts one
 * value and persists it. Each getter reads straight from the store and supplies a default when the
 * key is absent. The string constants are the on-disk key names.
 */
package com.dranetra.wapda.billchecker.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SharedPrefHelper {

    /**
     * Static, so it is shared by all instances and by every method; each constructor reassigns it,
     * but the file name and mode never change, so it always points at the same store.
     */
    public static SharedPreferences preferences;
    /**
     * Holds whichever editor the most recent setter opened; it carries nothing between calls
     * because each setter replaces it before use.
     */
    public static SharedPreferences.Editor editor;

    /**
     * The string values, not the field names, are the on-disk keys: changing a value such as
     * billid_iesco leaves data already saved under the old key unreachable. The ten company keys
     * below are meant for setBillIdWithCompany, so that the matching getBillid getter reads the
     * value back.
     */
    public static String BILL_ID_KEY = "billid";
    public static String IESCO = "billid_iesco";
    public static String MEPCO = "billid_mepco";
    public static String QESCO = "billid_qesco";
    public static String PESCO = "billid_pesco";
    public static String HESCO = "billid_hesco";
    public static String GEPCO = "billid_gepco";
    public static String FESCO = "billid_fesco";
    public static String TESCO = "billid_tesco";
    public static String SEPCO = "billid_sepco";
    public static String LESCO = "billid_lesco";

    /**
     * Keys for header and connection values that are saved and returned as raw strings, with no
     * validation or parsing here.
     */
    public static String HOST = "host";
    public static String PROXY = "proxy";
    public static String ACCEPT_ENCODE = "acceptencode";
    public static String ACCEPT_LANG = "acceptlang";
    public static String USER_AGENT = "newua";
    public static String EXTRA_HEAD = "newextrahead";
    public static String UNIT_PRICE = "unitPrice";
    public static String IS_FIRST_INSTALL = "isfirstinstall";
    public static String WEBLINKSTATUS = "weblinkstatus";
    public static String WEBLINKIESCOG = "WEBLINKIESCOG";
    public static String WEBLINKGEPCOG = "WEBLINKGEPCOG";
    public static String WEBLINKFESCOG = "WEBLINKFESCOG";
    public static String WEBLINKHESCOG = "WEBLINKHESCOG";
    public static String WEBLINKMEPCOG = "WEBLINKMEPCOG";
    public static String WEBLINKQESCOG = "WEBLINKQESCOG";
    public static String WEBLINKTESCOG = "WEBLINKTESCOG";
    public static String WEBLINKLESCO = "WEBLINKLESCO";
    public static String WEBLINKLESCOSTATUS = "WEBLINKLESCOSTATUS";
    public static String WEBLINKPESCOG = "WEBLINKPESCOG";
    public static String WEBLINKSEPCOG = "WEBLINKSEPCOG";
    public static String WEBLINKKE = "WEBLINKKE";
    /**
     * Field name and stored key text differ (LESCOSPECIALINK), so search for the field, not the
     * string, when tracing where this value is used.
     */
    public static String LESCOSPECIALWEBLINK = "LESCOSPECIALINK";
    public static String LESCOSPECIALSTATUS = "LESCOSPECIALSTATUS";
    /**
     * The private keys below can be reached only through this class's own accessors, or by passing
     * the same literal text to setStringAny or getString.
     */
    private static String NETMETERLINK = "netmeterlink";
    public static String CONSUMERREGMOBILEWEBLINK = "CONSUMERREGMOBILEWEBLINK";
    private static String SHOWINTERSSELECTCOMPANY = "showinterscompany";
    private static String SHOWINTERSGETREFNO = "showintersgetref";
    private static String SHOWINTERSBACKPRESS = "showintersbackpress";
    private static String CLICKSCOUNTCOMPANY = "clickcountcompany";
    private static String CLICKSCOUNTGETREF = "clickcountgetref";
    private static String NATIVEADSSHOW = "nativeadsshow";

    /**
     * MODE_PRIVATE keeps the file readable only by this app; the Context is used only here to open
     * the file and is not stored.
     */
    public SharedPrefHelper(Context context){


        preferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);

    }

    /**
     * apply updates the in-memory copy at once and schedules a disk write. commit then writes on
     * the calling thread and returns a success flag, which is dropped here. Every single-value
     * setter below uses the same pair.
     */
    public void setBillid(String id){
        editor = preferences.edit();
        editor.putString(BILL_ID_KEY, id);
        editor.apply();
        editor.commit();
    }

    /**
     * Accepts any key. The per-company getters see the value only when companyKey is one of the
     * constants such as IESCO; for example, setBillIdWithCompany(IESCO, id) is later returned by
     * getBillidIESCO().
     */
    public void setBillIdWithCompany(String companyKey,String id){
        editor = preferences.edit();
        editor.putString(companyKey, id);
        editor.apply();
        editor.commit();
    }

    /**
     * Returns the empty string when nothing is stored, so callers cannot tell a missing id from
     * one saved as empty. All string getters here share that default except getFirstInstall.
     */
    public String getBillid(){
        return preferences.getString(BILL_ID_KEY, "");
    }

    public String getBillidIESCO(){
        return preferences.getString(IESCO, "");
    }
    public String getBillidMEPCO(){
        return preferences.getString(MEPCO, "");
    }
    public String getBillidPESCO(){
        return preferences.getString(PESCO, "");
    }

    public String getBillidGEPCO(){
        return preferences.getString(GEPCO, "");
    }
    public String getBillidQESCO(){
        return preferences.getString(QESCO, "");
    }
    public String getBillidFESCO(){
        return preferences.getString(FESCO, "");
    }
    public String getBillidHESCO(){
        return preferences.getString(HESCO, "");
    }
    public String getBillidSEPCO(){
        return preferences.getString(SEPCO, "");
    }
    public String getBillidTESCO(){
        return preferences.getString(TESCO, "");
    }
    public String getBillidLESCO(){
        return preferences.getString(LESCO, "");
    }

    public void setUA(String UA) {

        editor = preferences.edit();
        editor.putString(USER_AGENT, UA);
        editor.apply();
        editor.commit();
    }

    public String getUA() {

        return preferences.getString(USER_AGENT, "");
    }


    public void setExtraHead(String extraHead) {

        editor = preferences.edit();
        editor.putString(EXTRA_HEAD, extraHead);
        editor.apply();
        editor.commit();
    }


    public String getExtraHead() {

        return preferences.getString(EXTRA_HEAD, "");
    }


    public void setHost(String host) {

        editor = preferences.edit();
        editor.putString(HOST, host);
        editor.apply();
        editor.commit();
    }

    public String getHost() {

        return preferences.getString(HOST, "");
    }


    public void setProxy(String proxy) {

        editor = preferences.edit();
        editor.putString(PROXY, proxy);
        editor.apply();
        editor.commit();
    }


    public String getProxy() {
        return preferences.getString(PROXY, "");
    }


    public void setAcceptEncode(String accept) {

        editor = preferences.edit();
        editor.putString(ACCEPT_ENCODE, accept);
        editor.apply();
        editor.commit();
    }

    public String getAcceptEncode() {
        return preferences.getString(ACCEPT_ENCODE, "");
    }


    public void setAcceptLang(String lang) {

        editor = preferences.edit();
        editor.putString(ACCEPT_LANG, lang);
        editor.apply();
        editor.commit();
    }

    public String getAcceptLang() {
        return preferences.getString(ACCEPT_LANG, "");
    }

    /**
     * Stores the flag as text, so "on", "off" or any other string is kept exactly as given and
     * returned unchanged, or as "" if never set.
     */
    public void setWebLinkStatus(String on_off){
        editor = preferences.edit();
        editor.putString(WEBLINKSTATUS,on_off);
        editor.apply();
        editor.commit();
    }

    public String getWebLinkStatus(){
        return preferences.getString(WEBLINKSTATUS,"");
    }

    public void setFirstInstall(String onOff){
        editor = preferences.edit();
        editor.putString(IS_FIRST_INSTALL,onOff);
        editor.apply();
        editor.commit();
    }

    /**
     * Defaults to the string "true", not a boolean, so a fresh install reads "true" until
     * setFirstInstall stores something else. Compare with equals, since any other stored text,
     * such as "false", is returned as is.
     */
    public String getFirstInstall(){
        return preferences.getString(IS_FIRST_INSTALL,"true");
    }

    public void setWEBLINKGEPCOG(String link){
        editor = preferences.edit();
        editor.putString(WEBLINKGEPCOG,link);
        editor.apply();
        editor.commit();
    }

    public String getWEBLINKGEPCOG(){
        return preferences.getString(WEBLINKGEPCOG,"");
    }

    public void setWEBLINKFESCOG(String link){
        editor = preferences.edit();
        editor.putString(WEBLINKFESCOG,link);
        editor.apply();
        editor.commit();
    }

    public String getWEBLINKFESCOG(){
        return preferences.getString(WEBLINKFESCOG,"");
    }

    public void setWEBLINKIESCOG(String link){
        editor = preferences.edit();
        editor.putString(WEBLINKIESCOG,link);
        editor.apply();
        editor.commit();
    }
    public String getWEBLINKIESCOG(){
        return preferences.getString(WEBLINKIESCOG,"");
    }
    public void setWEBLINKMEPCOG(String link){
        editor = preferences.edit();
        editor.putString(WEBLINKMEPCOG,link);
        editor.apply();
        editor.commit();
    }
    public String getWEBLINKMEPCOG(){
        return preferences.getString(WEBLINKMEPCOG,"");
    }
    public void setWEBLINKPESCOG(String link){
        editor = preferences.edit();
        editor.putString(WEBLINKPESCOG,link);
        editor.apply();
        editor.commit();
    }
    public String getWEBLINKPESCOG(){
        return preferences.getString(WEBLINKPESCOG,"");
    }
    public void setWEBLINKHESCOG(String link){
        editor = preferences.edit();
        editor.putString(WEBLINKHESCOG,link);
        editor.apply();
        editor.commit();
    }
    public String getWEBLINKHESCOG(){
        return preferences.getString(WEBLINKHESCOG,"");
    }
    public void setWEBLINKSEPCOG(String link){
        editor = preferences.edit();
        editor.putString(WEBLINKSEPCOG,link);
        editor.apply();
        editor.commit();
    }
    public String getWEBLINKSEPCOG(){
        return preferences.getString(WEBLINKSEPCOG,"");
    }

    public void setWEBLINKQESCOG(String link){
        editor = preferences.edit();
        editor.putString(WEBLINKQESCOG,link);
        editor.apply();
        editor.commit();
    }
    public String getWEBLINKQESCOG(){
        return preferences.getString(WEBLINKQESCOG,"");
    }

    public void setWEBLINKTESCOG(String link){
        editor = preferences.edit();
        editor.putString(WEBLINKTESCOG,link);
        editor.apply();
        editor.commit();
    }

    /**
     * Generic counterpart to the typed setters: it writes a value under any key, including the
     * constants above, so it can overwrite a value that a typed setter also manages.
     */
    public void setStringAny(String key, String value){
        editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
        editor.commit();
    }

    public String getWEBLINKTESCOG(){
        return preferences.getString(WEBLINKTESCOG,"");
    }

    public void setWEBLINKLESCO(String link){
        editor = preferences.edit();
        editor.putString(WEBLINKLESCO,link);
        editor.apply();
        editor.commit();
    }
    public String getWEBLINKLESCO(){
        return preferences.getString(WEBLINKLESCO,"");
    }
    /**
     * Reads any key as a string with an empty default. Calling it on a key stored by putBoolean or
     * putInt, such as the ad flags or click counts, makes SharedPreferences throw
     * ClassCastException.
     */
    public String getString(String key){
        return preferences.getString(key,"");
    }
    public void setWEBLINKKE(String link){
        editor = preferences.edit();
        editor.putString(WEBLINKKE,link);
        editor.apply();
        editor.commit();
    }
    public String getWEBLINKKE(){
        return preferences.getString(WEBLINKKE,"");
    }
    public void setNETMETERLINK(String link){
        editor = preferences.edit();
        editor.putString(NETMETERLINK,link);
        editor.apply();
        editor.commit();
    }
    public String getNETMETERLINK(){
        return preferences.getString(NETMETERLINK,"");
    }

    public void setLESCOSPECIALSTATUS(String on_off){
        editor = preferences.edit();
        editor.putString(LESCOSPECIALSTATUS,on_off);
        editor.apply();
        editor.commit();
    }
    public String getLESCOSPECIALSTATUS(){
        return preferences.getString(LESCOSPECIALSTATUS,"");
    }

    public void setLESCOSPECIALWEBLINK(String link){
        editor = preferences.edit();
        editor.putString(LESCOSPECIALWEBLINK,link);
        editor.apply();
        editor.commit();
    }
    public String getLESCOSPECIALWEBLINK(){
        return preferences.getString(LESCOSPECIALWEBLINK,"");
    }

    public void setCONSUMERMOBILEREGWEBLINK(String link){
        editor = preferences.edit();
        editor.putString(CONSUMERREGMOBILEWEBLINK,link);
        editor.apply();
        editor.commit();
    }
    public String getCONSUMERMOBILEREGWEBLINK(){
        return preferences.getString(CONSUMERREGMOBILEWEBLINK,"");
    }

    /**
     * Uses the WEBLINKLESCOSTATUS key, which is separate from the general WEBLINKSTATUS flag, so
     * the two statuses are set independently.
     */
    public void setWebLinkStatusForLahore(String on_off){
        editor = preferences.edit();
        editor.putString(WEBLINKLESCOSTATUS,on_off);
        editor.apply();
        editor.commit();
    }

    public String getWebLinkStatusForLahore(){
        return preferences.getString(WEBLINKLESCOSTATUS,"");
    }


    /**
     * Stored as a real boolean, unlike the string on/off flags above, so it must be read back with
     * getBoolean.
     */
    public void setShowIntersCompanySelect(boolean onOff){
        editor = preferences.edit();
        editor.putBoolean(SHOWINTERSSELECTCOMPANY,onOff);
        editor.apply();
        editor.commit();
    }

    /**
     * Defaults to true, so the flag is on until false is explicitly saved. The other two
     * interstitial flags and the native ads flag behave the same way.
     */
    public boolean getShowIntersCompanySelect(){
        return preferences.getBoolean(SHOWINTERSSELECTCOMPANY,true);
    }


    public void setShowIntersGetRefNo(boolean onOff){
        editor = preferences.edit();
        editor.putBoolean(SHOWINTERSGETREFNO,onOff);
        editor.apply();
        editor.commit();
    }

    public boolean getShowIntersGetRefNo(){
        return preferences.getBoolean(SHOWINTERSGETREFNO,true);
    }

    public void setShowIntersOnBackPress(boolean onOff){
        editor = preferences.edit();
        editor.putBoolean(SHOWINTERSBACKPRESS,onOff);
        editor.apply();
        editor.commit();
    }

    public boolean getShowIntersOnBackPress(){
        return preferences.getBoolean(SHOWINTERSBACKPRESS,true);
    }

    /**
     * Stores any int unchanged, including zero or negatives; no range check is done here.
     */
    public void setClickCountCompanySelect(int nbr){
        editor = preferences.edit();
        editor.putInt(CLICKSCOUNTCOMPANY,nbr);
        editor.apply();
        editor.commit();
    }

    public int getClickCountCompanySelect(){
        // Defaults to 2 when nothing has been saved; getClickCountGetRefNo uses the same default.
        return preferences.getInt(CLICKSCOUNTCOMPANY,2);
    }

    public void setClickCountGetRefNo(int nbr){
        editor = preferences.edit();
        editor.putInt(CLICKSCOUNTGETREF,nbr);
        editor.apply();
        editor.commit();
    }

    public int getClickCountGetRefNo(){
        return preferences.getInt(CLICKSCOUNTGETREF,2);
    }

    /**
     * Serializes the list to a JSON array string with Gson and stores it under the caller's key.
     * Unlike the other setters it only calls apply, so it returns before the write reaches disk. A
     * null list is stored as the JSON text null.
     */
    public void saveArrayList(ArrayList<String> list, String key){
        editor = preferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(key, json);
        editor.apply();
    }

    /**
     * Returns null when the key is absent or holds the JSON text null, because Gson yields null
     * for both, so callers must check before iterating. The anonymous TypeToken subclass keeps the
     * ArrayList<String> element type at runtime, so Gson builds a list of strings.
     */
    public ArrayList<String> getArrayList(String key){
        Gson gson = new Gson();
        String json = preferences.getString(key, null);
        Type type = new TypeToken<ArrayList<String>>() {}.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Does exactly what saveArrayList does and overwrites the key with whatever list is passed. To
     * drop an entry, the caller removes it from the list first and then passes the reduced list.
     */
    public void removeArrayList(ArrayList<String> list, String key){
        editor = preferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(key, json);
        editor.apply();
    }

    public void setShowNativeAds(boolean onOff){
        editor = preferences.edit();
        editor.putBoolean(NATIVEADSSHOW,onOff);
        editor.apply();
        editor.commit();
    }
    /**
     * Defaults to true, so native ads count as enabled until false is saved.
     */
    public boolean getNativeAdsShow(){
        return preferences.getBoolean(NATIVEADSSHOW,true);
    }


}
