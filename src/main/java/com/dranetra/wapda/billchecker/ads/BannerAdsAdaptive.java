/*
 * Puts one AdMob banner into a given frame and passes the activity's lifecycle on to it.
 * loadBannerAd destroys any earlier banner, builds a fresh AdView sized by getAdSize, makes it the
 * frame's only child and requests an ad. When collapsible is true, the request asks for a
 * collapsible banner through the AdMob network extras. resumeBanner, pauseBanner and destroyBanner
 * act on the current banner and do nothing before the first load or after destroyBanner.
 */
package com.dranetra.wapda.billchecker.ads;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.FrameLayout;

import com.dranetra.wapda.billchecker.R;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class BannerAdsAdaptive {

    private static final String TAG = "BannerAd";

    private final Activity mActivity;
    private final FrameLayout mFrame;
    private final boolean mStandardSize;
    private AdView mAdView;

    // standardSize: true for the standard 320x50 banner, false for an adaptive banner as wide
    // as the frame (the screen's width before the frame is laid out).
    public BannerAdsAdaptive(Activity activity, FrameLayout frame, boolean standardSize) {
        this.mActivity = activity;
        this.mFrame = frame;
        this.mStandardSize = standardSize;
    }

    // position: "top" or "bottom", where a collapsible banner sits and collapses to.
    public void loadBannerAd(String position, boolean collapsible) {
        // Each load replaces the banner, so calling this twice leaves one AdView in the frame, and
        // the old one is destroyed first.
        if (mAdView != null) {
            mAdView.destroy();
        }
        mAdView = new AdView(mActivity);
        mAdView.setAdUnitId(mActivity.getString(R.string.banner_ad_id));
        mAdView.setAdSize(getAdSize());
        mFrame.removeAllViews();
        mFrame.addView(mAdView);

        AdRequest.Builder builder = new AdRequest.Builder();
        if (collapsible) {
            Bundle extras = new Bundle();
            extras.putString("collapsible", position);
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.i(TAG, "onAdLoaded: " + mActivity.getClass().getName());
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i(TAG, "onAdFailedToLoad: " + loadAdError.getMessage());
            }
        });
        mAdView.loadAd(builder.build());
    }

    private AdSize getAdSize() {
        if (mStandardSize) {
            return AdSize.BANNER;
        }
        DisplayMetrics outMetrics = mActivity.getResources().getDisplayMetrics();
        // Before layout the frame's width is 0, so the screen width is used instead. For example,
        // a 1080-pixel screen at density 2.75 gives (int) (1080 / 2.75) = 392 dp as the adaptive
        // width.
        float widthPixels = mFrame.getWidth();
        if (widthPixels == 0) {
            widthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (widthPixels / outMetrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mActivity, adWidth);
    }

    public void resumeBanner() {
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    public void pauseBanner() {
        if (mAdView != null) {
            mAdView.pause();
        }
    }

    public void destroyBanner() {
        if (mAdView != null) {
            mAdView.destroy();
            // Clearing the field turns later resume and pause calls into no-ops until loadBannerAd
            // runs again.
            mAdView = null;
        }
    }
}
