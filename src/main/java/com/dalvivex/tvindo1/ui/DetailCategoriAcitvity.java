/*
 * Runs a searchable list screen with a banner and an interstitial ad, using ids from
 * SplashActivity and switching to backup ads when SplashActivity.backupAdsFlag equals "on". When a
 * network is connected, onCreate fetches MenuActivity.feedUrl once with Volley and hands the
 * reply, the activity and a progress dialog to DetailCategoryResponseListener or
 * DetailErrorListener. The search box filters through SearchFilter only while the public adapter
 * field is non-null, and nothing in this class assigns it. The options menu shares a store link or
 * swaps the list for a local privacy page, and onDestroy releases both ads.
 */
package com.dalvivex.tvindo1.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.dalvivex.tvindo1.R;
import com.startapp.sdk.adsbase.StartAppAd;

import app.video.adapter.SearchAdapter;
import app.video.adapter.SearchFilter;
import app.ui.listeners.DetailCategoryResponseListener;
import app.ui.listeners.DetailErrorListener;
import app.video.model.VideoItem;

import java.util.ArrayList;

public class DetailCategoriAcitvity extends AppCompatActivity {
    /**
     * Starts visible; the privacy menu item hides it and non-blank search text shows it again.
     */
    public RecyclerView recyclerView;
    public ArrayList<VideoItem> items;
    /**
     * Stays null until it is set from outside this class; each filter call checks for null first.
     */
    public SearchAdapter adapter;
    public WebView privacyView;
    /**
     * Static, so it holds the interstitial of whichever instance of this screen last ran onCreate;
     * the dismiss callback reloads through this field.
     */
    public static InterstitialAd interstitialAd;
    public AdView adView;
    public RelativeLayout bannerLayout;

    @Override
    public void onBackPressed() {
        // BackPressHandler.onBack runs before finish, while this screen is still open.
        BackPressHandler.onBack();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_categori);
        bannerLayout = findViewById(R.id.startAppBanner);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adView = new AdView(this, SplashActivity.bannerId, AdSize.BANNER_HEIGHT_50);
        // The banner view joins its container before loading so that the error callback can hide
        // the whole container.
        adContainer.addView(adView);
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Only an exact "on" swaps in the backup banner layout; any other value leaves the
                // empty container in place.
                if (SplashActivity.backupAdsFlag.equals("on")){
                    bannerLayout.setVisibility(View.VISIBLE);
                    adContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());

        // The interstitial uses SplashActivity.interstitialId, not bannerId as the banner does.
        interstitialAd = new InterstitialAd(this, SplashActivity.interstitialId);
        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e("TEST123", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e("TEST123", "Interstitial ad dismissed.");
                // Loads again right after dismissal so a fresh interstitial is waiting for the
                // next display.
                interstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("TEST123", "Interstitial ad failed to load: " + adError.getErrorMessage());
                if (SplashActivity.backupAdsFlag.equals("on")) {
                    // With backup ads on, a failed interstitial load is replaced at once by a
                    // backup interstitial from StartAppAd.
                    StartAppAd.showAd(DetailCategoriAcitvity.this);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("TEST123", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("TEST123", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("TEST123", "Interstitial ad impression logged!");
            }
        };

        InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build();
        // The interstitial is only loaded here; this class never calls show on it.
        interstitialAd.loadAd(loadAdConfig);
        Toolbar toolbar2 = findViewById(R.id.toolbar2);
        setSupportActionBar(toolbar2);
        recyclerView = findViewById(R.id.recrecent);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        privacyView = findViewById(R.id.webpri);
        // The privacy page loads from app assets up front, so the privacy menu item only has to
        // change visibility.
        privacyView.loadUrl("file:///android_asset/privacy.html");
        items = new ArrayList<>();
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Requires an active network that is both connected and available; with no active network
        // the info is null, so no dialog or request is made and the list stays empty.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable();
        if (isConnected) {
            // The dialog is handed to both listeners. Nothing in this class dismisses it.
            ProgressDialog dialog = new ProgressDialog(this);
            dialog.setMessage("Loading...");
            dialog.show();
            // A single GET of the feed shared with MenuActivity; success and failure each go to a
            // listener that also receives the dialog.
            StringRequest request = new StringRequest(Request.Method.GET,
                    MenuActivity.feedUrl,
                    new DetailCategoryResponseListener(DetailCategoriAcitvity.this, dialog),
                    new DetailErrorListener(DetailCategoriAcitvity.this, dialog));
            // A new request queue is built for this one request.
            Volley.newRequestQueue(this).add(request);
        }
        EditText edittext = findViewById(R.id.edt_search_text);
        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Blank or whitespace-only text resets the filter with an empty query and leaves
                // the privacy page as it was. Non-blank text hides the privacy page and brings the
                // list back. Until the feed has answered there is no adapter and nothing to filter.
                if (s.toString().trim().length()==0) {
                    if (adapter != null) new SearchFilter(adapter).filter("");
                } else {
                    privacyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    if (adapter != null) new SearchFilter(adapter).filter(s);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true lets the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.menu_share:
                Intent i = new Intent();
                i.setAction(Intent.ACTION_SEND);
                // The shared text is the shareit string followed by a space and a fixed store
                // link.
                i.putExtra(
                        Intent.EXTRA_TEXT, getResources().getString(R.string.shareit)+" https://play.google.com/store/apps/details?id=com.example.streamapp");
                i.setType("text/plain");
                startActivity(i);
                return true;
            case R.id.menu_privacy:
                // Privacy puts the page in view and hides the list; typing non-blank search text
                // reverses this.
                privacyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                return true;
            default:
                // Any other item falls through to the default handling.
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the banner and the interstitial, and with them the listeners that hold this
        // screen.
        adView.destroy();
        // Both ads are destroyed before super.onDestroy; the static interstitial field still
        // points at the destroyed ad afterwards.
        interstitialAd.destroy();
        super.onDestroy();
    }
}
