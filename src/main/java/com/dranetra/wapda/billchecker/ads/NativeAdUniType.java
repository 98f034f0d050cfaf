/*
 * Loads one AdMob native ad for an activity and shows it in a given frame. loadNativeAd builds an
 * AdLoader for the native ad unit. If the activity is finishing or destroyed when the ad arrives,
 * the ad is destroyed at once. Otherwise it replaces the static mNativeAd, whose previous ad is
 * destroyed, and populateNativeAdView binds it to the inflated ad_unified layout, which becomes
 * the frame's only child. A failed load is only logged and leaves the frame as it was.
 */
package com.dranetra.wapda.billchecker.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dranetra.wapda.billchecker.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public class NativeAdUniType {

    private static final String TAG = "NativeAd";

    // the last native ad shown, destroyed by the screen that showed it
    public static NativeAd mNativeAd;

    private final Context mContext;
    private final Activity mActivity;
    private final FrameLayout mFrame;

    public NativeAdUniType(Context context, Activity activity, FrameLayout frame) {
        this.mContext = context;
        this.mActivity = activity;
        this.mFrame = frame;
    }

    public void loadNativeAd() {
        AdLoader adLoader = new AdLoader.Builder(mContext, mContext.getString(R.string.native_advance_video_ad_id))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        Log.i(TAG, "onNativeAdLoaded: " + mActivity.getClass().getName());
                        // The load finishes later, so the activity may have closed by then; an ad
                        // that can never be shown is destroyed here instead of being kept.
                        if (mActivity.isFinishing() || mActivity.isDestroyed()) {
                            nativeAd.destroy();
                            return;
                        }
                        // Only one native ad is held across all instances, so the earlier one is
                        // destroyed before the new one takes its place, even if another screen
                        // shows it.
                        if (mNativeAd != null) {
                            mNativeAd.destroy();
                        }
                        mNativeAd = nativeAd;

                        NativeAdView adView = (NativeAdView) mActivity.getLayoutInflater()
                                .inflate(R.layout.ad_unified, mFrame, false);
                        populateNativeAdView(nativeAd, adView);
                        mFrame.removeAllViews();
                        mFrame.addView(adView);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i(TAG, "onAdFailedToLoad: " + loadAdError.getMessage());
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        TextView headline = adView.findViewById(R.id.ad_headline);
        TextView body = adView.findViewById(R.id.ad_body);
        Button callToAction = adView.findViewById(R.id.ad_call_to_action);

        headline.setText(nativeAd.getHeadline());
        body.setText(nativeAd.getBody());
        callToAction.setText(nativeAd.getCallToAction());

        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setCallToActionView(callToAction);
        adView.setNativeAd(nativeAd);
    }
}
