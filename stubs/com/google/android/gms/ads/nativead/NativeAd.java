// Stand-in for the Google Mobile Ads SDK's NativeAd: the texts of a native ad (the stand-in's
// sample texts when a load filled); destroy releases them.
package com.google.android.gms.ads.nativead;

public class NativeAd {

    private String headline;
    private String body;
    private String callToAction;

    public NativeAd(String headline, String body, String callToAction) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public void destroy() {
        headline = null;
        body = null;
        callToAction = null;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
