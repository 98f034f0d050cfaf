/*
 * Shows one bill in a full-screen WebView and offers buttons to share it as an image, print it, or
 * open a second bill page in another screen. onCreate reads the bill URL and reference number from
 * the launching Intent, shows a progress dialog and calls bgTask, which downloads the page on a
 * background thread and passes the HTML to the UI thread for display. The progress dialog is
 * shared state: bgTask and startWebView dismiss it, and onBackPressed uses its visibility to
 * decide what a back press does. Banner ads follow the pause, resume and destroy callbacks, and an
 * interstitial helper created in onResume can hold back the final back navigation until
 * onAdClosedC finishes the activity.
 */
package com.dranetra.wapda.billchecker;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dranetra.wapda.billchecker.ads.BannerAdsAdaptive;
import com.dranetra.wapda.billchecker.ads.InterstitialAdsCustom;
import com.dranetra.wapda.billchecker.helpers.SharedPref;
import com.dranetra.wapda.billchecker.helpers.SharedPrefHelper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Activity that also listens for interstitial ad events, so that closing an ad shown on back press
 * can end the screen.
 */
@SuppressWarnings("ALL")
public class ViewBillWebActivityLesco extends AppCompatActivity implements InterstitialAdsCustom.InterstitialAdListenerCustom {

    private WebView webView;
    private ImageView backBtn;
    private BannerAdsAdaptive bannerAdsAdaptive;
    private ProgressDialog progressDialog;
    private String billUrl, responseStr, refNo;
    private InterstitialAdsCustom interstitialAdsCustom;
    private SharedPrefHelper mSharedPrefHelper;
    private ExecutorService mExeService;
    /**
     * Storage permissions checked before the share button writes the rendered bill into the shared
     * image store.
     */
    String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private ImageView btn_share, btn_print;
    /**
     * Static, so the count of taps on the duplicate-bill button is kept across every instance of
     * this activity in the process.
     */
    private static int numClicks;
    private Button btnGetDupBill;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, otherwise the window
        // rejects it once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_view_bill_web_lesco);
        // A single-thread executor runs the download from bgTask off the UI thread; onDestroy
        // shuts it down.
        mExeService = Executors.newSingleThreadExecutor();
        mSharedPrefHelper = new SharedPrefHelper(this);

        btnGetDupBill = findViewById(R.id.btn_duplicate_bill);
        webView = findViewById(R.id.mywebview);

        progressDialog = new ProgressDialog(ViewBillWebActivityLesco.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(true);
        // The dialog stays up until bgTask's UI step or a back press dismisses it.
        progressDialog.show();

        backBtn = findViewById(R.id.btn_back_print_sc_id);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // If this extra is missing, the URL constructor in bgTask throws, the exception is caught
        // and the placeholder response is shown instead.
        billUrl = getIntent().getStringExtra("billurl");
        Log.d("jjj", "onCreate: " + billUrl);
        refNo = getIntent().getStringExtra("refno");

        btnGetDupBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Splits the reference number by position: for "12345678901234" the batch is "12",
                // the subdivision "34567" and the reference "8901234". refNo must be non-null and
                // at least 7 characters long, or substring throws.
                numClicks = numClicks + 1;
                String batchNo = refNo.substring(0, 2);
                String subDiv = refNo.substring(2, 7);
                String refno = refNo.substring(7);
                String str1 = "BatchNo=" + batchNo;
                String str2 = "&SubDiv=" + subDiv;
                String str3 = "&RefNo=" + refno;
                String urlOfficial = "http://www.lesco.gov.pk:36269/BillNew.aspx?" + str1 + str2 + str3;
                // When the stored flag equals exactly "yes", a saved link replaces the whole built
                // URL, so the three split parts are not used.
                if(mSharedPrefHelper.getWebLinkStatusForLahore().equals("yes")){
                    urlOfficial = mSharedPrefHelper.getWEBLINKLESCO();
                }
                // The next screen reads its address from the same "billurl" extra key that this
                // activity reads.
                startActivity(new Intent(ViewBillWebActivityLesco.this,ViewBillWebWOZoom.class)
                        .putExtra("billurl",urlOfficial));
            }
        });

        bannerAdsAdaptive = new BannerAdsAdaptive(this, findViewById(R.id.fl_ad_place_id),false);
        // Both preferences default to true, so the banner loads, in collapsible form, unless they
        // are turned off.
        if (SharedPref.getInstance(this).getBooleanPref("banner_ads_show_web_v",true)){
            bannerAdsAdaptive.loadBannerAd("bottom", SharedPref.getInstance(this).getBooleanPref("banner_collapsible_on_off", true));
        }

        btn_print = findViewById(R.id.btn_print);
        btn_share = findViewById(R.id.btn_share);
        // The download starts before the print listener is attached, but nothing is displayed
        // until bgTask posts its UI step.
        bgTask();
        shareBill();
        btn_print.setVisibility(View.VISIBLE);
        btn_share.setVisibility(View.VISIBLE);

        btn_print.setOnClickListener(v->{
            createWebPrintJob(webView);

        });
    } //# end of onCreate()

    private void bgTask() {
        mExeService.execute(new Runnable() {
            @Override
            public void run() {
                // Lines are appended with no separator, so the loaded HTML keeps none of the
                // server's line breaks.
                StringBuilder stringBuilder = new StringBuilder();
                // Placeholder content shown when the download fails
                String response = "xyz";

                try {
                    URL url = new URL(billUrl);
                    // try-with-resources closes the reader even if reading fails partway; any
                    // exception leaves response at its placeholder value.
                    try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(url.openStream()))) {
                        String line;
                        while ((line = bufferedReader.readLine()) != null) {
                            stringBuilder.append(line);
                        }
                    }
                    response = stringBuilder.toString();
                    Log.i("TAG", "run: " + response);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                Log.i("TAG", "SpecialException : " + response);
                Log.i("TAG", "Special : " + response);
                // Written on the worker thread and read only inside the runnable posted below,
                // which runs after this assignment.
                responseStr = response;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            responseStr.split("&&&");
                            WebSettings webSettings = webView.getSettings();
                            webSettings.setJavaScriptEnabled(true);
                            // A null base URL loads the HTML against about:blank, so relative
                            // links and resources in the page do not resolve to the bill server.
                            webView.loadDataWithBaseURL(null, responseStr, "text/html", "utf-8", null);
                            // The duplicate-bill button appears only after this step, whether the
                            // real page or the placeholder was loaded.
                            btnGetDupBill.setVisibility(View.VISIBLE);
                            progressDialog.dismiss();
                        } catch (java.lang.NullPointerException e) {
                            Log.i("TAG", "run: " + e + "\n" + responseStr);
                        }
                    }
                });
            }
        });
    }

    /**
     * Sets up the WebView with JavaScript, zoom controls, file access and a desktop browser user
     * agent, shows a fresh progress dialog and loads a fixed HTML bill table, dismissing the
     * dialog when that page finishes.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void startWebView(String billUrl) {

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSaveFormData(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setUserAgentString("Mozilla/5.0 (Macintosh; Intel Mac OS X 10_11_6) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/11.1.2 Safari/605.1.15");

        // Replaces the dialog held in the field, so later dismiss calls act on this new one.
        progressDialog = new ProgressDialog(ViewBillWebActivityLesco.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(true);
        progressDialog.show();

        webView.loadDataWithBaseURL(null, "1&&&<table width=100% border=0 cellspacing=0 cellpadding=5>        <tr>           <td colspan=2> <h2><strong>Ref No : 00 00000 0000000U</strong></h2></td>        </tr>        <tr>           <td width=30%><strong>BILLING</strong></td>          <td></td>        </tr>        <tr>           <td>Customer Name</td>          <td><strong>JOHN DOE S/O RICHARD ROE</strong></td>        </tr>        <tr>           <td>Address</td>          <td><strong>HOUSE 1 SAMPLE TOWN </strong></td>        </tr>        <tr>           <td>Last Bill Month</td>          <td><strong>OCT 22</strong></td>        </tr>        <tr>           <td>Meter Reading Date</td>          <td><strong></strong></td>        </tr>        <tr>           <td>Bill Issue Date</td>          <td><strong>14 OCT 22</strong></td>        </tr>        <tr>           <td>Due Date</td>          <td><strong>21 OCT 22</strong></td>        </tr>        <tr>           <td><p>Amount Payable Within Due Date</p></td>          <td><strong>13535</strong></td>        </tr>        <tr>           <td>Amount Payable After Due Date</td>          <td><strong>14664</strong></td>        </tr>        <tr>           <td>&nbsp;</td>          <td>&nbsp;</td>        </tr>        <tr>           <td colspan=2><div align=center></div></td>        </tr>      </table>", "text/html", "utf-8", null);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressDialog.dismiss();
            }
        });
    }

    Bitmap bitmap;
    Canvas canvas_bill;

    /**
     * Attaches the share handler: the bill is drawn from the WebView into a bitmap, saved as a
     * JPEG in MediaStore and sent through a chooser.
     */
    public void shareBill() {
        btn_share.setOnClickListener(view1 -> {
            // When permissions are missing, checkPermissions starts a request and returns false,
            // so this tap shows "Permission Denied"; the user taps again after granting.
            if (checkPermissions()) {
                // The bitmap matches the WebView's current on-screen size, so only the visible
                // part of the page is captured.
                bitmap = Bitmap.createBitmap(webView.getWidth(), webView.getHeight(), Bitmap.Config.ARGB_8888);
                canvas_bill = new Canvas(bitmap);
                webView.draw(canvas_bill);

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/jpeg");
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "title");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                // Each share inserts a new image row; nothing here deletes it later.
                Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                OutputStream outstream;
                try {
                    outstream = getContentResolver().openOutputStream(uri);
                    // Quality 100 is the highest JPEG setting; the stream is closed before the URI
                    // is shared so the image is fully written.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outstream);
                    outstream.close();

                } catch (Exception e) {
                    System.err.println(e.toString());
                    Toast.makeText(this, "Unable to share the bill", Toast.LENGTH_SHORT).show();
                    // If writing fails, a toast is shown and no share intent is sent.
                    return;
                }

                shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(shareIntent, "Share Image"));
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private boolean checkPermissions() {
        int result;
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String p : permissions) {
            result = ContextCompat.checkSelfPermission(this, p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            // Only the permissions not yet granted are requested, with code 100, which
            // onRequestPermissionsResult checks for.
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 100);
            return false;
        }
        return true;
    }

    private void createWebPrintJob(WebView webView) {
        // On versions below Lollipop the print button does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            PrintManager printManager = (PrintManager) this.getSystemService(Context.PRINT_SERVICE);
            // The adapter prints whatever the WebView currently shows, with default print
            // attributes.
            PrintDocumentAdapter printdocumentadapter = webView.createPrintDocumentAdapter("Printbill");
            String jobName = " Printbill Job";
            printManager.print(jobName, printdocumentadapter, new PrintAttributes.Builder().build());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100 && grantResults.length > 0) {
            int result = grantResults[0];

        }
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes an open progress dialog; later presses go on to the ad
        // or navigation branches.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        } else if (InterstitialAdsCustom.mInterstitialAd != null && mSharedPrefHelper.getShowIntersOnBackPress()) {
            try {
                interstitialAdsCustom.showInterstitialAds(ViewBillWebActivityLesco.this, true);
            } catch (java.lang.NullPointerException e) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (bannerAdsAdaptive != null) {
            bannerAdsAdaptive.destroyBanner();
        }
        webView.destroy();
        // shutdown stops new tasks from starting but lets a download already running finish.
        mExeService.shutdown();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerAdsAdaptive != null) {
            bannerAdsAdaptive.resumeBanner();
        }

        // The helper is created at most once per activity instance and only when the preference
        // allows it.
        if (interstitialAdsCustom == null && mSharedPrefHelper.getShowIntersGetRefNo()) {
            Log.i("IntersAd3", "in Web View: Ads Context was null now Found" + this.getClass().getName());
            interstitialAdsCustom = new InterstitialAdsCustom(this);
            interstitialAdsCustom.setInterstitialAdListener(this);
            // A new ad is requested only when no shared ad is already loaded.
            if (InterstitialAdsCustom.mInterstitialAd == null) {
                Log.i("IntersAd3", "onResume: Inters Ad was null so called" + this.getClass().getName());
                interstitialAdsCustom.callInterstitialAds();
            }
        }
    }

    @Override
    public void onPause() {
        if (bannerAdsAdaptive != null) {
            bannerAdsAdaptive.pauseBanner();
        }

        super.onPause();
    }

    @Override
    public void onAdLoadedC() {
    }

    @Override
    public void onAdFailedC() {

    }

    @Override
    public void onAdShowingC() {
    }

    @Override
    public void onAdClosedC() {
        // After the ad closes, the deferred back navigation is completed and the screen finished.
        webView.destroy();
        super.onBackPressed();
        this.finish();
    }
}
