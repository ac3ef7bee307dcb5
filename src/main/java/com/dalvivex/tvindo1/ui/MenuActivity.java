/*
 * Runs the main screen: a banner and an interstitial ad with backup ads when
 * SplashActivity.backupAdsFlag is "on", favorites read from FavoriteStore into the static
 * VideoDetailAdapter.favoriteVideos, and four Volley GETs of one feed, three behind their own
 * progress dialog, each with its own response and error listener. A recent grid, a favorites list
 * and a more grid act as tabs beside a privacy page and a search list; a tab click shows its list,
 * hides the others and draws its label and icon red, the rest black. onResume returns to the
 * recent tab each time, and search text swaps the recent grid for the filtered search list.
 */
package com.dalvivex.tvindo1.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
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

import app.video.adapter.CategoryAdapter;
import app.video.adapter.MoreAdapter;
import app.video.adapter.SeriesAdapter;
import app.video.main.adapter.SeriesFilter;
import app.video.adapter.VideoAdapter;
import app.video.adapter.VideoDetailAdapter;
import app.data.FavoriteStore;
import app.ui.listeners.DismissDialogListener;
import app.ui.listeners.ExitAppDialogListener;
import app.ui.listeners.MenuCategoriesListener;
import app.ui.listeners.MenuCategoryVideoListener;
import app.ui.listeners.MenuFallbackErrorListener;
import app.ui.listeners.MenuMoreListener;
import app.ui.listeners.MenuNetworkErrorListener;
import app.ui.listeners.MenuSilentErrorListener;
import app.ui.listeners.MenuToastErrorListener;
import app.ui.listeners.MenuVideoListener;
import app.video.model.CategoryItem;
import app.video.model.MoreItem;
import app.video.model.VideoItem;

import java.util.ArrayList;
import java.util.List;

public class MenuActivity extends AppCompatActivity {
    /**
     * The hosted feed that all four requests read.
     */
    public static String feedUrl = "https://dl.dropboxusercontent.com/s/SHARE_ID/tv1.json";

    /**
     * Empty fallback for the search adapter, used only when SeriesAdapter.currentItems is null at
     * the moment onCreate runs.
     */
    public ArrayList<VideoItem> searchItems;
    public RecyclerView searchList;
    public RecyclerView recentList;
    public RecyclerView moreList;
    public SeriesAdapter searchAdapter;
    public CategoryAdapter categoryAdapter;
    public FavoriteStore repository;
    public WebView privacyView;
    public ArrayList<CategoryItem> categoryItems;
    public VideoAdapter recentAdapter;
    public List<VideoItem> recentItems;
    public RecyclerView categoryList;
    /**
     * Static and rebuilt on each onCreate over the favorites list read from FavoriteStore.
     */
    public static VideoDetailAdapter favoriteAdapter;
    /**
     * Static, so a later onCreate replaces the instance; the dismiss callback and onDestroy both
     * act on whatever it holds at that time.
     */
    public static InterstitialAd interstitialAd;
    public List<MoreItem> moreItems;
    public MoreAdapter moreAdapter;
    public static int lastPosition;
    /**
     * Static and reassigned on each onCreate; onResume hides it.
     */
    public static RecyclerView favoriteList;
    /**
     * Label, tab and icon views for the three tabs; the active tab is drawn red and the other two
     * black.
     */
    public TextView recentLabel, favLabel, moreLabel;
    public LinearLayout favTab, recentTab, moreTab;
    public ImageView recentIcon, favIcon, moreIcon;
    public AdView adView;
    public RelativeLayout bannerLayout;

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly; it asks for confirmation first.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // cancelable, icon, title and message
        builder.setCancelable(true);
        // Cancelable, so the back key dismisses the dialog and the screen stays open.
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle("Exit App");
        builder.setMessage("Yakin mau keluar aplikasi?");
        // positive button
        ExitAppDialogListener exitListener = new ExitAppDialogListener(this);
        // Yes goes to ExitAppDialogListener and No to DismissDialogListener, each given this
        // activity.
        builder.setPositiveButton("Yes", exitListener);
        // negative button
        DismissDialogListener dismissListener = new DismissDialogListener(this);
        builder.setNegativeButton("No", dismissListener);
        AlertDialog exitDialog = builder.create();
        exitDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        bannerLayout = findViewById(R.id.startAppBanner);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adView = new AdView(this, SplashActivity.bannerId, AdSize.BANNER_HEIGHT_50);
        // Added to its container before loading, so on error the whole container can be hidden in
        // favor of the backup layout.
        adContainer.addView(adView);
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Only an exact "on" swaps in the backup banner layout; otherwise the empty
                // container stays.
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

        // Uses interstitialId like the other screen, and overwrites the shared static interstitial.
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
                // Loads again after dismissal so the next display has a fresh ad.
                interstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("TEST123", "Interstitial ad failed to load: " + adError.getErrorMessage());
                if (SplashActivity.backupAdsFlag.equals("on"))
                {
                    // With backup ads on, a failed load shows a StartAppAd interstitial straight
                    // away.
                    StartAppAd.showAd(MenuActivity.this);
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
        // The interstitial is only loaded here; this class never shows it.
        interstitialAd.loadAd(loadAdConfig);
        repository = new FavoriteStore();
        // Favorites must be read before the favorites adapter is created below, since that adapter
        // is built from VideoDetailAdapter.favoriteVideos.
        VideoDetailAdapter.favoriteVideos = repository.getFavorites(this); //utk favorite tab
        privacyView = findViewById(R.id.webpri);
        // Loaded from app assets now, so the privacy menu item only has to make it visible.
        privacyView.loadUrl("file:///android_asset/privacy.html");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        favTab = findViewById(R.id.tbfav);
        recentTab = findViewById(R.id.tbrecent);
        moreTab = findViewById(R.id.tbmore);
        recentLabel = findViewById(R.id.txtrecen);
        favLabel = findViewById(R.id.txtfav);
        moreLabel = findViewById(R.id.txtmore);
        recentIcon = findViewById(R.id.imgrecen);
        favIcon = findViewById(R.id.imgfav);
        moreIcon = findViewById(R.id.imgmore);

        moreList = findViewById(R.id.recmore);
        moreList.setHasFixedSize(true);
        // Three columns for the more grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        moreList.setLayoutManager(gridLayoutManager);
        moreItems = new ArrayList<>();
        favoriteList = findViewById(R.id.recfav);
        // Starts hidden; the favorites tab makes it visible and onResume hides it again.
        favoriteList.setVisibility(View.GONE);
        favoriteList.setHasFixedSize(true);
        favoriteList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        favoriteAdapter = new VideoDetailAdapter(VideoDetailAdapter.favoriteVideos, MenuActivity.this);
        favoriteList.setAdapter(favoriteAdapter);
        searchItems = new ArrayList<>();
        searchList = findViewById(R.id.recCari);
        // Starts hidden; only non-blank search text shows it.
        searchList.setVisibility(View.GONE);
        searchList.setHasFixedSize(true);
        searchList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The search adapter is bound to SeriesAdapter.currentItems as it stands at this moment,
        // or to the still empty searchItems when no search list has been loaded yet.
        searchAdapter = new SeriesAdapter(SeriesAdapter.currentItems == null ? searchItems : SeriesAdapter.currentItems, this);
        searchList.setAdapter(searchAdapter);
        // The three tab listeners read recentList, which is assigned further down; that works
        // because clicks only arrive after onCreate has returned.
        favTab.setOnClickListener(new LinearLayout.OnClickListener() {
            // Favorites tab: shows the favorites list and makes it the red tab.
            public void onClick(View v) {
                privacyView.setVisibility(View.GONE);
                recentList.setVisibility(View.GONE);
                moreList.setVisibility(View.GONE);
                favoriteList.setVisibility(View.VISIBLE);
                // Red #e74c3c marks the active tab's label and black the others; the icons switch
                // between red and black drawables to match.
                recentLabel.setTextColor(Color.parseColor("#000000"));
                moreLabel.setTextColor(Color.parseColor("#000000"));
                favLabel.setTextColor(Color.parseColor("#e74c3c"));
                recentIcon.setBackgroundResource(R.drawable.ic_watch_later_black_24dp);
                moreIcon.setBackgroundResource(R.drawable.ic_more_black_24dp);
                favIcon.setBackgroundResource(R.drawable.ic_favorite_red_24dp);
            }
        });
        recentTab.setOnClickListener(new LinearLayout.OnClickListener() {
            // Recent tab: shows the recent grid and makes it the red tab.
            public void onClick(View v) {
                privacyView.setVisibility(View.GONE);
                favoriteList.setVisibility(View.GONE);
                moreList.setVisibility(View.GONE);
                recentList.setVisibility(View.VISIBLE);
                recentLabel.setTextColor(Color.parseColor("#e74c3c"));
                favLabel.setTextColor(Color.parseColor("#000000"));
                moreLabel.setTextColor(Color.parseColor("#000000"));
                recentIcon.setBackgroundResource(R.drawable.ic_watch_later_red_24dp);
                favIcon.setBackgroundResource(R.drawable.ic_favorite_black_24dp);
                moreIcon.setBackgroundResource(R.drawable.ic_more_black_24dp);
            }
        });
        moreTab.setOnClickListener(new LinearLayout.OnClickListener() {
            // More tab: shows the more grid and makes it the red tab.
            public void onClick(View v) {
                privacyView.setVisibility(View.GONE);
                favoriteList.setVisibility(View.GONE);
                recentList.setVisibility(View.GONE);
                moreList.setVisibility(View.VISIBLE);
                recentLabel.setTextColor(Color.parseColor("#000000"));
                favLabel.setTextColor(Color.parseColor("#000000"));
                moreLabel.setTextColor(Color.parseColor("#e74c3c"));
                recentIcon.setBackgroundResource(R.drawable.ic_watch_later_black_24dp);
                favIcon.setBackgroundResource(R.drawable.ic_favorite_black_24dp);
                moreIcon.setBackgroundResource(R.drawable.ic_more_red_24dp);
            }
        });
        recentList = findViewById(R.id.recrecent);
        // The recent grid is the list shown first.
        recentList.setVisibility(View.VISIBLE);
        recentList.setHasFixedSize(true);
        // Three columns, like the more grid.
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 3);
        recentList.setLayoutManager(gridLayoutManager2);
        recentItems = new ArrayList<>();
        categoryList = findViewById(R.id.recCategori);
        categoryList.setHasFixedSize(true);
        // Categories scroll sideways.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        categoryList.setLayoutManager(layoutManager);
        categoryItems = new ArrayList<>();
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Needs an active network that is connected and available; with none, no request or dialog
        // is made and the feed-based lists start empty.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable();
        if (isConnected) {
            // This request shows no progress dialog; its reply goes to MenuMoreListener and
            // failures to MenuFallbackErrorListener.
            StringRequest moreReq = new StringRequest(Request.Method.GET,
                    feedUrl,
                    new MenuMoreListener(MenuActivity.this), new MenuFallbackErrorListener(MenuActivity.this));
            // Each of the four requests is added to its own newly built queue.
            Volley.newRequestQueue(this).add(moreReq);
            // Each of the three dialogs is passed to its own response and error listeners. Nothing
            // in this class dismisses them, so up to three can be stacked at once.
            ProgressDialog dialog1 = new ProgressDialog(this);
            dialog1.setMessage("Loading...");
            dialog1.show();
            // The reply goes to MenuCategoriesListener and failure to MenuSilentErrorListener;
            // both get dialog1.
            StringRequest request1 = new StringRequest(Request.Method.GET,
                    feedUrl,
                    new MenuCategoriesListener(MenuActivity.this, dialog1),
                    new MenuSilentErrorListener(MenuActivity.this, dialog1));
            Volley.newRequestQueue(this).add(request1);
            ProgressDialog dialog2 = new ProgressDialog(this);
            dialog2.setMessage("Loading...");
            dialog2.show();
            // The reply goes to MenuVideoListener and failure to MenuNetworkErrorListener; both
            // get dialog2.
            StringRequest request2 = new StringRequest(Request.Method.GET,
                    feedUrl,
                    new MenuVideoListener(MenuActivity.this, dialog2),
                    new MenuNetworkErrorListener(MenuActivity.this, dialog2));
            Volley.newRequestQueue(this).add(request2);
            ProgressDialog dialog3 = new ProgressDialog(this);
            dialog3.setMessage("Loading...");
            dialog3.show();
            // The reply goes to MenuCategoryVideoListener and failure to MenuToastErrorListener;
            // both get dialog3.
            StringRequest request3 = new StringRequest(Request.Method.GET,
                    feedUrl,
                    new MenuCategoryVideoListener(MenuActivity.this, dialog3),
                    new MenuToastErrorListener(MenuActivity.this, dialog3));
            Volley.newRequestQueue(this).add(request3);
        }
        EditText edittext = findViewById(R.id.edt_search_text);
        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Blank or whitespace-only text, such as "   ", brings back the recent grid and
                // hides the search list without calling the filter, unlike the category screen,
                // which resets its filter with an empty query.
                if (s.toString().trim().length()==0) {
                    recentList.setVisibility(View.VISIBLE);
                    searchList.setVisibility(View.GONE);
                } else {
                    recentList.setVisibility(View.GONE);
                    searchList.setVisibility(View.VISIBLE);
                    // Every change builds a new SeriesFilter over searchAdapter and applies the
                    // whole current text.
                    new SeriesFilter(searchAdapter).filter(s);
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
                i.putExtra(
                        Intent.EXTRA_TEXT, getResources().getString(R.string.shareit)+" https://play.google.com/store/apps/details?id=com.example.streamapp");
                i.setType("text/plain");
                startActivity(i);
                return true;
            case R.id.menu_privacy:
                // Privacy shows the page and turns every tab black, marking none active; the lists
                // keep their current visibility.
                privacyView.setVisibility(View.VISIBLE);
                recentLabel.setTextColor(Color.parseColor("#000000"));
                favLabel.setTextColor(Color.parseColor("#000000"));
                moreLabel.setTextColor(Color.parseColor("#000000"));
                recentIcon.setBackgroundResource(R.drawable.ic_watch_later_black_24dp);
                favIcon.setBackgroundResource(R.drawable.ic_favorite_black_24dp);
                moreIcon.setBackgroundResource(R.drawable.ic_more_black_24dp);
                return true;
            default:
                // Any other item gets the default handling.
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onResume() {
        // Runs after onCreate and on every return to this screen, so each time the recent tab
        // becomes active and the favorites list, more grid and privacy page are hidden; the search
        // list and search text are left as they were.
        super.onResume();
        favoriteList.setVisibility(View.GONE);
        recentList.setVisibility(View.VISIBLE);
        privacyView.setVisibility(View.GONE);
        moreList.setVisibility(View.GONE);
        recentLabel.setTextColor(Color.parseColor("#e74c3c"));
        favLabel.setTextColor(Color.parseColor("#000000"));
        moreLabel.setTextColor(Color.parseColor("#000000"));
        recentIcon.setBackgroundResource(R.drawable.ic_watch_later_red_24dp);
        favIcon.setBackgroundResource(R.drawable.ic_favorite_black_24dp);
        moreIcon.setBackgroundResource(R.drawable.ic_more_black_24dp);
    }

    @Override
    public void onDestroy() {
        // Releases the banner and the interstitial, and with them the listeners that hold this
        // screen.
        adView.destroy();
        // The static field is read at this point, so the interstitial destroyed is the instance
        // the field holds now; super.onDestroy runs last.
        interstitialAd.destroy();
        super.onDestroy();
    }
}
