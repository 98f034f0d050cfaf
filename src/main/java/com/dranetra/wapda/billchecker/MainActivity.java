/*
 * Runs the home screen of a bill-checking app: a two-column grid of eleven power distribution
 * companies, two shortcut cards, a navigation drawer, push-notification setup and banner,
 * interstitial and native ads. Company taps and card taps share one static click counter. Every
 * Nth tap, with N read from preferences, shows an interstitial instead of navigating; the pending
 * target is kept in regMobilePos and mPosition, and onAdClosedC completes the navigation. The
 * banner container is hidden while the drawer or a dialog covers the screen and is restored when
 * it closes. Back opens an exit dialog that can chain into a rating dialog, and only these two
 * dialogs reach the default back handling.
 */
package com.dranetra.wapda.billchecker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.navigation.NavigationView;
import com.dranetra.wapda.billchecker.ads.BannerAdsAdaptive;
import com.dranetra.wapda.billchecker.ads.InterstitialAdsCustom;
import com.dranetra.wapda.billchecker.ads.NativeAdUniType;
import com.dranetra.wapda.billchecker.calculator.ElectricityCalculator;
import com.dranetra.wapda.billchecker.customAdapters.CompaniesNameIconAdapter;
import com.dranetra.wapda.billchecker.helpers.SharedPref;
import com.dranetra.wapda.billchecker.helpers.SharedPrefHelper;
import com.dranetra.wapda.billchecker.helpers.Utils;
import com.onesignal.OneSignal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the adapter's company-click listener and as the interstitial callback receiver; both
 * paths end by starting another activity.
 */
public class MainActivity extends AppCompatActivity implements
        CompaniesNameIconAdapter.CompanyClickedListener,
        InterstitialAdsCustom.InterstitialAdListenerCustom {

    /**
     * Parallel arrays: index i in companiesName, areaName and companiesImage describes the same
     * company, and each holds eleven entries. The adapter receives all three together, so adding a
     * company means appending to all three at the same index. Index 10 is handled separately in
     * onCompanyClicked.
     */
    public static final String[] companiesName = {"IESCO", "MEPCO",
            "PESCO", "GEPCO", "QESCO", "FESCO", "HESCO", "SEPCO", "TESCO", "LESCO", "K-Electric"};
    public static final String[] areaName = {"Islamabad", "Multan",
            "KPK", "Gujranwala", "Quetta", "Faisalabad", "Hyderabad", "Sukkar",
            "Tribal", "Lahore", "Karachi"};
    public static final Integer[] companiesImage = {R.drawable.iesco,
            R.drawable.mepco_logo, R.drawable.pesco, R.drawable.gepco, R.drawable.qesco,
            R.drawable.fesco, R.drawable.hesco, R.drawable.sepco, R.drawable.tesco, R.drawable.lesco
            , R.drawable.ke_logo};

    /**
     * Static, so the count survives activity recreation and is shared by every MainActivity
     * instance. Both cards and the company grid increment it, so they all count toward the same
     * interstitial cadence.
     */
    private static int numClicks = 0;
    public static final String TAG = "IntersAd3";
    /**
     * Company position saved before an interstitial is shown, so onAdClosedC can open
     * GetRefNoActivity for it afterwards.
     */
    private int mPosition;
    private CardView calculateBillBtn;
    private CardView consumerMobileRegistrationBtn;
    private SharedPrefHelper mSharedPrefHelper;

    /**
     * Registration link read when its card is tapped and kept here so onAdClosedC can open it
     * after an ad.
     */
    private String urlFinal_;
    private Toolbar toolbar;
    private AppBarConfiguration mAppBarConfiguration;

    private RequestQueue mRequestQueue;
    private Utils mUtils;

    private FrameLayout flAdPlace;
    private TextView appVersion;
    private String vNum;

    private BannerAdsAdaptive bannerAdsAdaptive;
    private InterstitialAdsCustom interstitialAdsCustom;

    /**
     * Replaced on every loadDataFromBackend call, so onDestroy only sees the most recent executor.
     */
    private ExecutorService mExS;

    private String userAgeUrl = "https://billapp.example/myapis/apibillnew.php";

    /**
     * Pending target after an interstitial: 22 opens the registration web page, 23 opens the
     * calculator, and any other value opens the company at mPosition. Each direct navigation
     * resets it to 0.
     */
    private int regMobilePos = 0;
    /**
     * Set to 1 while the exit dialog hands over to the rating dialog, telling the exit dialog's
     * dismiss listener to leave the banner hidden.
     */
    private int dialogFullCloseOrNotExit = 0;
    private int dialogFullCloseOrNotRate = 0;
    private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls below, which would otherwise find no views.
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mSharedPrefHelper = new SharedPrefHelper(this);
        //init variables
        mRequestQueue = Volley.newRequestQueue(this);
        mUtils = new Utils(this);

        flAdPlace = findViewById(R.id.fl_ad_place_id);
        // The helper is created unconditionally so the lifecycle methods can resume, pause and
        // destroy it; loading is gated separately below.
        bannerAdsAdaptive = new BannerAdsAdaptive(this, flAdPlace, false);

        // Both preference lookups default to true, so with no stored values a collapsible top
        // banner is loaded.
        if (SharedPref.getInstance(this)
                .getBooleanPref("banner_ads_show", true)) {
            bannerAdsAdaptive.loadBannerAd("top",
                    SharedPref.getInstance(this)
                            .getBooleanPref("banner_collapsible_on_off_main",
                                    true));
        }

        //One Signal Push Notification Library Code Started

        //call one signal push notification func start
        oneSignalPushNotifFun();
        //One Signal Push Notification Library Code Ended

        //call navigation drawer and its items
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

        try {
            // Reads versionName from the installed package; if the lookup fails, the label shows
            // "V: 0.0".
            vNum = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            vNum="0.0";
        }
        appVersion = findViewById(R.id.app_version);
        appVersion.setText("V: "+vNum);

        // The subclassed toggle hides the banner container while the drawer is fully open and
        // shows it again once the drawer is fully closed.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            //Called when a drawer has settled in a completely closed state.
            public void onDrawerClosed(View view) {
                flAdPlace.setVisibility(View.VISIBLE);
                super.onDrawerClosed(view);
            }

            //Called when a drawer has settled in a completely open state.
            public void onDrawerOpened(View drawerView) {
                flAdPlace.setVisibility(View.GONE);
                super.onDrawerOpened(drawerView);
            }

        };

        drawer.addDrawerListener(toggle);
        toggle.setDrawerIndicatorEnabled(true);
        // Called after the listener is attached so the toolbar indicator matches the drawer's
        // current state.
        toggle.syncState();

        // Every item, including unknown ones, closes the drawer; returning false leaves the tapped
        // item unhighlighted.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {

                switch (menuItem.getItemId()) {
                    case R.id.nav_about_us:
                        showAlertAboutUs();
                        break;
                    case R.id.nav_disclaimer:
                        showAlertDisclaimer();
                        break;
                    case R.id.nav_more_apps:
                        Utils.moreApps(MainActivity.this);
                        break;
                    case R.id.nav_e_calculator:
                        startActivity(new Intent(MainActivity.this, ElectricityCalculator.class));
                        break;
                    case R.id.nav_rate_us:
                        // 0 marks a call from the drawer, so a low rating only shows a thank-you
                        // toast instead of leaving the activity.
                        showRateUsDialog(0);
                        break;
                    case R.id.nav_share_app:
                        Utils.shareApp(MainActivity.this);
                        break;
                    case R.id.nav_saving_tips:
                        startActivity(new Intent(MainActivity.this, EnergySavingActivity.class));
                        break;
                    case R.id.nav_privacy_policy:
                        // Opens the privacy page in whatever app handles ACTION_VIEW for a web
                        // address.
                        Intent intent_ = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://billapp.example/privacy_policy/privacy_policy_wapda_bill_app.html"));
                        startActivity(intent_);
                        break;
                    default:
                        break;
                }
                drawer.close();
                return false;
            }
        });

        consumerMobileRegistrationBtn = findViewById(R.id.cv_consumer_mobile_reg_id);
        consumerMobileRegistrationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tap gating: with clickCountCompany at 2, taps 1 and 3 navigate at once, while
                // taps 2 and 4 show an interstitial if one is loaded. When no ad is loaded, every
                // tap navigates.
                numClicks++;
                // Set before the check so that onAdClosedC opens the registration page if an ad is
                // shown.
                regMobilePos = 22;
                urlFinal_ = mSharedPrefHelper.getCONSUMERMOBILEREGWEBLINK();
                if (InterstitialAdsCustom.mInterstitialAd == null || numClicks % Utils.clickCountCompany != 0) {
                    startActivity(new Intent(MainActivity.this, ViewBillWebActivity.class)
                            .putExtra("billurl", urlFinal_));
                    // Reset after a direct start, so a later ad closed after a company tap does
                    // not reopen this page.
                    regMobilePos = 0;
                } else {
                    // interstitialAdsCustom stays null when "show_interstitial_companies" is off,
                    // because onResume then skips creating it, while the static ad can still be
                    // loaded. The catch falls back to onAdClosedC, which navigates straight away.
                    try {
                        interstitialAdsCustom.showInterstitialAds(MainActivity.this,true);
                    } catch (NullPointerException npe) {
                        onAdClosedC();
                    }
                }
            }
        });

        calculateBillBtn = findViewById(R.id.cv_calc_bill_id);
        calculateBillBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                numClicks++;
                // Uses the same cadence as the registration card; 23 sends onAdClosedC to the
                // calculator.
                regMobilePos = 23;
                if (InterstitialAdsCustom.mInterstitialAd == null || numClicks % Utils.clickCountCompany != 0) {
                    startActivity(new Intent(MainActivity.this, ElectricityCalculator.class));
                    regMobilePos = 0;
                } else {
                    try {
                        interstitialAdsCustom.showInterstitialAds(MainActivity.this,true);
                    } catch (NullPointerException npe) {
                        onAdClosedC();
                    }
                }
            }
        });


        //RecyclerView start
        RecyclerView recyclerView = findViewById(R.id.rv_companies_name_id);
        // Two columns; setHasFixedSize applies because the company list is a fixed array.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setHasFixedSize(true);

        // The activity passes itself as the CompanyClickedListener, so each tile tap reaches
        // onCompanyClicked with the grid position.
        RecyclerView.Adapter adapter = new CompaniesNameIconAdapter(MainActivity.this, companiesName,
                areaName, companiesImage, this);

        recyclerView.setAdapter(adapter);
        //RecyclerView end



    }

    @Override
    protected void onResume() {
        Log.i(TAG, "onResume: MainAct");
        if (bannerAdsAdaptive != null) {
            bannerAdsAdaptive.resumeBanner();
        }

        // The helper is created at most once per activity instance and only while the flag is on.
        // The listener is attached before loading starts, so every callback reaches this activity.
        if (interstitialAdsCustom == null && SharedPref.getInstance(this).getBooleanPref("show_interstitial_companies",true)) {
            Log.d(TAG, "onResume: Ads Context was null now Found" + this.getClass().getName());

            interstitialAdsCustom = new InterstitialAdsCustom(this);
            interstitialAdsCustom.setInterstitialAdListener(this);
            // mInterstitialAd is static, so an ad that is already loaded is reused rather than
            // requested again.
            if (InterstitialAdsCustom.mInterstitialAd == null && SharedPref.getInstance(this).getBooleanPref("show_interstitial_companies",true)) {
                Log.d(TAG, "onResume: Inters Ad was null so called" + this.getClass().getName());
                interstitialAdsCustom.callInterstitialAds();
            }
        }

        // Re-reads the click thresholds on every resume, so changed preference values apply when
        // the user returns to this screen.
        loadDataFromBackend();
        super.onResume();
    }

    // Pause the banner ad
    @Override
    public void onPause() {
        if (bannerAdsAdaptive != null) {
            bannerAdsAdaptive.pauseBanner();
        }
        super.onPause();
    }

    // Destroy the banner
    @Override
    protected void onDestroy() {
        if (bannerAdsAdaptive != null) {
            bannerAdsAdaptive.destroyBanner();
        }
        // Earlier executors were already shut down inside loadDataFromBackend; this covers the
        // latest one.
        if (mExS != null && !mExS.isShutdown()) {
            mExS.shutdown();
        }
        super.onDestroy();
    }

    private void loadDataFromBackend() {

        // The single task only posts back to the UI thread, so the static thresholds are assigned
        // on the main thread. Calling shutdown right after execute still lets the queued task run
        // and then releases the thread.
        mExS = Executors.newSingleThreadExecutor();
        mExS.execute(new Runnable() {
            @Override
            public void run() {
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both thresholds default to 2 when unset, meaning every second qualifying
                        // tap shows an ad.
                        Utils.clickCountCompany = SharedPref.getInstance(MainActivity.this)
                                .getIntPref("click_count_on_select_company",2);

                        Utils.clickCountRefNo = SharedPref.getInstance(MainActivity.this)
                                .getIntPref("click_count_on_reference_num",2);
                    }
                });
            }
        });
        mExS.shutdown();
    }

    private void oneSignalPushNotifFun() {
        // Logging set to help debug issues.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);

        // OneSignal Initialization
        OneSignal.initWithContext(this);
        // The SDK is initialised with the context before the app id is set.
        OneSignal.setAppId(ONESIGNAL_APP_ID);

        OneSignal.unsubscribeWhenNotificationsAreDisabled(true);  // OneSignal will automatically unsubscribe all notifications when the device notification permissions are disabled

        // In-app messages are paused and location is not shared, leaving push notifications
        // active; the final call asks the user for notification permission.
        OneSignal.pauseInAppMessages(true);
        OneSignal.setLocationShared(false);

        OneSignal.promptForPushNotifications();
    }

    /**
     * Sends a GET through the Volley queue, parses the response as a JSON object and copies its
     * string fields into SharedPrefHelper. This screen later reads the K-Electric link, its status
     * flag and the registration link from there. Every getString runs before any setter, so a
     * single missing key throws JSONException and nothing from that response is stored.
     */
    private void getDataUserAgent() {
        try {
            StringRequest stringrequest = new StringRequest(Request.Method.GET,
                    userAgeUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Toast.makeText(MainActivity.this, "Response: " + response, Toast.LENGTH_SHORT).show();
                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        String userAge = jsonObject.getString("userage");
                        String extraHead = jsonObject.getString("requestwith");
                        String host = jsonObject.getString("host");
                        String proxy = jsonObject.getString("proxy");
                        String acceptEncode = jsonObject.getString("acceptencode");
                        String acceptlang = jsonObject.getString("acceptlang");
                        String webLinkStatus = jsonObject.getString("weblinkstatus");
                        String weblinkgepcog = jsonObject.getString("weblinkgepcog");
                        String weblinkfescog = jsonObject.getString("weblinkfescog");
                        String weblinkiescog = jsonObject.getString("weblinkiescog");
                        String weblinkmepcog = jsonObject.getString("weblinkmepcog");
                        String weblinkpescog = jsonObject.getString("weblinkpescog");
                        String weblinkhescog = jsonObject.getString("weblinkhescog");
                        String weblinksepcog = jsonObject.getString("weblinksepcog");
                        String weblinkqescog = jsonObject.getString("weblinkqescog");
                        String weblinktescog = jsonObject.getString("weblinktescog");
                        String weblinklescostatus = jsonObject.getString("weblinklescostatus");
                        String weblinklesco = jsonObject.getString("weblinklesco");
                        String weblinkke = jsonObject.getString("weblinkke");
                        String netmetering = jsonObject.getString("netmetering");
                        String lescospecialstatus = jsonObject.getString("lescospecialstatus");
                        String lescospecialweblink = jsonObject.getString("lescospecialweblink");
                        String registerconsumerweblink = jsonObject.getString("registerconsumerweblink");

                        //Inters Shows
                        String showIntersSelectCompany = jsonObject.getString("showintersselectcompany");
                        boolean showISComp = Boolean.parseBoolean(showIntersSelectCompany);

                        try {
                            String clickscountcompany = jsonObject.getString("clickscountcompany");
                            int showcountcompany = Integer.parseInt(clickscountcompany);
                        } catch (Exception e) {

                        }

                        String showIntersOnGetRef = jsonObject.getString("showinterongetref");
                        boolean showIGR = Boolean.parseBoolean(showIntersOnGetRef);

                        try {
                            String clickscountgetref = jsonObject.getString("clickscountgetref");
                            int clicksCountGetRef = Integer.parseInt(clickscountgetref);
                        } catch (Exception e) {

                        }

                        String showIntersonbackpress = jsonObject.getString("showintersonbackpress");
                        boolean showIntersonBP = Boolean.parseBoolean(showIntersonbackpress);


                        mSharedPrefHelper.setUA(userAge);
                        mSharedPrefHelper.setExtraHead(extraHead);
                        mSharedPrefHelper.setHost(host);
                        mSharedPrefHelper.setProxy(proxy);
                        mSharedPrefHelper.setAcceptEncode(acceptEncode);
                        mSharedPrefHelper.setAcceptLang(acceptlang);
                        mSharedPrefHelper.setWebLinkStatus(webLinkStatus);
                        mSharedPrefHelper.setWEBLINKGEPCOG(weblinkgepcog);
                        mSharedPrefHelper.setWEBLINKFESCOG(weblinkfescog);
                        mSharedPrefHelper.setWEBLINKIESCOG(weblinkiescog);
                        mSharedPrefHelper.setWEBLINKMEPCOG(weblinkmepcog);
                        mSharedPrefHelper.setWEBLINKPESCOG(weblinkpescog);
                        mSharedPrefHelper.setWEBLINKHESCOG(weblinkhescog);
                        mSharedPrefHelper.setWEBLINKSEPCOG(weblinksepcog);
                        mSharedPrefHelper.setWEBLINKQESCOG(weblinkqescog);
                        mSharedPrefHelper.setWEBLINKTESCOG(weblinktescog);
                        mSharedPrefHelper.setWEBLINKLESCO(weblinklesco);
                        mSharedPrefHelper.setWebLinkStatusForLahore(weblinklescostatus);
                        mSharedPrefHelper.setWEBLINKKE(weblinkke);
                        mSharedPrefHelper.setNETMETERLINK(netmetering);
                        mSharedPrefHelper.setLESCOSPECIALSTATUS(lescospecialstatus);
                        mSharedPrefHelper.setLESCOSPECIALWEBLINK(lescospecialweblink);
                        mSharedPrefHelper.setCONSUMERMOBILEREGWEBLINK(registerconsumerweblink);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.i("temtest", "Exception :" + e);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(MainActivity.this, "Try Again", Toast.LENGTH_SHORT).show();
                }
            });

            // Adding to the queue returns immediately; Volley delivers onResponse or
            // onErrorResponse later on the main thread, where the toasts and preference writes
            // happen.
            mRequestQueue.add(stringrequest);
        } catch (IllegalStateException ise) {
            Log.i("temtest", "getDataUserAgent: " + ise);
        }


    }

    /**
     * fromExitDialog set to 1 means the dialog came from the exit dialog, so a low rating or the
     * later button finishes through the default back handling. With 0, the activity stays open.
     */
    private void showRateUsDialog(int fromExitDialog) {

        Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // requestFeature has to come before setContentView; the window throws if content is
        // already set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_rateus_dialog);
        dialog.setCancelable(true);
        dialog.show();

        // The banner is hidden while the dialog is up, and the dismiss listener below restores it.
        if (flAdPlace.getVisibility() == View.VISIBLE) {
            flAdPlace.setVisibility(View.GONE);
        }

        RatingBar ratingBar = dialog.findViewById(R.id.rating_bar);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                // Example: 4 or 5 stars calls Utils.rateUs. A rating of 3 or less takes the else
                // branch, which either leaves the activity or only thanks the user.
                if (rating > 3f) {
                    Utils.rateUs(MainActivity.this);
                    dialog.dismiss();
                } else {
                    if (fromExitDialog == 1) {
                        dialog.dismiss();
                        // Calls the superclass back handling directly, bypassing this class's
                        // override, so the exit dialog is not shown again.
                        MainActivity.super.onBackPressed();
                    } else {
                        dialog.dismiss();
                        Toast.makeText(MainActivity.this, "Thank You for Rating Us", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

        Button btn_later = dialog.findViewById(R.id.btn_later);
        btn_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogFullCloseOrNotRate = 1;
                dialog.dismiss();
                if (fromExitDialog == 1) {
                    MainActivity.super.onBackPressed();
                }
            }
        });

        // The dialog is cancelable, so this runs for a rating, the later button, the back key and
        // an outside tap alike.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (flAdPlace.getVisibility() == View.GONE) {
                    flAdPlace.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void showExitDialog() {
        Dialog dialog = new Dialog(MainActivity.this);
        // Reset on every show, so an earlier hand-off to the rating dialog cannot keep the banner
        // hidden this time.
        dialogFullCloseOrNotExit = 0;

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_backpress_dialog);
        dialog.setCancelable(true);
        dialog.show();

        FrameLayout fl_ad_place_holder_back_press;
        TextView btn_noThanks;
        TextView btn_rate_us;

        // A native ad is loaded into the dialog's placeholder only when "dialog_native_show" is
        // on, which is the default.
        if (SharedPref.getInstance(this).getBooleanPref("dialog_native_show",true)) {
            fl_ad_place_holder_back_press = dialog.findViewById(R.id.fl_ad_place_holder_back_press);
            NativeAdUniType nativeA = new NativeAdUniType(this, this, fl_ad_place_holder_back_press);
            nativeA.loadNativeAd();
        }


        btn_noThanks = dialog.findViewById(R.id.btn_no);
        btn_noThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dialogFullCloseOrNotExit = 0;
                // Superclass back handling is called, not this class's override, so the activity
                // closes instead of reopening this dialog.
                MainActivity.super.onBackPressed();
            }
        });

        btn_rate_us = dialog.findViewById(R.id.btn_rate);
        btn_rate_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Setting 1 makes the dismiss listener leave the banner hidden; the rating dialog
                // shown next restores it when it is dismissed.
                dialogFullCloseOrNotExit = 1;
                showRateUsDialog(1);
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // The flag stays 0 unless Rate was pressed, so No thanks, the back key and an
                // outside tap all restore the banner.
                if (dialogFullCloseOrNotExit == 0) {
                    flAdPlace.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void showAlertAboutUs() {
        final Dialog dialog = new Dialog(MainActivity.this);
        // The dialog has no title and ignores outside taps, so only the close button, more apps or
        // the back key dismiss it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.about_us_dialog);
        dialog.setCanceledOnTouchOutside(false);

        // A transparent decor view lets only the layout's own background show.
        dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);

        Button moreApps = dialog.findViewById(R.id.btn_more_apps_about_us_id);

        ImageButton btnClose = dialog.findViewById(R.id.btn_close_about_us_id);

        moreApps.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Utils.moreApps(MainActivity.this);
                dialog.dismiss();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void showAlertDisclaimer() {
        final Dialog dialog = new Dialog(MainActivity.this);
        // Same setup as the about dialog; here more apps dismisses the dialog before opening
        // Utils.moreApps.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.disclaimer_dialog);
        dialog.setCanceledOnTouchOutside(false);

        dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);

        Button moreApps = dialog.findViewById(R.id.btn_more_apps_disc_us_id);

        ImageButton btnClose = dialog.findViewById(R.id.btn_close_disc_us_id);

        moreApps.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Utils.moreApps(MainActivity.this);
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // The banner is hidden before the exit dialog appears; the exit or rating dialog's dismiss
        // listener brings it back.
        flAdPlace.setVisibility(View.GONE);
        showExitDialog();
    }

    @Override
    public void onCompanyClicked(int position) {

        numClicks++;

        // Position 10 is K-Electric, the last array entry. It skips interstitials and
        // GetRefNoActivity and goes straight to ViewBillWebActivityLK, though the tap still
        // advances numClicks.
        if (position == 10) {
            mUtils.showLoading();
            String billUrl;

            // The stored link is used only when the status equals "yes"; any other value falls
            // back to the fixed address.
            if (mSharedPrefHelper.getWebLinkStatus().equals("yes")) {
                billUrl = mSharedPrefHelper.getWEBLINKKE();
            } else {
                billUrl = "https://staging.ke.com.pk:24555/";
            }
            startActivity(new Intent(this, ViewBillWebActivityLK.class)
                    .putExtra("billurl", billUrl));
            // showLoading and hideLoading wrap only the startActivity call, which returns without
            // waiting for the new screen.
            mUtils.hideLoading();

        } else {
            // Stored for every non-K-Electric tap, so onAdClosedC knows which company to open.
            // regMobilePos is not changed here and relies on being 0 from an earlier reset.
            mPosition = position;
            // Example with clickCountCompany at 2: if this tap makes numClicks 5, the company
            // opens directly; at 6 an interstitial is shown when one is loaded.
            if (InterstitialAdsCustom.mInterstitialAd == null || numClicks % Utils.clickCountCompany != 0) {
                checkElectricBillDirect(mPosition);
            } else {
                try {
                    interstitialAdsCustom.showInterstitialAds(this,true);
                } catch (NullPointerException npe) {
                    onAdClosedC();
                }
            }
        }

    }

    /**
     * Passes the grid index as the "pos" extra; it uses the same indices as the company arrays.
     */
    private void checkElectricBillDirect(int pos) {
        Intent intent = new Intent(MainActivity.this, GetRefNoActivity.class);
        intent.putExtra("pos", pos);
        startActivity(intent);
    }

    /**
     * Called by the interstitial helper once an ad closes, and directly by the
     * NullPointerException fallbacks. Dispatches on regMobilePos, with company selection as the
     * default branch.
     */
    @Override
    public void onAdClosedC() {
        Log.i(TAG, "onAdClosedC: MainAct");
        if (regMobilePos == 22) {
            startActivity(new Intent(this, ViewBillWebActivity.class)
                    .putExtra("billurl", urlFinal_));
        } else if (regMobilePos == 23) {
            startActivity(new Intent(MainActivity.this, ElectricityCalculator.class));
        } else {
            checkElectricBillDirect(mPosition);
        }
        // the pending target has been handled, later ads fall back to company selection
        regMobilePos = 0;
    }

    /**
     * Only logs; no navigation starts here.
     */
    @Override
    public void onAdFailedC() {
        Log.i(TAG, "onAdFailedC: MainAct");
    }

    @Override
    public void onAdShowingC() {
        Log.i(TAG, "onAdShowingC: MainAct");
    }

    @Override
    public void onAdLoadedC() {
        Log.i(TAG, "onAdLoadedC: MainAct");
    }
}
