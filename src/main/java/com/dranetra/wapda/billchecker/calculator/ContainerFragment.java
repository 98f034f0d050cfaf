/*
 * Calculator menu: each tile click is counted, may show an interstitial ad, and then asks the host
 * activity to replace this screen with the matching calculator fragment. The ad helper is created
 * lazily in onResume, and an ad request is made only when no interstitial is loaded and a
 * preference allows it. That depends on sharedPrefHelper, which onCreateView sets first. A
 * separate button opens a web view with a default net-metering URL, or with a URL from preferences
 * when a remote link flag is set.
 */
package com.dranetra.wapda.billchecker.calculator;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dranetra.wapda.billchecker.R;
import com.dranetra.wapda.billchecker.ViewBillWebActivityLK;
import com.dranetra.wapda.billchecker.ads.InterstitialAdsCustom;
import com.dranetra.wapda.billchecker.helpers.SharedPrefHelper;

import java.util.Objects;

public class ContainerFragment extends Fragment implements View.OnClickListener, InterstitialAdsCustom.InterstitialAdListenerCustom {

    /**
     * Fragment for showing available calculators
     */

    private static int numClicks;
    /**
     * Created once per fragment instance, in onResume, and reports ad events back to this
     * fragment.
     */
    public InterstitialAdsCustom interstitialAdsCustom;
    /**
     * Id of the last tile clicked, saved before navigation.
     */
    public int mMoveToFrag;
    private SharedPrefHelper sharedPrefHelper;
    private String eBillPakURL = "http://roshanpakistan.pk/net_metering/";

    public ContainerFragment() {
        // Required empty public constructor
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i("IntersAd3", "onStart: ");

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("IntersAd3", "onResume: ");
        // The null check means a fragment returning from the back stack reuses its existing helper
        // rather than building a new one.
        if (interstitialAdsCustom == null) {

            Log.i("IntersAd3", "onResume: Ads Context was null now Found" + getClass().getName());
            interstitialAdsCustom = new InterstitialAdsCustom(requireActivity());
            interstitialAdsCustom.setInterstitialAdListener(this);
            if (InterstitialAdsCustom.mInterstitialAd == null && sharedPrefHelper.getShowIntersCompanySelect()) {
                Log.i("IntersAd3", "onResume: Inters Ad was null so called" + getClass().getName());
                interstitialAdsCustom.callInterstitialAds();
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("IntersAd3", "onCreate: ");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i("IntersAd3", "onCreateView: ");
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_container, container, false);
        Objects.requireNonNull(((ElectricityCalculator) requireActivity()).getSupportActionBar()).setTitle("Calculators");

        sharedPrefHelper = new SharedPrefHelper(requireContext());


        view.findViewById(R.id.electricity_bill).setOnClickListener(this);
        view.findViewById(R.id.home_generator_design).setOnClickListener(this);
        view.findViewById(R.id.solar_plant).setOnClickListener(this);
        view.findViewById(R.id.battery_life).setOnClickListener(this);
        view.findViewById(R.id.ac_size).setOnClickListener(this);
        view.findViewById(R.id.no_solar_panel).setOnClickListener(this);
        view.findViewById(R.id.pump_horsepower).setOnClickListener(this);
        view.findViewById(R.id.water_pump_total_head).setOnClickListener(this);

        view.findViewById(R.id.bill_calc_pak).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String billUrl = eBillPakURL;

                // Only the exact value "yes" switches the button to the stored link; any other
                // value keeps the default URL.
                if (sharedPrefHelper.getWebLinkStatus().equals("yes")) {
                    billUrl = sharedPrefHelper.getNETMETERLINK();
                }

                startActivity(new Intent(requireActivity(), ViewBillWebActivityLK.class).putExtra("billurl", billUrl));
            }
        });

        return view;
    }

    @Override
    public void onClick(View view) {
        // numClicks is static, so the count keeps growing across instances of this fragment and
        // across returns to this menu.
        numClicks++;
        mMoveToFrag = view.getId();
        // The ad shows on the first click and on every click where the count is a multiple of the
        // preference value minus one. For example, a preference of 5 gives clicks 1, 4, 8, 12.
        // When no interstitial is loaded, navigation happens without one.
        if (InterstitialAdsCustom.mInterstitialAd != null && (numClicks % (sharedPrefHelper.getClickCountCompanySelect() - 1) == 0 || numClicks == 1)) {
            interstitialAdsCustom.showInterstitialAds(getActivity(), false);
            moveToFragment(view.getId(), true);
        } else {
            moveToFragment(view.getId(), false);
        }


    }

    /**
     * Every route uses flag 1 with back stack, so the calculator replaces this menu and Back
     * returns to it. Two pairs of tiles open the same fragment.
     */
    public void moveToFragment(int id, boolean adShown) {
        switch (id) {
            case R.id.electricity_bill:
                ((ElectricityCalculator) requireActivity()).loadFragment(new HomeBillCalculateFragment(), 1, true, adShown);
                break;
            case R.id.home_generator_design:
                ((ElectricityCalculator) requireActivity()).loadFragment(new HomeGeneratorFragment(), 1, true, adShown);
                break;
            case R.id.solar_plant:
            case R.id.no_solar_panel:
                ((ElectricityCalculator) requireActivity()).loadFragment(new SolarPlantFragment(), 1, true, adShown);
                break;
            case R.id.battery_life:
                ((ElectricityCalculator) requireActivity()).loadFragment(new BatteryLifeCalculatorFragment(), 1, true, adShown);
                break;
            case R.id.ac_size:
                ((ElectricityCalculator) requireActivity()).loadFragment(new AirConditionerSizeFragment(), 1, true, adShown);
                break;
            case R.id.pump_horsepower:
            case R.id.water_pump_total_head:
                ((ElectricityCalculator) requireActivity()).loadFragment(new WaterPumpHorsePowerFragment(), 1, true, adShown);
                break;
        }
    }

    @Override
    public void onAdClosedC() {
        Log.i("IntersAd3", "onAdClosedC: ContFrag ");
    }

    @Override
    public void onAdFailedC() {

        Log.i("IntersAd3", "onAdFailedC: ContFrag");

    }

    @Override
    public void onAdShowingC() {
        Log.i("IntersAd3", "onAdShowingC: ContFrag");
    }

    @Override
    public void onAdLoadedC() {
        Log.i("IntersAd3", "onAdLoadedC: ContFrag");
    }
}
