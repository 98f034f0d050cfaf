/*
 * Runs each screen test under Robolectric. Before every test it puts back the static counters, ad
 * slots and singletons the app keeps across activities, and the Remote Config system property, so
 * that tests pass in any order. The helpers drain the main looper, pop the next started intent and
 * search the view tree by text.
 */
package com.dranetra.wapda.billchecker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranetra.wapda.billchecker.ads.InterstitialAdsCustom;
import com.dranetra.wapda.billchecker.ads.NativeAdUniType;
import com.dranetra.wapda.billchecker.calculator.ContainerFragment;
import com.dranetra.wapda.billchecker.helpers.SharedPref;
import com.dranetra.wapda.billchecker.helpers.Utils;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Resets the app's static state between tests and holds the helpers the screen tests share. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void resetStaticState() {
        SharedPref.sSharedPref = null;
        InterstitialAdsCustom.mInterstitialAd = null;
        NativeAdUniType.mNativeAd = null;
        Utils.INTERS_SHOWING = false;
        Utils.clickCountCompany = 1;
        Utils.clickCountRefNo = 1;
        // These fields are private, so they are written by reflection; GetRefNoActivity's counter
        // restarts at 1, the other two at 0.
        ReflectionHelpers.setStaticField(MainActivity.class, "numClicks", 0);
        ReflectionHelpers.setStaticField(GetRefNoActivity.class, "numClicks", 1);
        ReflectionHelpers.setStaticField(ContainerFragment.class, "numClicks", 0);
        ReflectionHelpers.setStaticField(FirebaseRemoteConfig.class, "instance", null);
        ReflectionHelpers.setStaticField(MobileAds.class, "pendingFills", 0);
        // Cleared so that a Remote Config file chosen by one test never carries into the next;
        // useRemoteConfig sets it again.
        System.clearProperty("remoteconfig.url");
    }

    protected static void useRemoteConfig(File json) {
        System.setProperty("remoteconfig.url", json.toURI().toString());
    }

    protected static void idle() {
        // Runs every task queued on the main looper, including tasks posted from other threads
        // before the call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Intent nextStarted(Activity activity) {
        // Idles first, so that starts posted to the main thread have happened; each call then
        // consumes one started intent and returns null when none is left.
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Every TextView under the view, depth first, so a test can read or tap what the screen shows. */
    protected static List<TextView> texts(View view) {
        List<TextView> found = new ArrayList<>();
        // A parent is listed before its children, so the order follows the layout from top to
        // bottom.
        if (view instanceof TextView) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    protected static TextView textView(View root, String text) {
        // Returns the first match in that depth-first order; when no view shows the text, the
        // AssertionError fails the test.
        for (TextView tv : texts(root)) {
            if (tv.getText().toString().equals(text)) {
                return tv;
            }
        }
        throw new AssertionError("no view shows " + text);
    }
}
