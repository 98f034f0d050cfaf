package com.dranetra.wapda.billchecker;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.dranetra.wapda.billchecker.ads.InterstitialAdsCustom;
import com.dranetra.wapda.billchecker.helpers.SharedPref;
import com.dranetra.wapda.billchecker.helpers.SharedPrefHelper;
import com.dranetra.wapda.billchecker.helpers.Utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Splash screen. It fetches Remote Config and copies each value into SharedPref or
 * SharedPrefHelper for later screens. After about five seconds it opens MainActivity, either
 * directly or through a "Let's go" screen that may show an interstitial first.
 */
public class StartActivity extends AppCompatActivity {

    private LottieAnimationView lottieAnimationView;
    private TextView appName;
    private ExecutorService mExecutorService;
    private SharedPrefHelper mSharedPrefHelper;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    private boolean fetchDataFromFireB = false;
    private Button letsGoBtn;
    private InterstitialAdsCustom interstitialAdsCustom;
    public static final String TAG = "IntersAd3";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        appName = findViewById(R.id.splash_head_1);


        mSharedPrefHelper = new SharedPrefHelper(this);

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // A minimum fetch interval of 0 means every launch asks the server instead of reusing
        // cached values.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .setFetchTimeoutInSeconds(0)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        fetchConfigValueRemoteConfig();

        Utils.INTERS_SHOWING = true;
        // interstitialAdsCustom is always null here in onCreate, so only the stored preference
        // decides whether an ad is prepared.
        if (interstitialAdsCustom == null && (SharedPref.getInstance(this).getBooleanPref("splash_inters_show",true))){
            Log.i(TAG, "onCreate: Ads Context was null now Found"+ this.getClass().getName());

            interstitialAdsCustom = new InterstitialAdsCustom(this);

            interstitialAdsCustom.setInterstitialAdListener(new InterstitialAdsCustom.InterstitialAdListenerCustom() {
                @Override
                public void onAdLoadedC() {
                }

                @Override
                public void onAdFailedC() {
                }

                @Override
                public void onAdShowingC() {
                }

                // On the "Let's go" path this is the only way on to MainActivity once the ad has
                // been shown.
                @Override
                public void onAdClosedC() {
                    startActivity(new Intent(StartActivity.this, MainActivity.class));
                    finish();
                }
            });

            // mInterstitialAd is static, so an ad loaded by an earlier instance is reused rather
            // than requested again.
            if (InterstitialAdsCustom.mInterstitialAd == null) {
                Log.i(TAG, "onCreate: Inters Ad was null so called"+ this.getClass().getName());
                interstitialAdsCustom.callInterstitialAds();
            }

        }

        lottieAnimationView = findViewById(R.id.lav_splash);
        // The Lottie animation plays once and stays paused until the title slide ends.
        lottieAnimationView.setRepeatCount(0);
        lottieAnimationView.pauseAnimation();

        Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.slide);
        appName.startAnimation(myAnim);

        // The listener is attached before the first frame draws, so onAnimationEnd still fires for
        // the animation started above.
        myAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                lottieAnimationView.setVisibility(View.VISIBLE);
                lottieAnimationView.playAnimation();
                lottieAnimationView.setSpeed(.5f);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Five one-second sleeps give the fixed splash time. When shutdownNow in onDestroy
        // interrupts the sleep, the thread returns without posting, so a destroyed activity never
        // navigates.
        mExecutorService = Executors.newSingleThreadExecutor();
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                for (int progress = 0; progress < 5; progress++) {

                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }

                }
                // Changing views and starting activities must happen on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        lottieAnimationView.pauseAnimation();
                        lottieAnimationView.setVisibility(View.GONE);
                        if (SharedPref.getInstance(StartActivity.this).getBooleanPref("activate_start_screen_with_ad",false)){
                            // This replaces the whole splash layout. lottieAnimationView still
                            // points at the old, detached views, and the button exists only in the
                            // new layout.
                            setContentView(R.layout.activity_splash_w_ad);

                            letsGoBtn = findViewById(R.id.btnLetsGo);
                            letsGoBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // If an ad is loaded, navigation waits for onAdClosedC.
                                    // interstitialAdsCustom stays null when splash_inters_show was
                                    // false in onCreate, while the static ad may still be set. The
                                    // catch then sends the user on directly.
                                    if (InterstitialAdsCustom.mInterstitialAd != null) {
                                        try {
                                            interstitialAdsCustom.showInterstitialAds(StartActivity.this,true);
                                        } catch (NullPointerException e) {
                                            startActivity(new Intent(StartActivity.this, MainActivity.class));
                                            finish();
                                        }
                                    } else {
                                        startActivity(new Intent(StartActivity.this, MainActivity.class));
                                        finish();
                                    }
                                }
                            });
                        }else {
                            startActivity(new Intent(StartActivity.this, MainActivity.class));
                            finish();
                        }
                        Utils.INTERS_SHOWING = false;
                    }
                });
            }
        });
    }

    private void fetchConfigValueRemoteConfig() {
        // Passing the activity ties the listener to its lifecycle. The callback runs on the main
        // thread, so it can show a Toast and write preferences.
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                // Even on failure every value below is still read and saved. The getters then
                // return the last activated values, or Remote Config defaults for keys never
                // fetched.
                if (task.isSuccessful()) {
                    boolean updated = task.getResult();
                } else {
                    Toast.makeText(StartActivity.this, "Fetch failed",
                            Toast.LENGTH_SHORT).show();
                }

                // The key names read from Remote Config differ from the preference keys they are
                // saved under. Other screens look values up by the right-hand names.
                boolean showActiveStartScreenWithAd = mFirebaseRemoteConfig.getBoolean("_11StartScreenWithAdActivate");
                SharedPref.getInstance(StartActivity.this).savePref("activate_start_screen_with_ad",showActiveStartScreenWithAd);

                boolean splashNativeShow          = mFirebaseRemoteConfig.getBoolean("_1AdssplashNativeShow");
                SharedPref.getInstance(StartActivity.this).savePref("splash_native_show",splashNativeShow);

                boolean splashInterShow          = mFirebaseRemoteConfig.getBoolean("_1AdssplashInterShow");
                SharedPref.getInstance(StartActivity.this).savePref("splash_inters_show",splashInterShow);

                boolean bannerAdsShow     = mFirebaseRemoteConfig.getBoolean("_1AdsbannerAdsShow");
                SharedPref.getInstance(StartActivity.this).savePref("banner_ads_show",bannerAdsShow);

                boolean bannerAdsShowWebV          = mFirebaseRemoteConfig.getBoolean("_1AdsbannerAdsShowWebV");
                SharedPref.getInstance(StartActivity.this).savePref("banner_ads_show_web_v",bannerAdsShowWebV);

                boolean dialogNativeShow   = mFirebaseRemoteConfig.getBoolean("_1AdsdialogNativeShow");
                SharedPref.getInstance(StartActivity.this).savePref("dialog_native_show",dialogNativeShow);

                boolean getRefNative       = mFirebaseRemoteConfig.getBoolean("_1AdsgetRefNative");
                SharedPref.getInstance(StartActivity.this).savePref("home_native_show",getRefNative);

                boolean showIntersOnGetRefNo      = mFirebaseRemoteConfig.getBoolean("_1AdsshowIntersOnGetRefNo");
                SharedPref.getInstance(StartActivity.this).savePref("ref_num_interstitial",showIntersOnGetRefNo);
                // These three flags go into both SharedPref and SharedPrefHelper, so a reader of
                // either store sees the same value.
                mSharedPrefHelper.setShowIntersGetRefNo(showIntersOnGetRefNo);

                boolean showInterstitialInCompanies  = mFirebaseRemoteConfig.getBoolean("_1AdsshowInterstitialInCompanies");
                SharedPref.getInstance(StartActivity.this).savePref("show_interstitial_companies",showInterstitialInCompanies);
                mSharedPrefHelper.setShowIntersCompanySelect(showInterstitialInCompanies);

                boolean showBackPressInters          = mFirebaseRemoteConfig.getBoolean("_1AdsshowBackPressInters");
                SharedPref.getInstance(StartActivity.this).savePref("show_interstitial_back_press",showBackPressInters);
                mSharedPrefHelper.setShowIntersOnBackPress(showBackPressInters);

                boolean appOpenAdShow                = mFirebaseRemoteConfig.getBoolean("_1AdsAppOpenShow");
                SharedPref.getInstance(StartActivity.this).savePref("show_app_open_ad",appOpenAdShow);

                boolean bannerCollapsibleOnOff                = mFirebaseRemoteConfig.getBoolean("_1AdBannerCollapsible");
                SharedPref.getInstance(StartActivity.this).savePref("banner_collapsible_on_off",bannerCollapsibleOnOff);

                boolean bannerCollapsibleOnOffMain                = mFirebaseRemoteConfig.getBoolean("_1AdBannerCollapsible_main");
                SharedPref.getInstance(StartActivity.this).savePref("banner_collapsible_on_off_main",bannerCollapsibleOnOffMain);

                //click count
                int clicksCountOnSelectCompany = 2;
                try {
                    // The cast keeps only the low 32 bits of the long. For example, 4294967298
                    // (2^32 + 2) becomes 2, and a value that lands negative is reset by the check
                    // below.
                    clicksCountOnSelectCompany = (int) mFirebaseRemoteConfig.getLong("_1AdsclicksCountOnSelectCompany");
                }catch (Exception ignored){

                }
                // a failed fetch or a missing value reads 0: keep the default, a count of 0 divides by zero
                if (clicksCountOnSelectCompany < 1) clicksCountOnSelectCompany = 2;
                SharedPref.getInstance(StartActivity.this).savePref("click_count_on_select_company",clicksCountOnSelectCompany);

                //click count
                int clicksCountOnGetRefNo = 2;
                try {
                    clicksCountOnGetRefNo = (int) mFirebaseRemoteConfig.getLong("_1AdsclicksCountOnGetRefNo");
                }catch (Exception ignored){
                }
                // Same guard as for the company-select count.
                if (clicksCountOnGetRefNo < 1) clicksCountOnGetRefNo = 2;
                SharedPref.getInstance(StartActivity.this).savePref("click_count_on_reference_num",clicksCountOnGetRefNo);

                //check the ads bools are printing or not

                Log.d(TAG, "splashNativeShow: "+splashNativeShow
                        +"\n"+"splashInterShow"+splashInterShow+"\n"+"bannerAdsShow"+bannerAdsShow);

                Log.d(TAG, "bannerAdsShowWebV: "+bannerAdsShowWebV
                        +"\n"+"dialogNativeShow"+dialogNativeShow+"\n"+"getRefNative"+getRefNative);

                Log.d(TAG, "showIntersOnGetRefNo: "+showIntersOnGetRefNo
                        +"\n"+"showInterstitialInCompanies"+showInterstitialInCompanies+"\n"+"showBackPressInters"+showBackPressInters);

                Log.d(TAG, "appOpenAdShow: "+appOpenAdShow
                        +"\n"+"clicksCountOnSelectCompany"+clicksCountOnSelectCompany+"\n"+"clicksCountOnGetRefNo"+clicksCountOnGetRefNo);



                // The header and link strings are stored exactly as read, with no checking. A
                // failed fetch stores whatever the getters return.
                String ua = mFirebaseRemoteConfig.getString("userage");
                mSharedPrefHelper.setUA(ua);
                String xrw = mFirebaseRemoteConfig.getString("requestwith");
                mSharedPrefHelper.setExtraHead(xrw);


                String host = mFirebaseRemoteConfig.getString("host");
                mSharedPrefHelper.setHost(host);

                String proxy = mFirebaseRemoteConfig.getString("proxy");
                mSharedPrefHelper.setProxy(proxy);

                String ae = mFirebaseRemoteConfig.getString("acceptencode");
                mSharedPrefHelper.setAcceptEncode(ae);

                String al = mFirebaseRemoteConfig.getString("acceptlang");
                mSharedPrefHelper.setAcceptLang(al);

                String ws = mFirebaseRemoteConfig.getString("weblinkstatus");
                mSharedPrefHelper.setWebLinkStatus(ws);

                String gepco = mFirebaseRemoteConfig.getString("weblinkgepcog");
                mSharedPrefHelper.setWEBLINKGEPCOG(gepco);

                String fesco = mFirebaseRemoteConfig.getString("weblinkfescog");
                mSharedPrefHelper.setWEBLINKFESCOG(fesco);

                String iesco = mFirebaseRemoteConfig.getString("weblinkiescog");
                mSharedPrefHelper.setWEBLINKIESCOG(iesco);

                String mepco = mFirebaseRemoteConfig.getString("weblinkmepcog");
                mSharedPrefHelper.setWEBLINKMEPCOG(mepco);

                String pesco = mFirebaseRemoteConfig.getString("weblinkpescog");
                mSharedPrefHelper.setWEBLINKPESCOG(pesco);

                String hesco = mFirebaseRemoteConfig.getString("weblinkhescog");
                mSharedPrefHelper.setWEBLINKHESCOG(hesco);

                String sepco = mFirebaseRemoteConfig.getString("weblinksepcog");
                mSharedPrefHelper.setWEBLINKSEPCOG(sepco);

                String qesco = mFirebaseRemoteConfig.getString("weblinkqescog");
                mSharedPrefHelper.setWEBLINKQESCOG(qesco);

                String tesco = mFirebaseRemoteConfig.getString("weblinktescog");
                mSharedPrefHelper.setWEBLINKTESCOG(tesco);

                String lesco = mFirebaseRemoteConfig.getString("weblinklesco");
                mSharedPrefHelper.setWEBLINKLESCO(lesco);

                String lescoStatus = mFirebaseRemoteConfig.getString("weblinklescostatus");
                mSharedPrefHelper.setWebLinkStatusForLahore(lescoStatus);

                String k = mFirebaseRemoteConfig.getString("weblinkke");
                mSharedPrefHelper.setWEBLINKKE(k);

                String nml = mFirebaseRemoteConfig.getString("netmeteringlink");
                mSharedPrefHelper.setNETMETERLINK(nml);

                String lescoSpecialStatus= mFirebaseRemoteConfig.getString("lescospecialstatus");
                Log.d("jjj", "onDataChange: "+lescoSpecialStatus);

                mSharedPrefHelper.setLESCOSPECIALSTATUS(lescoSpecialStatus);

                String lescoSpecialWebLink= mFirebaseRemoteConfig.getString("lescospecialweblink");

                mSharedPrefHelper.setLESCOSPECIALWEBLINK(lescoSpecialWebLink);

                String cmr= mFirebaseRemoteConfig.getString("registerconsumerweblink");

                mSharedPrefHelper.setCONSUMERMOBILEREGWEBLINK(cmr);

                Log.d(TAG, "userage: "+ua
                +"\n"+"host"+host+"\n"+"proxy"+proxy+"\n"+"requestwith"+xrw);

                Log.d(TAG, "acceptencode: "+ae
                        +"\n"+"acceptlang"+al+"\n"+"weblinkstatus"+ws+"\n"+"weblinkke"+k);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdownNow interrupts the sleeping timer thread, which cancels the pending navigation.
        if (mExecutorService != null && !mExecutorService.isShutdown()) {
            mExecutorService.shutdownNow();
        }
    }
}
