/*
 * Shows a bill page in a WebView. onCreate reads the URL from the intent extra "billurl" and loads
 * it with JavaScript on, while a cancellable progress dialog stays up until the page finishes.
 * Subclasses can change the layout, the zoom controls and the way the bill is loaded through
 * getLayoutId, isZoomEnabled and loadBill, which onCreate calls in that order. onDestroy dismisses
 * the dialog and destroys the WebView.
 */
package com.dranetra.wapda.billchecker;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

public class ViewBillWebActivityLK extends AppCompatActivity {

    protected WebView webView;
    protected ProgressDialog progressDialog;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        webView = findViewById(R.id.mywebview);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(true);
        progressDialog.show();

        findViewById(R.id.btn_back_print_sc_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(isZoomEnabled());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressDialog.dismiss();
            }
        });

        loadBill(getIntent().getStringExtra("billurl"));
    }

    protected int getLayoutId() {
        return R.layout.activity_view_bill_web_lk;
    }

    protected boolean isZoomEnabled() {
        return true;
    }

    protected void loadBill(String billUrl) {
        webView.loadUrl(billUrl);
    }

    @Override
    public void onBackPressed() {
        // While the dialog is showing, back only hides it and the page keeps loading; a later back
        // press leaves the screen.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        progressDialog.dismiss();
        webView.destroy();
    }
}
