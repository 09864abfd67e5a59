/*
 * Opens AdManager.developerSiteUrl in an in-app WebView with JavaScript on. The toolbar arrow
 * finishes directly, with no interstitial.
 */
package com.tallavex.hindifunnysticker.whatstool.SplashExit.Z_activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.tallavex.hindifunnysticker.AdManager;
import com.tallavex.hindifunnysticker.BaseActivity2;
import com.tallavex.hindifunnysticker.R;

/** The privacy page: the developer's site in a WebView. */
public class Z_WebActivity extends BaseActivity2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.z_activity_web);
        ((TextView) findViewById(R.id.toolbartitle)).setText("Privacy Policy");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(AdManager.developerSiteUrl);
    }
}
