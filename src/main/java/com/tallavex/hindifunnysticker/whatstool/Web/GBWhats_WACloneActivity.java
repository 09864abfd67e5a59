/*
 * Loads WhatsApp Web in an in-app WebView with JavaScript and DOM storage on and a desktop Chrome
 * user agent. The toolbar arrow finishes directly, with no interstitial.
 */
package com.tallavex.hindifunnysticker.whatstool.Web;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.tallavex.hindifunnysticker.BaseActivity2;
import com.tallavex.hindifunnysticker.R;

/** WhatsApp Web in a WebView that presents itself as a desktop browser. */
public class GBWhats_WACloneActivity extends BaseActivity2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.z_activity_web);
        ((TextView) findViewById(R.id.toolbartitle)).setText("WA Web");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // DOM storage is off by default in WebView; enabling it gives the page localStorage and
        // sessionStorage.
        settings.setDomStorageEnabled(true);
        // Replaces the WebView's default mobile user agent with a desktop Linux Chrome one, so the
        // site serves its desktop version.
        settings.setUserAgentString("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36");
        // Keeps the site's navigation inside this WebView rather than an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("https://web.whatsapp.com/");
    }
}
