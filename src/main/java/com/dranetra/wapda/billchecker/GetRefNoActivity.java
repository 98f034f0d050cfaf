/*
 * Lets the user pick a billing company through the "pos" extra, enter or recall a bill reference
 * number, and open that bill's web page in a separate viewer screen. onCreate prefills the number
 * from SharedPrefHelper. The history button lists stored numbers from DataBaseHelper or
 * DataBaseHelperUpdated. The get-bill button checks the number, records it in history and
 * preferences, and calls beginWebView. beginWebView builds the URL from position and category,
 * saves it in mFinalURL and hands it to loadBillInWebView, which either shows an interstitial ad
 * or starts the viewer and finishes. When the ad closes, onAdClosedC reruns loadBillInWebView with
 * the saved mFinalURL, so the bill still opens after the ad.
 */
package com.dranetra.wapda.billchecker;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.dranetra.wapda.billchecker.ads.InterstitialAdsCustom;
import com.dranetra.wapda.billchecker.ads.NativeAdUniType;
import com.dranetra.wapda.billchecker.customAdapters.AdapterReferenceStoredUpdated;
import com.dranetra.wapda.billchecker.customAdapters.HistoryItemAdapter;
import com.dranetra.wapda.billchecker.helpers.DataBaseHelper;
import com.dranetra.wapda.billchecker.helpers.DataBaseHelperUpdated;
import com.dranetra.wapda.billchecker.helpers.ReferenceDetail;
import com.dranetra.wapda.billchecker.helpers.ReferenceDetailUpdated;
import com.dranetra.wapda.billchecker.helpers.SharedPref;
import com.dranetra.wapda.billchecker.helpers.SharedPrefHelper;
import com.dranetra.wapda.billchecker.helpers.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Listens both for taps in the stored-reference list (onStoredRefNumClicked) and for interstitial
 * ad events (the onAd...C callbacks). position, refNoStr and mFinalURL are the state these
 * callbacks read, so they must be set before an ad can close.
 */
public class GetRefNoActivity extends AppCompatActivity implements AdapterReferenceStoredUpdated
        .ReferenceNumStoredClickListener, InterstitialAdsCustom.InterstitialAdListenerCustom {
    public static final String TAG = "GetRefNoAct";
    private DataBaseHelperUpdated dbHelper;
    SharedPrefHelper sharedPrefHelper;
    /**
     * category is the checked radio button's visible text and refNoStr is the typed number; both
     * are captured on each get-bill tap, and loadBillInWebView reads refNoStr again to split it
     * for position 9.
     */
    private String category, refNoStr;
    private TextView getBillBtnTxt;
    Utils mUtils;
    /**
     * position is the company index from the "pos" extra. It indexes MainActivity arrays, selects
     * preference keys and filters history queries.
     */
    private int position, radio_selected_id;

    private RadioGroup radio_g;
    private RadioButton radioButton;
    private RecyclerView rv;

    private EditText etRefNo;

    private CardView refCard;

    /**
     * Static, so the count lasts across instances of this screen for the whole process; it starts
     * at 1, is raised before each accepted request, and loadBillInWebView uses it to pace
     * interstitials.
     */
    private static int numClicks = 1;

    private TextInputLayout refHints;

    private NativeAdUniType nativeAd;

    private InterstitialAdsCustom interstitialAdsCustom;
    /**
     * Last bill URL built by beginWebView, kept so onAdClosedC can open the same bill once the ad
     * is dismissed.
     */
    private String mFinalURL;

    /**
     * Result of the last history insert; it is only written in this class.
     */
    boolean inserted = false;


    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_ref_no);

        Toolbar toolbar = findViewById(R.id.toolbarR);
        Intent mIntent = this.getIntent();
        // A missing "pos" extra falls back to 0, and the subtitle takes that index into
        // MainActivity.companiesName.
        if (mIntent != null) {
            position = mIntent.getIntExtra("pos", 0);
            toolbar.setSubtitle(MainActivity.companiesName[position] + " Bill");
        } else {
            toolbar.setTitle("Reference Nos");
            position = 0;
        }

        // An IllegalStateException from setSupportActionBar is swallowed so the screen still
        // opens. The navigation listener routes to onBackPressed, so the toolbar arrow also closes
        // an open history list before leaving.
        try {
            setSupportActionBar(toolbar);
        } catch (IllegalStateException ignored) {
        }
        toolbar.setNavigationOnClickListener(view ->
                GetRefNoActivity.this.onBackPressed());

        sharedPrefHelper = new SharedPrefHelper(this);

        mUtils = new Utils(this);

        dbHelper = new DataBaseHelperUpdated(this);

        rv = findViewById(R.id.ref_db_rcv);
        getBillBtnTxt = findViewById(R.id.get_bill_txt_clicked_id);
        refCard = findViewById(R.id.ref_get_cv_id);

        radio_g = findViewById(R.id.radio_group);

        // change R1 label from Domestic to U and R2 from Industrial to R for LESCO special
        if (position == 9) {
            // After this relabelling, category at tap time is "U" or "R". beginWebView then
            // matches neither "Domestic" nor "Industrial" for this position, and only its position
            // 9 block runs.
            RadioButton radioButton1;
            RadioButton radioButton2;

            radioButton1 = findViewById(R.id.radio_dom_id);
            radioButton1.setText("U");

            radioButton2 = findViewById(R.id.radio_indus_id);
            radioButton2.setText("R");

            getBillBtnTxt.setText("Get Bill");
        }

        AppCompatImageButton imgBtnDrop = findViewById(R.id.hist_items_drop_btn_id);

        // The native ad is loaded only when the "home_native_show" preference is true, which is
        // also its default; otherwise nativeAd stays null.
        if (SharedPref.getInstance(this).getBooleanPref("home_native_show", true)) {
            FrameLayout frameLayout = findViewById(R.id.fl_ad_native);
            nativeAd = new NativeAdUniType(this, GetRefNoActivity.this, frameLayout);
            nativeAd.loadNativeAd();
        }

        refHints = findViewById(R.id.input_layout_bill_number);
        refHints.setHint("Write Reference No. of " + MainActivity.companiesName[position] + " Bill");
        etRefNo = findViewById(R.id.edt_bill_ref_no_id);

        // Prefills the field with the last reference saved for this company by the get-bill
        // handler, or a built-in sample number when none is stored. Position 8 falls back to an
        // empty field, and any index outside 0 to 9 leaves the field as the layout set it.
        switch (position) {
            case 0:
                if (sharedPrefHelper.getBillidIESCO().equals("")) {
                    etRefNo.setText("13141131538600");
                } else {
                    etRefNo.setText(sharedPrefHelper.getBillidIESCO());
                }
                break;
            case 1:
                if (sharedPrefHelper.getBillidMEPCO().equals("")) {
                    etRefNo.setText("18152241309230");
                } else {
                    etRefNo.setText(sharedPrefHelper.getBillidMEPCO());
                }
                break;
            case 2:
                if (sharedPrefHelper.getBillidPESCO().equals("")) {
                    etRefNo.setText("01263140029306");
                } else {
                    etRefNo.setText(sharedPrefHelper.getBillidPESCO());
                }
                break;
            case 3:
                if (sharedPrefHelper.getBillidGEPCO().equals("")) {
                    etRefNo.setText("14122460155800");
                } else {
                    etRefNo.setText(sharedPrefHelper.getBillidGEPCO());
                }
                break;
            case 4:
                if (sharedPrefHelper.getBillidQESCO().equals("")) {
                    etRefNo.setText("06481350459600");
                } else {
                    etRefNo.setText(sharedPrefHelper.getBillidQESCO());
                }
                break;
            case 5:
                if (sharedPrefHelper.getBillidFESCO().equals("")) {
                    etRefNo.setText("19134281899200");
                } else {
                    etRefNo.setText(sharedPrefHelper.getBillidFESCO());
                }
                break;
            case 6:
                if (sharedPrefHelper.getBillidHESCO().equals("")) {
                    etRefNo.setText("02372210003705");
                } else {
                    etRefNo.setText(sharedPrefHelper.getBillidHESCO());
                }
                break;
            case 7:
                if (sharedPrefHelper.getBillidSEPCO().equals("")) {
                    etRefNo.setText("06381320353508");
                } else {
                    etRefNo.setText(sharedPrefHelper.getBillidSEPCO());
                }
                break;
            case 8:
                if (sharedPrefHelper.getBillidTESCO().equals("")) {
                    etRefNo.setText("");
                } else {
                    etRefNo.setText(sharedPrefHelper.getBillidTESCO());
                }
                break;
            case 9:
                if (sharedPrefHelper.getBillidLESCO().equals("")) {
                    etRefNo.setText("03118311146300");
                } else {
                    etRefNo.setText(sharedPrefHelper.getBillidLESCO());
                }
                break;
        }

        // Checks the older DataBaseHelper first. If it still holds favourites, a chooser dialog
        // offers the old list or the new per-company list; otherwise the handler goes straight to
        // the new list.
        imgBtnDrop.setOnClickListener(view -> {
            DataBaseHelper dataBaseHelper = new DataBaseHelper(GetRefNoActivity.this);

            if (dataBaseHelper.listOfFavourites().size() > 0) {
                Toast.makeText(GetRefNoActivity.this, "history exist", Toast.LENGTH_SHORT).show();

                Dialog selectDBDialog = new Dialog(GetRefNoActivity.this);
                selectDBDialog.setContentView(R.layout.hist_dialog_a);
                selectDBDialog.getWindow().setGravity(Gravity.CENTER);
                selectDBDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                selectDBDialog.show();

                // Old-list path: shows the old favourites in a ListView dialog and closes the
                // chooser.
                selectDBDialog.findViewById(R.id.prev_ver_hist_btn).setOnClickListener(c -> {
                    Dialog dialog = new Dialog(GetRefNoActivity.this);
                    dialog.setContentView(R.layout.hist_dialog);
                    Objects.requireNonNull(dialog.getWindow()).setGravity(Gravity.CENTER);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();

                    HistoryItemAdapter adapter = new HistoryItemAdapter(dialog.getContext(),
                            dataBaseHelper.listOfFavourites());
                    ListView itemListView = dialog.findViewById(R.id.lv_hist_item_id);
                    itemListView.setAdapter(adapter);

                    selectDBDialog.dismiss();

                    // Queries listOfFavourites again on each tap and takes item i, so it depends
                    // on that list keeping the order the adapter was built with.
                    itemListView.setOnItemClickListener((adapterView, view1, i, l) -> {
                        ReferenceDetail referenceDetail = dataBaseHelper.listOfFavourites().get(i);
                        etRefNo.setText(referenceDetail.getRefNo());
                        dialog.dismiss();
                    });
                });


                // New-list path: loads the entries stored for this position, passed in string form
                // (position 3 becomes "3"), and shows them in the RecyclerView in place of the
                // input card.
                selectDBDialog.findViewById(R.id.new_ver_hist_btn).setOnClickListener(v1 -> {
                    selectDBDialog.dismiss();

                    ArrayList<ReferenceDetailUpdated> allRefList = new ArrayList<>();
                    // Any exception from the query is ignored and the list stays empty, so the
                    // "Nothing Found" toast shows instead of the screen failing.
                    try {
                        allRefList = dbHelper.listOfReferencesStored2(position + "");
                    } catch (Exception ignored) {
                    }
                    if (allRefList.size() > 0) {
                        setUpRecyclerView(allRefList);
                    } else {
                        Toast.makeText(GetRefNoActivity.this, "Nothing Found in history", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                // Same lookup as the new-list path, used when the old database has no favourites.
                ArrayList<ReferenceDetailUpdated> allRefList = new ArrayList<>();
                try {
                    allRefList = dbHelper.listOfReferencesStored2(position + "");
                } catch (Exception ignored) {
                }
                if (allRefList.size() > 0) {
                    setUpRecyclerView(allRefList);
                } else {
                    Toast.makeText(GetRefNoActivity.this, "Nothing Found in history", Toast.LENGTH_SHORT).show();
                }
            }
        });

        getBillBtnTxt.setOnClickListener(view -> {
            radio_selected_id = radio_g.getCheckedRadioButtonId();
            radioButton = findViewById(radio_selected_id);
            category = radioButton.getText().toString();
            refNoStr = etRefNo.getText().toString();


            // Accepts any input of at least 10 characters, and no digit check is made here. For
            // example, "123456789" (9 characters) gets the error on the field, while "1234567890"
            // passes. The isEmpty test is already covered by length >= 10.
            if (!refNoStr.isEmpty() && refNoStr.length() >= 10) {
                // Inserting a Ref Num in DataBase for Its History.

                numClicks++;

                // The counter is raised before this call so loadBillInWebView sees the new count;
                // the first accepted tap in a process makes it 2. The handler keeps running after
                // startActivity and finish inside this call, so the history and preference writes
                // below still happen.
                beginWebView(position, category, refNoStr);


                // Inserts into the new history only when the number is not already there, so
                // repeated lookups don't create duplicate rows.
                if (!dbHelper.checkIfFavItemExist(refNoStr)) {
                    inserted = dbHelper.insertRefHistDataInDb(category, refNoStr, position + "");

                    // Moves the number out of the old database. If the old favourites list is
                    // non-empty, this number is deleted from it and a toast reports it as added;
                    // the helper is closed afterwards either way.
                    DataBaseHelper dataBaseHelper1 = new DataBaseHelper(GetRefNoActivity.this);

                    List<ReferenceDetail> data = dataBaseHelper1.listOfFavourites();

                    if (data.size() > 0) {
                        dataBaseHelper1.deleteFav(refNoStr);
                        Toast.makeText(GetRefNoActivity.this, refNoStr + " Added to Fresh History ", Toast.LENGTH_SHORT).show();
                    }
                    dataBaseHelper1.close();

                }

                // Setting Bill ID in File with Company.

                switch (position) {
                    // Saves the number under this company's key so the prefill switch in onCreate
                    // shows it on the next visit.
                    case 0:
                        sharedPrefHelper.setBillIdWithCompany(SharedPrefHelper.IESCO, refNoStr);
                        break;
                    case 1:
                        sharedPrefHelper.setBillIdWithCompany(SharedPrefHelper.MEPCO, refNoStr);
                        break;
                    case 2:
                        sharedPrefHelper.setBillIdWithCompany(SharedPrefHelper.PESCO, refNoStr);
                        break;
                    case 3:
                        sharedPrefHelper.setBillIdWithCompany(SharedPrefHelper.GEPCO, refNoStr);
                        break;
                    case 4:
                        sharedPrefHelper.setBillIdWithCompany(SharedPrefHelper.QESCO, refNoStr);
                        break;
                    case 5:
                        sharedPrefHelper.setBillIdWithCompany(SharedPrefHelper.FESCO, refNoStr);
                        break;
                    case 6:
                        sharedPrefHelper.setBillIdWithCompany(SharedPrefHelper.HESCO, refNoStr);
                        break;
                    case 7:
                        sharedPrefHelper.setBillIdWithCompany(SharedPrefHelper.SEPCO, refNoStr);
                        break;
                    case 8:
                        sharedPrefHelper.setBillIdWithCompany(SharedPrefHelper.TESCO, refNoStr);
                        break;
                    case 9:
                        sharedPrefHelper.setBillIdWithCompany(SharedPrefHelper.LESCO, refNoStr);
                        break;
                }
            } else {
                etRefNo.setError("Reference No cannot be Empty or less than 10 digits");
            }
        });
    }

    @Override
    protected void onResume() {
        // The ad helper is created once per instance and registered as the listener. A new ad is
        // requested only if the static InterstitialAdsCustom.mInterstitialAd is empty and the
        // "ref_num_interstitial" preference is true (its default), so an ad already held in that
        // static field is reused.
        if (interstitialAdsCustom == null) {
            Log.i(TAG, "onResume: Ads Context was null now Found" + this.getClass().getName());
            interstitialAdsCustom = new InterstitialAdsCustom(this);
            interstitialAdsCustom.setInterstitialAdListener(this);
            if (InterstitialAdsCustom.mInterstitialAd == null) {
                if (SharedPref.getInstance(this).getBooleanPref("ref_num_interstitial", true)) {
                    Log.i(TAG, "onResume: Inters Ad was null so called" + this.getClass().getName());
                    interstitialAdsCustom.callInterstitialAds();
                }
            }
        }
        super.onResume();
    }

    /**
     * Back first closes the history list and restores the input card; only when the list is hidden
     * does it leave the screen.
     */
    @Override
    public void onBackPressed() {
        if (rv.getVisibility() == View.VISIBLE) {
            rv.setVisibility(View.INVISIBLE);
            refCard.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Builds a new adapter on each call from the given list and MainActivity.companiesImage, with
     * this screen as its click listener.
     */
    private void setUpRecyclerView(ArrayList<ReferenceDetailUpdated> referenceDetails) {
        AdapterReferenceStoredUpdated adapterReference;

        LinearLayoutManager lm = new LinearLayoutManager(this);
        rv.setVisibility(View.VISIBLE);
        // The divider is added only once, because decorations pile up on the same RecyclerView
        // across repeated opens.
        if (rv.getItemDecorationCount() == 0)
            rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rv.setHasFixedSize(true);

        adapterReference = new AdapterReferenceStoredUpdated(this, referenceDetails, MainActivity.companiesImage, this);

        rv.setLayoutManager(lm);
        rv.setAdapter(adapterReference);

        refCard.setVisibility(View.INVISIBLE);
    }

    /**
     * Hides the loading indicator, then either shows the interstitial or opens the bill viewer and
     * finishes this screen. When it shows the ad, it returns and relies on onAdClosedC to call
     * back with isCalled false. The ad branch needs a loaded ad, isCalled true and a click count
     * that hits the interval from "click_count_on_reference_num" (default 2). With numClicks 2, 2
     * % 2 == 0 and the ad shows; with 3 the bill opens directly.
     */
    private void loadBillInWebView(String billUrl, boolean isCalled, int pos) {
        mUtils.hideLoading();
        if (InterstitialAdsCustom.mInterstitialAd != null
                && isCalled
                && (numClicks % SharedPref.getInstance(this).getIntPref("click_count_on_reference_num", 2) == 0
                || numClicks == 1)) {
            interstitialAdsCustom.showInterstitialAds(this, true);
        } else {
            // Position 9 splits refNoStr into fixed-width parts: characters 0 to 1 become BatchNo,
            // 2 to 6 SubDiv, and the rest RefNo. A 14-character number gives parts of 2, 5 and 7
            // characters, and the 10-character minimum leaves 3 for RefNo.
            if (pos == 9) {
                String BatchNo = refNoStr.substring(0, 2);
                String SubDiv = refNoStr.substring(2, 7);
                String RefNo = refNoStr.substring(7);

                String BatchNoL = "BatchNo=" + BatchNo;
                String SubDivL = "&SubDiv=" + SubDiv;
                String RefNoL = "&RefNo=" + RefNo;
                String mBillURL = "http://www.lesco.gov.pk:36269/BillNew.aspx?" + BatchNoL + SubDivL + RefNoL;

                String url;
                // URL choice for position 9: with special status "yes" it uses billUrl, the
                // special link beginWebView set. Otherwise it uses the stored weblink when
                // getWebLinkStatusForLahore is "yes", and falls back to the URL built from the
                // split parts. In both of those cases the billUrl passed in is not used.
                if (sharedPrefHelper.getLESCOSPECIALSTATUS().equals("yes")) {
                    url = billUrl;
                } else if (sharedPrefHelper.getWebLinkStatusForLahore().equals("yes")) {
                    url = sharedPrefHelper.getWEBLINKLESCO();
                } else {
                    url = mBillURL;
                }

                // Position 9 opens ViewBillWebWOZoom and the others open ViewBillWebActivity, both
                // through the "billurl" extra. finish() then removes this screen from the back
                // stack.
                startActivity(new Intent(GetRefNoActivity.this, ViewBillWebWOZoom.class).putExtra("billurl", url));
                finish();
            } else {
                startActivity(new Intent(GetRefNoActivity.this, ViewBillWebActivity.class).putExtra("billurl", billUrl));
                finish();
            }
        }
    }

    /**
     * Builds the bill URL for the given position and category and passes it on. For positions 0 to
     * 8 the category must be exactly "Domestic" or "Industrial"; any other text builds nothing, so
     * no loading indicator shows and no bill opens. A position outside 0 to 9 also does nothing.
     */
    private void beginWebView(int position, String category, String refNoStr) {

        // Each Domestic branch shows loading, appends refNoStr to the built-in general-bill
        // address, and switches to the company's stored link when getWebLinkStatus is "yes". The
        // stored link must end where the number belongs, since refNoStr is appended to it
        // directly.
        if (category.equals("Domestic")) {
            if (position == 0) {
                String url;

                mUtils.showLoading();
                url = "https://bill.pitc.com.pk/iescobill/general?refno=" + refNoStr;
                if (sharedPrefHelper.getWebLinkStatus().equals("yes")) {
                    url = sharedPrefHelper.getWEBLINKIESCOG() + refNoStr;
                }
                mFinalURL = url;
                loadBillInWebView(url, true, position);
            }
            if (position == 1) {
                String url;

                mUtils.showLoading();
                // This position's default address takes the number as a path segment rather than a
                // refno query parameter.
                url = "https://bill.pitc.com.pk/mepcobill/general/" + refNoStr;
                if (sharedPrefHelper.getWebLinkStatus().equals("yes")) {
                    url = sharedPrefHelper.getWEBLINKMEPCOG() + refNoStr;
                }
                mFinalURL = url;
                loadBillInWebView(url, true, position);
            }
            if (position == 2) {
                String url;

                mUtils.showLoading();
                url = "https://bill.pitc.com.pk/pescobill/general?refno=" + refNoStr;
                if (sharedPrefHelper.getWebLinkStatus().equals("yes")) {
                    url = sharedPrefHelper.getWEBLINKPESCOG() + refNoStr;
                }
                mFinalURL = url;
                loadBillInWebView(url, true, position);
            }
            if (position == 3) {
                String url;

                mUtils.showLoading();
                url = "https://bill.pitc.com.pk/gepcobill/general?refno=" + refNoStr;
                if (sharedPrefHelper.getWebLinkStatus().equals("yes")) {
                    url = sharedPrefHelper.getWEBLINKGEPCOG() + refNoStr;
                }
                mFinalURL = url;
                loadBillInWebView(url, true, position);
            }
            if (position == 4) {
                String url;

                mUtils.showLoading();
                url = "https://bill.pitc.com.pk/qescobill/general?refno=" + refNoStr;
                if (sharedPrefHelper.getWebLinkStatus().equals("yes")) {
                    url = sharedPrefHelper.getWEBLINKQESCOG() + refNoStr;
                }
                mFinalURL = url;
                loadBillInWebView(url, true, position);
            }
            if (position == 5) {
                String url;

                mUtils.showLoading();
                url = "https://bill.pitc.com.pk/fescobill/general?refno=" + refNoStr;
                if (sharedPrefHelper.getWebLinkStatus().equals("yes")) {
                    url = sharedPrefHelper.getWEBLINKFESCOG() + refNoStr;
                }
                mFinalURL = url;
                loadBillInWebView(url, true, position);
            }
            if (position == 6) {
                String url;

                mUtils.showLoading();
                url = "https://bill.pitc.com.pk/hescobill/general?refno=" + refNoStr;
                if (sharedPrefHelper.getWebLinkStatus().equals("yes")) {
                    url = sharedPrefHelper.getWEBLINKHESCOG() + refNoStr;
                }
                mFinalURL = url;
                loadBillInWebView(url, true, position);
            }
            if (position == 7) {
                String url;

                mUtils.showLoading();
                url = "https://bill.pitc.com.pk/sepcobill/general?refno=" + refNoStr;
                if (sharedPrefHelper.getWebLinkStatus().equals("yes")) {
                    url = sharedPrefHelper.getWEBLINKSEPCOG() + refNoStr;
                }
                mFinalURL = url;
                loadBillInWebView(url, true, position);
            }
            if (position == 8) {
                String url;

                mUtils.showLoading();
                url = "https://bill.pitc.com.pk/tescobill/general?refno=" + refNoStr;
                if (sharedPrefHelper.getWebLinkStatus().equals("yes")) {
                    url = sharedPrefHelper.getWEBLINKTESCOG() + refNoStr;
                }
                mFinalURL = url;
                loadBillInWebView(url, true, position);
            }
        } else if (category.equals("Industrial")) {
            // Industrial branches reuse the same stored general links as Domestic when
            // getWebLinkStatus is "yes", then turn them into industrial ones. They do this by
            // replacing every "general" with "industrial"; replaceAll reads its first argument as
            // a regex, which here matches the plain word.
            if (position == 0) {
                String url;

                mUtils.showLoading();
                url = "https://bill.pitc.com.pk/iescobill/industrial?refno=" + refNoStr;
                if (sharedPrefHelper.getWebLinkStatus().equals("yes")) {
                    url = sharedPrefHelper.getWEBLINKIESCOG() + refNoStr;
                    url = url.replaceAll("general", "industrial");
                }
                mFinalURL = url;
                loadBillInWebView(url, true, position);
            }
            if (position == 1) {
                String url;

                mUtils.showLoading();
                url = "https://bill.pitc.com.pk/mepcobill/industrial?refno=" + refNoStr;
                if (sharedPrefHelper.getWebLinkStatus().equals("yes")) {
                    url = sharedPrefHelper.getWEBLINKMEPCOG() + refNoStr;
                    url = url.replaceAll("general", "industrial");
                }
                mFinalURL = url;
                loadBillInWebView(url, true, position);
            }
            if (position == 2) {
                String url;

                mUtils.showLoading();
                url = "https://bill.pitc.com.pk/pescobill/industrial?refno=" + refNoStr;
                if (sharedPrefHelper.getWebLinkStatus().equals("yes")) {
                    url = sharedPrefHelper.getWEBLINKPESCOG() + refNoStr;
                    url = url.replaceAll("general", "industrial");
                }
                mFinalURL = url;
                loadBillInWebView(url, true, position);
            }
            if (position == 3) {
                String url;

                mUtils.showLoading();
                url = "https://bill.pitc.com.pk/gepcobill/industrial?refno=" + refNoStr;
                if (sharedPrefHelper.getWebLinkStatus().equals("yes")) {
                    url = sharedPrefHelper.getWEBLINKGEPCOG() + refNoStr;
                    url = url.replaceAll("general", "industrial");
                }
                mFinalURL = url;
                loadBillInWebView(url, true, position);
            }
            if (position == 4) {
                String url;

                mUtils.showLoading();
                url = "https://bill.pitc.com.pk/qescobill/industrial?refno=" + refNoStr;
                if (sharedPrefHelper.getWebLinkStatus().equals("yes")) {
                    url = sharedPrefHelper.getWEBLINKQESCOG() + refNoStr;
                    url = url.replaceAll("general", "industrial");
                }
                mFinalURL = url;
                loadBillInWebView(url, true, position);
            }
            if (position == 5) {
                String url;

                mUtils.showLoading();
                url = "https://bill.pitc.com.pk/fescobill/industrial?refno=" + refNoStr;
                if (sharedPrefHelper.getWebLinkStatus().equals("yes")) {
                    url = sharedPrefHelper.getWEBLINKFESCOG() + refNoStr;
                    url = url.replaceAll("general", "industrial");
                }
                mFinalURL = url;
                loadBillInWebView(url, true, position);
            }
            if (position == 6) {
                String url;

                mUtils.showLoading();
                url = "https://bill.pitc.com.pk/hescobill/industrial?refno=" + refNoStr;
                if (sharedPrefHelper.getWebLinkStatus().equals("yes")) {
                    url = sharedPrefHelper.getWEBLINKHESCOG() + refNoStr;
                    url = url.replaceAll("general", "industrial");
                }
                mFinalURL = url;
                loadBillInWebView(url, true, position);
            }
            if (position == 7) {
                String url;

                mUtils.showLoading();
                url = "https://bill.pitc.com.pk/sepcobill/industrial?refno=" + refNoStr;
                if (sharedPrefHelper.getWebLinkStatus().equals("yes")) {
                    url = sharedPrefHelper.getWEBLINKSEPCOG() + refNoStr;
                    url = url.replaceAll("general", "industrial");
                }
                mFinalURL = url;
                loadBillInWebView(url, true, position);
            }
            if (position == 8) {
                String url;

                mUtils.showLoading();
                url = "https://bill.pitc.com.pk/tescobill/industrial?refno=" + refNoStr;
                if (sharedPrefHelper.getWebLinkStatus().equals("yes")) {
                    url = sharedPrefHelper.getWEBLINKTESCOG() + refNoStr;
                    url = url.replaceAll("general", "industrial");
                }
                mFinalURL = url;
                loadBillInWebView(url, true, position);
            }
        }
        // Runs whatever the category is, so the "U" and "R" labels set in onCreate still reach
        // this block.
        if (position == 9) {
            // LESCO special bill link

            Log.d("jjj", "beginWebView: ");
            String str_lesco_spl_url;
            mUtils.showLoading();
            // With special status "yes", the stored special link is used, and loadBillInWebView
            // checks the same status and opens it. Otherwise the fixed address below only reaches
            // loadBillInWebView, which replaces it.
            if (sharedPrefHelper.getLESCOSPECIALSTATUS().equals("yes")) {
                str_lesco_spl_url = sharedPrefHelper.getLESCOSPECIALWEBLINK();
                Log.d("jjj", "beginWebView: ");
            } else {
                str_lesco_spl_url = "http://www.lesco.gov.pk:36269/Modules/CustomerBill/CheckBill.asp";
            }
            Log.d("jjj", "in pos: " + sharedPrefHelper.getLESCOSPECIALSTATUS());
            // mFinalURL keeps this value for the call made after the ad closes.
            mFinalURL = str_lesco_spl_url;
            loadBillInWebView(str_lesco_spl_url, true, position);
        }
    }

    /**
     * Called by the adapter when a stored entry is tapped. It copies the number into the field and
     * swaps the list back for the input card; nothing is looked up until get-bill is tapped.
     */
    @Override
    public void onStoredRefNumClicked(String gotRefNum) {
        etRefNo.setText(gotRefNum);
        rv.setVisibility(View.INVISIBLE);
        refCard.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // The native ad sits in a static field on NativeAdUniType, so it is destroyed when this
        // screen goes away; the null check skips the call when no ad was loaded.
        if (NativeAdUniType.mNativeAd != null) {
            NativeAdUniType.mNativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onAdClosedC() {
        Log.i(TAG, "onAdClosedC: RefAct");
        // Passes isCalled false so the ad branch is skipped, and the bill for mFinalURL and the
        // current position opens right after the ad.
        loadBillInWebView(mFinalURL, false, position);
    }

    /**
     * Only logs; no bill is opened from this callback.
     */
    @Override
    public void onAdFailedC() {
        Log.i(TAG, "onAdFailedC: RefAct");
    }

    @Override
    public void onAdShowingC() {
        Log.i(TAG, "onAdShowingC: RefAct");
    }

    @Override
    public void onAdLoadedC() {
        Log.i(TAG, "onAdLoadedC: RefAct");
    }
}
