/*
 * Hosts the calculator screens: a toolbar, an adaptive banner ad and a single fragment container.
 * onCreate adds ContainerFragment as the root screen without a back-stack entry. Calculator
 * fragments then come in through loadFragment, which replaces the container and records back-stack
 * entries. The banner is paused, resumed and destroyed in step with the activity lifecycle.
 */
package com.dranetra.wapda.billchecker.calculator;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dranetra.wapda.billchecker.R;
import com.dranetra.wapda.billchecker.ads.BannerAdsAdaptive;
import com.dranetra.wapda.billchecker.helpers.SharedPref;

public class ElectricityCalculator extends AppCompatActivity {

    private Toolbar toolbar;
    private FragmentTransaction ft;

    private FrameLayout flAdPlace;
    private BannerAdsAdaptive bannerAdsAdaptive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electricity_calculator);

        toolbar = findViewById(R.id.toolbarEC);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The navigation icon behaves like Back, so it pops the last calculator fragment
                // or closes the activity from the menu.
                onBackPressed();
            }
        });

        flAdPlace = findViewById(R.id.fl_ad_place_id);
        bannerAdsAdaptive = new BannerAdsAdaptive(this, flAdPlace, false);

        // Both preferences default to true, so the banner shows, collapsible, unless a stored
        // value turns it off.
        if (SharedPref.getInstance(this).getBooleanPref("banner_ads_show", true))
            bannerAdsAdaptive.loadBannerAd("top", SharedPref.getInstance(this).getBooleanPref("banner_collapsible_on_off", true));


        loadFragment(new ContainerFragment(), 0, false, false);
    }

    public void loadFragment(Fragment fragment, int flag, boolean addToBackStack, boolean adShown) {
        // The four animations are, in order, enter, exit, pop-enter and pop-exit.
        ft = getSupportFragmentManager().beginTransaction().setCustomAnimations(
                android.R.anim.slide_in_left,
                android.R.anim.slide_out_right,
                R.anim.slide_in_right,
                R.anim.slide_out_left
        );
        // Flag 0 adds the fragment on top of the container. Any other flag replaces the content,
        // but only when addToBackStack is true; otherwise the commit leaves the container as it
        // was.
        if (flag == 0) {
            if (addToBackStack)
                ft.add(R.id.frag_container, fragment)
                        .addToBackStack(null);
            else
                ft.add(R.id.frag_container, fragment);
        } else {
            if (addToBackStack)
                ft.replace(R.id.frag_container, fragment)
                        .addToBackStack(null);
        }

        ft.commit();
    }

    /**
     * Forces pending transactions to run now, since commit() only schedules them.
     */
    public void commitQuickly() {
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    protected void onResume() {
        Log.i("IntersAd3", "onResume: ElectCalc");
        if (bannerAdsAdaptive != null)
            bannerAdsAdaptive.resumeBanner();
        super.onResume();
    }

    @Override
    public void onPause() {
        Log.i("IntersAd3", "onPause: ElectCalc");
        if (bannerAdsAdaptive != null)
            bannerAdsAdaptive.pauseBanner();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        Log.i("IntersAd3", "onDestroy: ElectCalc");
        if (bannerAdsAdaptive != null)
            bannerAdsAdaptive.destroyBanner();
        super.onDestroy();
    }
}
