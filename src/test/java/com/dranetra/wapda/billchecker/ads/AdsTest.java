/*
 * Drives the app's ad flow under Robolectric by queuing one ad fill with MobileAds.fillNextLoad
 * before building the screen that asks for an ad, then checking where that fill landed. The
 * interstitial tests depend on static state, Utils.clickCountCompany, Utils.INTERS_SHOWING and
 * InterstitialAdsCustom.mInterstitialAd, so mainWithInterstitial waits for the count and the
 * loaded ad before any click. clickOnAdTurn then checks the full ad turn: the ad shows, navigation
 * is held back, and after nextStarted yields the intent a different interstitial object is in
 * place. The last test checks that fills reach the banner and native frames.
 */
package com.dranetra.wapda.billchecker.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.dranetra.wapda.billchecker.AppTestBase;
import com.dranetra.wapda.billchecker.GetRefNoActivity;
import com.dranetra.wapda.billchecker.MainActivity;
import com.dranetra.wapda.billchecker.R;
import com.dranetra.wapda.billchecker.ViewBillWebActivity;
import com.dranetra.wapda.billchecker.calculator.ElectricityCalculator;
import com.dranetra.wapda.billchecker.helpers.SharedPref;
import com.dranetra.wapda.billchecker.helpers.SharedPrefHelper;
import com.dranetra.wapda.billchecker.helpers.Utils;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Interstitial, banner and native ads through the ads package, with the ad network stand-in filling on request. */
public class AdsTest extends AppTestBase {

    /** MainActivity with an interstitial loaded and its click count read, the banner left off so the fill goes to the interstitial. */
    private MainActivity mainWithInterstitial() throws InterruptedException {
        // Stored before the activity is built, because MainActivity reads the preference during
        // setup.
        SharedPref.getInstance(RuntimeEnvironment.getApplication()).savePref("banner_ads_show", false);
        MobileAds.fillNextLoad();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls up to 50 times, 100 ms apart (about 5 s), idling the main looper each round; the
        // assert below then reports the count it stopped at if 2 never came.
        for (int i = 0; i < 50 && Utils.clickCountCompany != 2; i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals(2, Utils.clickCountCompany);
        assertNotNull(InterstitialAdsCustom.mInterstitialAd);
        return main;
    }

    /** Clicks the view on an ad turn: the ad shows, nothing opens until it is closed; returns what opens then. */
    private Intent clickOnAdTurn(MainActivity main, android.view.View view) {
        // Kept so the assert after closing can tell that the shown ad was replaced by a newly
        // loaded object rather than reused.
        Object shown = InterstitialAdsCustom.mInterstitialAd;
        view.performClick();
        assertTrue(Utils.INTERS_SHOWING);
        // Null here proves the click started nothing while the ad is up; the intent only appears
        // through nextStarted afterwards.
        assertNull(org.robolectric.Shadows.shadowOf(main).getNextStartedActivity());
        Intent next = nextStarted(main);
        assertTrue(InterstitialAdsCustom.mInterstitialAd != shown);
        assertTrue(!Utils.INTERS_SHOWING);
        return next;
    }

    @Test
    public void companyOnAnAdTurnOpensItsBillScreenWhenTheAdCloses() throws Exception {
        MainActivity main = mainWithInterstitial();
        android.view.View iesco = textView(main.findViewById(R.id.rv_companies_name_id), "IESCO");
        android.view.View card = (android.view.View) iesco.getParent();

        card.performClick(); // first click: no ad turn
        // With the count at 2 this click still goes straight through, and the interstitial stays
        // loaded for the next one.
        Intent direct = nextStarted(main);
        assertEquals(GetRefNoActivity.class.getName(), direct.getComponent().getClassName());
        assertNotNull(InterstitialAdsCustom.mInterstitialAd);

        // The second click on the same card is the ad turn; the intent still carries the card's
        // list position 0.
        Intent afterAd = clickOnAdTurn(main, card);
        assertEquals(GetRefNoActivity.class.getName(), afterAd.getComponent().getClassName());
        assertEquals(0, afterAd.getIntExtra("pos", -1));
    }

    @Test
    public void cardsOnAnAdTurnOpenTheirOwnScreensWhenTheAdCloses() throws Exception {
        MainActivity main = mainWithInterstitial();
        // Stored before the click, since the registration card passes this link on as the billurl
        // extra.
        new SharedPrefHelper(main).setCONSUMERMOBILEREGWEBLINK("https://billapp.example/register-mobile");
        main.findViewById(R.id.cv_calc_bill_id).performClick(); // first click: no ad turn
        assertEquals(ElectricityCalculator.class.getName(), nextStarted(main).getComponent().getClassName());

        MobileAds.fillNextLoad(); // for the next interstitial, which a closed ad asks for
        Intent registration = clickOnAdTurn(main, main.findViewById(R.id.cv_consumer_mobile_reg_id));
        assertEquals(ViewBillWebActivity.class.getName(), registration.getComponent().getClassName());
        assertEquals("https://billapp.example/register-mobile", registration.getStringExtra("billurl"));

        // The fill queued above has loaded a fresh interstitial, so the alternation repeats: one
        // plain click, then an ad turn.
        assertNotNull(InterstitialAdsCustom.mInterstitialAd);
        main.findViewById(R.id.cv_consumer_mobile_reg_id).performClick(); // odd click: no ad turn
        nextStarted(main);
        Intent calculators = clickOnAdTurn(main, main.findViewById(R.id.cv_calc_bill_id));
        assertEquals(ElectricityCalculator.class.getName(), calculators.getComponent().getClassName());
    }

    @Test
    public void getBillAfterTheAdClosesOpensTheBillViewer() {
        // Native ad off so the single queued fill is left for the interstitial this screen asks
        // for, which the assert after idle checks.
        SharedPref.getInstance(RuntimeEnvironment.getApplication()).savePref("home_native_show", false);
        MobileAds.fillNextLoad();
        GetRefNoActivity screen = Robolectric.buildActivity(GetRefNoActivity.class,
                new Intent().putExtra("pos", 1)).setup().get();
        idle();
        assertNotNull(InterstitialAdsCustom.mInterstitialAd);

        ((EditText) screen.findViewById(R.id.edt_bill_ref_no_id)).setText("18152241309230");
        screen.findViewById(R.id.get_bill_txt_clicked_id).performClick();
        // On this screen Get Bill shows the ad at once; the viewer intent only comes through
        // nextStarted, and the screen finishes itself after starting it.
        assertTrue(Utils.INTERS_SHOWING);
        Intent viewer = nextStarted(screen);
        assertEquals(ViewBillWebActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("https://bill.pitc.com.pk/mepcobill/general/18152241309230", viewer.getStringExtra("billurl"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void bannerAndNativeAdsFillTheirFrames() {
        // One fill per screen: this one for MainActivity's banner, the next for the native ad on
        // GetRefNoActivity.
        MobileAds.fillNextLoad();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FrameLayout bannerFrame = main.findViewById(R.id.fl_ad_place_id);
        AdView banner = (AdView) bannerFrame.getChildAt(0);
        assertEquals(main.getString(R.string.banner_ad_id), banner.getAdUnitId());

        MobileAds.fillNextLoad();
        GetRefNoActivity screen = Robolectric.buildActivity(GetRefNoActivity.class,
                new Intent().putExtra("pos", 0)).setup().get();
        idle();
        FrameLayout nativeFrame = screen.findViewById(R.id.fl_ad_native);
        assertNotNull(NativeAdUniType.mNativeAd);
        // Looks up the loaded ad's headline among the frame's texts, tying what the frame shows to
        // the ad held in NativeAdUniType.
        textView(nativeFrame, NativeAdUniType.mNativeAd.getHeadline());
    }
}
