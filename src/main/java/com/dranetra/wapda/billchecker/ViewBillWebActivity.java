/*
 * Shows a bill page in the inherited WebView and adds ads, printing and sharing to the base
 * viewer. onCreate wires the print and share buttons, and loadBill sends the stored request
 * settings with the page load. The banner follows the activity lifecycle, and the interstitial
 * helper is built lazily in onResume. onBackPressed may show that interstitial instead of leaving;
 * when the ad closes, onAdClosedC finishes the screen, so back still ends up closing it.
 */
package com.dranetra.wapda.billchecker;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dranetra.wapda.billchecker.ads.BannerAdsAdaptive;
import com.dranetra.wapda.billchecker.ads.InterstitialAdsCustom;
import com.dranetra.wapda.billchecker.helpers.SharedPref;
import com.dranetra.wapda.billchecker.helpers.SharedPrefHelper;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class ViewBillWebActivity extends ViewBillWebActivityLK implements InterstitialAdsCustom.InterstitialAdListenerCustom {

    private BannerAdsAdaptive bannerAdsAdaptive;
    private InterstitialAdsCustom interstitialAdsCustom;
    private SharedPrefHelper mSharedPrefHelper;
    String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate so that loadBill, which reads it, finds it set even if the
        // base class calls loadBill from its own onCreate.
        mSharedPrefHelper = new SharedPrefHelper(this);
        super.onCreate(savedInstanceState);

        bannerAdsAdaptive = new BannerAdsAdaptive(this, findViewById(R.id.fl_ad_place_id), false);
        // The banner is requested only when the stored flag allows it, which defaults to shown;
        // the second flag, also true by default, picks the collapsible style.
        if (SharedPref.getInstance(this).getBooleanPref("banner_ads_show_web_v", true)) {
            bannerAdsAdaptive.loadBannerAd("bottom", SharedPref.getInstance(this).getBooleanPref("banner_collapsible_on_off", true));
        }

        findViewById(R.id.btn_print).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
                // Prints what the WebView renders through the system print service, using the
                // WebView's own print adapter and default attributes.
                printManager.print(" Printbill Job", webView.createPrintDocumentAdapter("Printbill"),
                        new PrintAttributes.Builder().build());
            }
        });

        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareBill();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_view_bill_web;
    }

    // sends the user agent and the headers stored from Remote Config, each only when set
    @Override
    protected void loadBill(String billUrl) {
        // An empty stored value counts as unset, so the WebView keeps its default user agent.
        if (!mSharedPrefHelper.getUA().isEmpty()) {
            webView.getSettings().setUserAgentString(mSharedPrefHelper.getUA());
        }
        // Example: with the encoding and language values stored blank, only X-Requested-With goes
        // in; with all three blank, an empty map is passed and the page loads with no extra
        // headers.
        Map<String, String> headers = new HashMap<>();
        if (!mSharedPrefHelper.getExtraHead().isEmpty()) {
            headers.put("X-Requested-With", mSharedPrefHelper.getExtraHead());
        }
        if (!mSharedPrefHelper.getAcceptEncode().isEmpty()) {
            headers.put("Accept-Encoding", mSharedPrefHelper.getAcceptEncode());
        }
        if (!mSharedPrefHelper.getAcceptLang().isEmpty()) {
            headers.put("Accept-Language", mSharedPrefHelper.getAcceptLang());
        }
        webView.loadUrl(billUrl, headers);
    }

    private void shareBill() {
        // The first missing permission triggers a request for both (request code 100) and ends the
        // share with a toast, so the user must tap share again after granting.
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, 100);
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Captures only what the WebView shows at its current size, not the whole page; the view
        // must be laid out, since Bitmap.createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(webView.getWidth(), webView.getHeight(), Bitmap.Config.ARGB_8888);
        webView.draw(new Canvas(bitmap));

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "title");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Inserts a new image row in the shared media store; the JPEG is written into that row,
        // and the same URI is what the share intent carries.
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try {
            OutputStream outstream = getContentResolver().openOutputStream(uri);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outstream);
            outstream.close();
        } catch (Exception e) {
            Log.e("ViewBillWeb", "shareBill: " + e);
            Toast.makeText(this, "Unable to share the bill", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(shareIntent, "Share Image"));
    }

    @Override
    public void onBackPressed() {
        // The ad is shown only when the page has finished loading (progress dialog hidden), an
        // interstitial already sits in the shared static slot and the back-press flag is on;
        // otherwise back works as usual.
        if (!progressDialog.isShowing() && InterstitialAdsCustom.mInterstitialAd != null
                && mSharedPrefHelper.getShowIntersOnBackPress()) {
            try {
                interstitialAdsCustom.showInterstitialAds(this, true);
            } catch (NullPointerException e) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        bannerAdsAdaptive.resumeBanner();
        // The helper is built at most once per activity; because the ad slot is static and shared,
        // a new load starts only when no other screen has left a loaded ad there.
        if (interstitialAdsCustom == null && mSharedPrefHelper.getShowIntersGetRefNo()) {
            interstitialAdsCustom = new InterstitialAdsCustom(this);
            interstitialAdsCustom.setInterstitialAdListener(this);
            if (InterstitialAdsCustom.mInterstitialAd == null) {
                interstitialAdsCustom.callInterstitialAds();
            }
        }
    }

    @Override
    public void onPause() {
        bannerAdsAdaptive.pauseBanner();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        bannerAdsAdaptive.destroyBanner();
        super.onDestroy();
    }

    @Override
    public void onAdClosedC() {
        // Closing the back-press interstitial completes the back action by finishing the screen.
        finish();
    }

    @Override
    public void onAdFailedC() {
    }

    @Override
    public void onAdShowingC() {
    }

    @Override
    public void onAdLoadedC() {
    }
}
