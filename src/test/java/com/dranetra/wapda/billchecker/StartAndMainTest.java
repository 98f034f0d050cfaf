/*
 * Starts the app under Robolectric and checks the splash, the Remote Config values it stores, and
 * the main screen's company list, cards, drawer and dialogs. launch writes the JSON to a temporary
 * folder and points Remote Config at it. await polls while the splash's own thread runs out.
 * drawerItem and dialogOf open the drawer, tap an item and return what it started or opened. Every
 * test relies on the static state that AppTestBase resets.
 */
package com.dranetra.wapda.billchecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.dranetra.wapda.billchecker.calculator.ElectricityCalculator;
import com.dranetra.wapda.billchecker.helpers.SharedPrefHelper;
import com.dranetra.wapda.billchecker.helpers.Utils;
import com.google.android.gms.ads.MobileAds;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

public class StartAndMainTest extends AppTestBase {

    /**
     * The developer store page and the app's market page that the more-apps and rating paths are
     * expected to open.
     */
    private static final String STORE = "https://play.google.com/store/apps/developer?id=Example+Developer";
    private static final String MARKET = "market://details?id=com.dranetra.wapda.billchecker";

    /**
     * Gives each test its own folder for the JSON files that launch writes; JUnit deletes it
     * afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Context app = RuntimeEnvironment.getApplication();

    /** Starts the app from its launcher intent, Remote Config read from json (null: the fetch fails). */
    private StartActivity launch(String json) throws Exception {
        if (json != null) {
            File file = tmp.newFile();
            Files.write(file.toPath(), json.getBytes("UTF-8"));
            useRemoteConfig(file);
        }
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
    }

    /** The splash waits 5 s on its own thread: poll, bounded. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 150 × 100 ms, 15 s, idling each turn so that the splash's posts to the main
        // thread run; the final assert fails when the condition never held.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            idle();
        }
        assertTrue("the splash did not end", done.getAsBoolean());
    }

    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Intent assertStarts(Class<?> screen, Intent intent) {
        assertNotNull(screen.getSimpleName() + " not opened", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void assertViews(String url, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    private static View navButton(ViewGroup toolbar) {
        // The first ImageButton child of the toolbar is its navigation button.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no navigation button");
    }

    /** Opens the drawer and taps an item (its row carries the menu item's id); the drawer closes. */
    private static Intent drawerItem(MainActivity main, int itemId) {
        navButton(main.findViewById(R.id.toolbar)).performClick();
        main.findViewById(itemId).performClick();
        assertFalse(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isOpen());
        return nextStarted(main);
    }

    private static Dialog dialogOf(MainActivity main, int itemId) {
        // These items open a dialog, not a screen, so nothing may have started.
        assertNull(drawerItem(main, itemId));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static void rate(Dialog dialog, float stars) {
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(stars);
        // Idles so that whatever the rating change posts has run before the test checks.
        idle();
    }

    @Test
    public void launchStoresEveryRemoteConfigValueAndOpensMain() throws Exception {
        String[] flags = {"_1AdssplashNativeShow", "_1AdssplashInterShow", "_1AdsbannerAdsShow",
                "_1AdsbannerAdsShowWebV", "_1AdsdialogNativeShow", "_1AdsgetRefNative", "_1AdsshowIntersOnGetRefNo",
                "_1AdsshowInterstitialInCompanies", "_1AdsshowBackPressInters", "_1AdsAppOpenShow",
                "_1AdBannerCollapsible", "_1AdBannerCollapsible_main"};
        String[] strings = {"userage", "requestwith", "host", "proxy", "acceptencode", "acceptlang",
                "weblinkstatus", "weblinkiescog", "weblinkmepcog", "weblinkpescog", "weblinkgepcog", "weblinkqescog",
                "weblinkfescog", "weblinkhescog", "weblinksepcog", "weblinktescog", "weblinklesco",
                "weblinklescostatus", "weblinkke", "netmeteringlink", "lescospecialstatus", "lescospecialweblink",
                "registerconsumerweblink"};
        // The start screen with ad is off so the splash goes straight on; the two counts differ,
        // so each is checked against its own key.
        JSONObject json = new JSONObject().put("_11StartScreenWithAdActivate", false)
                .put("_1AdsclicksCountOnSelectCompany", 3).put("_1AdsclicksCountOnGetRefNo", 4);
        for (String flag : flags) {
            json.put(flag, true);
        }
        for (String key : strings) {
            json.put(key, "v-" + key);
        }
        StartActivity splash = launch(json.toString());
        // Nothing starts right away; the splash moves on only after its wait.
        assertNull(shadowOf(splash).getNextStartedActivity());
        await(splash::isFinishing);
        assertStarts(MainActivity.class, shadowOf(splash).getNextStartedActivity());

        // A TreeMap sorts the keys so the expected string does not depend on map order; this file
        // holds only the flags and the counts, under the app's own key names.
        Object stored = new TreeMap<>(app.getSharedPreferences("SharedPref", 0).getAll());
        assertEquals("{activate_start_screen_with_ad=false, banner_ads_show=true, banner_ads_show_web_v=true, "
                + "banner_collapsible_on_off=true, banner_collapsible_on_off_main=true, "
                + "click_count_on_reference_num=4, click_count_on_select_company=3, dialog_native_show=true, "
                + "home_native_show=true, ref_num_interstitial=true, show_app_open_ad=true, "
                + "show_interstitial_back_press=true, show_interstitial_companies=true, splash_inters_show=true, "
                + "splash_native_show=true}", stored.toString());
        SharedPrefHelper h = new SharedPrefHelper(app);
        // Read back in the same order as strings, so each getter is matched by index to the Remote
        // Config key it should hold.
        String[] got = {h.getUA(), h.getExtraHead(), h.getHost(), h.getProxy(), h.getAcceptEncode(),
                h.getAcceptLang(), h.getWebLinkStatus(), h.getWEBLINKIESCOG(), h.getWEBLINKMEPCOG(),
                h.getWEBLINKPESCOG(), h.getWEBLINKGEPCOG(), h.getWEBLINKQESCOG(), h.getWEBLINKFESCOG(),
                h.getWEBLINKHESCOG(), h.getWEBLINKSEPCOG(), h.getWEBLINKTESCOG(), h.getWEBLINKLESCO(),
                h.getWebLinkStatusForLahore(), h.getWEBLINKKE(), h.getNETMETERLINK(), h.getLESCOSPECIALSTATUS(),
                h.getLESCOSPECIALWEBLINK(), h.getCONSUMERMOBILEREGWEBLINK()};
        for (int i = 0; i < strings.length; i++) {
            assertEquals("v-" + strings[i], got[i]);
        }
    }

    @Test
    public void failedFetchToastsAndEveryTapStillOpensItsScreenWithTheSplashAdReady() throws Exception {
        MobileAds.fillNextLoad(); // the splash's interstitial fills; the failed fetch turns company ads off
        StartActivity splash = launch(null);
        // A failed fetch is shown as a toast, and the splash still moves on.
        assertEquals("Fetch failed", ShadowToast.getTextOfLatestToast());
        await(splash::isFinishing);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        // Waits, at most 50 × 20 ms, until the main screen has changed the company click count
        // from the reset value of 1.
        for (int i = 0; i < 50 && Utils.clickCountCompany == 1; i++) { // read on the screen's own thread
            Thread.sleep(20);
            idle();
        }
        View[] taps = {main.findViewById(R.id.card_btn), main.findViewById(R.id.cv_consumer_mobile_reg_id),
                main.findViewById(R.id.cv_calc_bill_id)};
        Class<?>[] screens = {GetRefNoActivity.class, ViewBillWebActivity.class, ElectricityCalculator.class};
        // Each card is tapped twice to cover both the plain turn and the ad turn; with the splash
        // ad loaded, the ad turn must still open the screen.
        for (int i = 0; i < taps.length; i++) {
            for (int turn = 0; turn < 2; turn++) { // every second tap is an ad turn
                taps[i].performClick();
                assertStarts(screens[i], nextStarted(main));
            }
        }
    }

    @Test
    public void letsGoScreenWhenActivatedOpensMain() throws Exception {
        // With this flag true, the splash shows a Let's Go button instead of moving on by itself.
        StartActivity splash = launch("{\"_11StartScreenWithAdActivate\": true}");
        await(() -> splash.findViewById(R.id.btnLetsGo) != null);
        assertNull(shadowOf(splash).getNextStartedActivity());
        splash.findViewById(R.id.btnLetsGo).performClick();
        assertStarts(MainActivity.class, nextStarted(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void companiesKElectricAndRegistrationCardOpenTheirScreens() {
        new SharedPrefHelper(app).setCONSUMERMOBILEREGWEBLINK("https://reg.example/mobile");
        MainActivity main = main();
        View list = main.findViewById(R.id.rv_companies_name_id);
        StringBuilder shown = new StringBuilder();
        for (TextView tv : texts(list)) {
            // Builds one string from the list: each company name as it is, then its area name in
            // brackets, followed by a comma.
            shown.append(tv.getId() == R.id.area_name_id ? " (" + tv.getText() + ")," : tv.getText());
        }
        assertEquals("IESCO (Islamabad),MEPCO (Multan),PESCO (KPK),GEPCO (Gujranwala),QESCO (Quetta),"
                + "FESCO (Faisalabad),HESCO (Hyderabad),SEPCO (Sukkar),TESCO (Tribal),LESCO (Lahore),"
                + "K-Electric (Karachi),", shown.toString());
        assertEquals("V: 1.0", ((TextView) main.findViewById(R.id.app_version)).getText().toString());
        for (int pos : new int[]{0, 9}) {
            ((View) textView(list, pos == 0 ? "IESCO" : "LESCO").getParent()).performClick();
            assertEquals(pos, assertStarts(GetRefNoActivity.class, nextStarted(main)).getIntExtra("pos", -1));
        }
        View ke = (View) textView(list, "K-Electric").getParent(); // position 10
        ke.performClick();
        // Without a stored link, the eleventh row opens its built-in address in the LK viewer.
        assertEquals("https://staging.ke.com.pk:24555/",
                assertStarts(ViewBillWebActivityLK.class, nextStarted(main)).getStringExtra("billurl"));
        SharedPrefHelper h = new SharedPrefHelper(main);
        h.setWEBLINKKE("https://ke.example/bill");
        // This row follows the general web-link status, not the Lahore one: with it set to yes,
        // the stored link is used.
        h.setWebLinkStatus("yes");
        ke.performClick();
        assertEquals("https://ke.example/bill", nextStarted(main).getStringExtra("billurl"));

        // The registration card opens the stored registration link in the standard viewer.
        main.findViewById(R.id.cv_consumer_mobile_reg_id).performClick();
        assertEquals("https://reg.example/mobile",
                assertStarts(ViewBillWebActivity.class, nextStarted(main)).getStringExtra("billurl"));
    }

    @Test
    public void drawerHidesTheBannerAndItsItemsOpenTheirScreens() {
        MainActivity main = main();
        View banner = main.findViewById(R.id.fl_ad_place_id);
        View toggle = navButton(main.findViewById(R.id.toolbar));
        toggle.performClick();
        assertTrue(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isOpen());
        // Opening the drawer hides the banner (GONE), and closing it shows the banner again.
        assertEquals(View.GONE, banner.getVisibility());
        toggle.performClick();
        assertEquals(View.VISIBLE, banner.getVisibility());

        assertViews(STORE, drawerItem(main, R.id.nav_more_apps));
        assertStarts(ElectricityCalculator.class, drawerItem(main, R.id.nav_e_calculator));
        // Share opens a chooser around an ACTION_SEND intent that carries the app's store text.
        Intent share = drawerItem(main, R.id.nav_share_app);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("\nI just found this beautiful App Electricity Bill Viewer on PlayStore: Download Free Now\n"
                + "https://play.google.com/store/apps/details?id=com.dranetra.wapda.billchecker\n",
                send.getStringExtra(Intent.EXTRA_TEXT));
        assertViews("https://billapp.example/privacy_policy/privacy_policy_wapda_bill_app.html",
                drawerItem(main, R.id.nav_privacy_policy));

        Intent tips = assertStarts(EnergySavingActivity.class, drawerItem(main, R.id.nav_saving_tips));
        Activity screen = Robolectric.buildActivity(EnergySavingActivity.class, tips).setup().get();
        // textView throws when the tips text is not shown, so the call by itself is the check.
        textView(screen.findViewById(R.id.tips_tv), app.getString(R.string.tips));
        // The tips screen's toolbar navigation button finishes that screen.
        navButton(screen.findViewById(R.id.toolbarES)).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aboutUsAndDisclaimerDialogs() {
        MainActivity main = main();
        int[][] dialogs = { // drawer item, a text shown, more apps, close
                {R.id.nav_about_us, R.string.about_us_detail_1, R.id.btn_more_apps_about_us_id,
                        R.id.btn_close_about_us_id},
                {R.id.nav_disclaimer, R.string.disclaimer_text, R.id.btn_more_apps_disc_us_id,
                        R.id.btn_close_disc_us_id}};
        for (int[] d : dialogs) {
            Dialog dialog = dialogOf(main, d[0]);
            textView(dialog.getWindow().getDecorView(), app.getString(d[1]));
            // More apps closes the dialog and opens the store page; close only closes it.
            dialog.findViewById(d[2]).performClick();
            assertFalse(dialog.isShowing());
            assertViews(STORE, nextStarted(main));

            dialog = dialogOf(main, d[0]);
            dialog.findViewById(d[3]).performClick();
            assertFalse(dialog.isShowing());
            assertNull(nextStarted(main));
        }
    }

    @Test
    public void rateUsAboveThreeStarsOpensTheStoreElseThanks() {
        MainActivity main = main();
        Dialog dialog = dialogOf(main, R.id.nav_rate_us);
        // Four stars close the dialog and open the app's market page; three stars thank the user
        // instead and open nothing.
        rate(dialog, 4);
        assertFalse(dialog.isShowing());
        assertViews(MARKET, nextStarted(main));

        dialog = dialogOf(main, R.id.nav_rate_us);
        rate(dialog, 3);
        assertFalse(dialog.isShowing());
        assertEquals("Thank You for Rating Us", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(main));

        dialog = dialogOf(main, R.id.nav_rate_us);
        // Later closes the dialog and keeps the main screen open.
        dialog.findViewById(R.id.btn_later).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
    }

    /** Back on a new main screen, then a button of the exit dialog. */
    private static MainActivity exitDialogThen(int buttonId) {
        MainActivity main = main();
        // Back on the main screen opens the exit dialog instead of leaving.
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(buttonId).performClick();
        idle();
        assertFalse(exit.isShowing());
        return main;
    }

    @Test
    public void exitDialogLeavesOrRatesFirst() {
        MainActivity stay = main();
        View banner = stay.findViewById(R.id.fl_ad_place_id);
        stay.onBackPressed();
        // The banner is hidden while the exit dialog shows and comes back once the dialog is
        // cancelled.
        assertEquals(View.GONE, banner.getVisibility());
        ShadowDialog.getLatestDialog().onBackPressed(); // back again cancels the dialog
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertFalse(stay.isFinishing());

        // No leaves the app; Rate leads to the rating dialog, after which a low rating, or Later,
        // also finishes the screen.
        assertTrue(exitDialogThen(R.id.btn_no).isFinishing());
        MainActivity low = exitDialogThen(R.id.btn_rate);
        assertFalse(low.isFinishing());
        rate(ShadowDialog.getLatestDialog(), 2);
        assertTrue(low.isFinishing());
        MainActivity later = exitDialogThen(R.id.btn_rate);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_later).performClick();
        assertTrue(later.isFinishing());
    }

    @Test
    public void pushNotificationsSetUpAtStart() {
        // The push library's static fields are cleared first, because AppTestBase does not reset
        // them.
        OneSignal.appId = null;
        OneSignal.pushPrompted = false;
        main();
        // Building the main screen sets the push app id and asks for push permission.
        assertEquals("YOUR_ONESIGNAL_APP_ID", OneSignal.appId);
        assertTrue(OneSignal.pushPrompted);
    }
}
