/*
 * Shows the privacy page, whose address is the privacy string resource, in a WebView with
 * JavaScript and built-in zoom controls on. Links to http or https pages are sent out through an
 * ACTION_VIEW intent, and any other URL stays inside the WebView.
 */
package com.dalvivex.tvindo1.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalvivex.tvindo1.R;

public class PrivacyActivty extends Activity {

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.privacy);

        webView = findViewById(R.id.wvprivacy);
    final WebSettings webSettings = webView.getSettings();
    webSettings.setBuiltInZoomControls(true);
    webSettings.setJavaScriptEnabled(true);
    webView.setWebViewClient(new PrivacyWebViewClient()); //prevent the android default browser
    webView.loadUrl(getString(R.string.privacy));
        // This client replaces the one set above, so later navigations, such as link taps, are
        // decided by this override.
        webView.setWebViewClient(new PrivacyWebViewClient(){
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url){

            if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                view.getContext().startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            } else {
                return false;
            }
        };
    });

}

/**
 * Adds nothing to WebViewClient: it returns the default decision, which keeps navigation inside
 * the WebView.
 */
public class PrivacyWebViewClient extends WebViewClient{
    @Override
    public boolean shouldOverrideUrlLoading(WebView view,String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }
}
}
