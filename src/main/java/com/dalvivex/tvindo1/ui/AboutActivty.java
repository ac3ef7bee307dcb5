/*
 * Shows the page named by the about string resource in a WebView with JavaScript and built-in zoom
 * turned on, and keeps followed links inside that view.
 */
package com.dalvivex.tvindo1.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalvivex.tvindo1.R;

public class AboutActivty extends Activity {

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        webView = findViewById(R.id.wv);
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptEnabled(true);
        // Setting any WebViewClient keeps link loads in this WebView; the override returns the
        // default decision unchanged.
        webView.setWebViewClient(new UrlLoadClient());
        webView.loadUrl(getString(R.string.about));
    }

    public class UrlLoadClient extends WebViewClient{
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
