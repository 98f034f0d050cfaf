/*
 * Loads and shows AdMob interstitials and keeps the loaded ad in the static mInterstitialAd, so an
 * ad loaded by one instance can be shown by another. callInterstitialAds requests an ad and stores
 * it on success. showInterstitialAds shows the stored ad, sets Utils.INTERS_SHOWING while it is on
 * screen, clears the field when the ad is dismissed and can start the next load. The optional
 * listener hears each load result, the showing and the closing. The callbacks read mListener when
 * they fire, so a listener set after the request still hears them.
 */
package com.dranetra.wapda.billchecker.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.dranetra.wapda.billchecker.R;
import com.dranetra.wapda.billchecker.helpers.Utils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialAdsCustom {

    private static final String TAG = "IntersAd3";

    // the loaded interstitial, shared by every screen; null when none is ready
    public static InterstitialAd mInterstitialAd;

    private final Context mContext;
    private InterstitialAdListenerCustom mListener;

    public InterstitialAdsCustom(Context context) {
        this.mContext = context;
    }

    public void setInterstitialAdListener(InterstitialAdListenerCustom listener) {
        this.mListener = listener;
    }

    public void callInterstitialAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(mContext, mContext.getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        Log.i(TAG, "onAdLoaded: " + mContext.getClass().getName());
                        // A newer load overwrites an ad that was loaded but not yet shown.
                        mInterstitialAd = interstitialAd;
                        if (mListener != null) {
                            mListener.onAdLoadedC();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load leaves any earlier stored ad in place.
                        Log.i(TAG, "onAdFailedToLoad: " + loadAdError.getMessage());
                        if (mListener != null) {
                            mListener.onAdFailedC();
                        }
                    }
                });
    }

    // Shows mInterstitialAd (a NullPointerException when none is loaded, which callers catch).
    // loadNextAd: whether to load the next interstitial once this one is closed, so that the
    // next ad turn of the screen has one ready.
    public void showInterstitialAds(Activity activity, final boolean loadNextAd) {
        // The shown ad is kept locally because mInterstitialAd can change while the ad is on
        // screen. At dismissal the field is cleared only if it still holds this ad, so an ad that
        // another instance loaded in the meantime is kept.
        final InterstitialAd shownAd = mInterstitialAd;
        shownAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                Log.i(TAG, "onAdShowedFullScreenContent: ");
                Utils.INTERS_SHOWING = true;
                if (mListener != null) {
                    mListener.onAdShowingC();
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                Log.i(TAG, "onAdDismissedFullScreenContent: ");
                if (mInterstitialAd == shownAd) {
                    mInterstitialAd = null;
                }
                Utils.INTERS_SHOWING = false;
                if (mListener != null) {
                    mListener.onAdClosedC();
                }
                // The next request starts only after dismissal, so each shown ad leads to at most
                // one new load.
                if (loadNextAd) {
                    callInterstitialAds();
                }
            }
        });
        shownAd.show(activity);
    }

    public interface InterstitialAdListenerCustom {
        void onAdLoadedC();

        void onAdFailedC();

        void onAdShowingC();

        void onAdClosedC();
    }
}
