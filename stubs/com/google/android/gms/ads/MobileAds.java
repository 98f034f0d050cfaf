// Stand-in for the Google Mobile Ads SDK (AdMob). No ad network is rebuilt: every ad load
// (banner AdView.loadAd, InterstitialAd.load, native AdLoader.loadAd) reports no fill,
// onAdFailedToLoad with LoadAdError code 3 "No fill.", posted to the main looper.
// Test hook: MobileAds.fillNextLoad() makes the next single load, of any ad kind, fill
// instead (its success is posted to the main looper too); each call arms one more load.
package com.google.android.gms.ads;

public class MobileAds {

    private static int pendingFills;

    // Test hook: the next ad load of any kind fills.
    public static synchronized void fillNextLoad() {
        pendingFills++;
    }

    // Used by the stand-in's loaders: whether this load fills (using up one armed fill).
    public static synchronized boolean takeFill() {
        if (pendingFills == 0) {
            return false;
        }
        pendingFills--;
        return true;
    }
}
