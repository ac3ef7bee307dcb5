/*
 * Plays one video chosen from a list held by another screen, shows its title and description, and
 * lets the user mark or unmark it as a favorite. MenuActivity.lastPosition picks which static
 * adapter list to read (1 VideoAdapter.items, 2 SeriesAdapter.currentItems, 3
 * SearchAdapter.filteredItems, 4 VideoDetailAdapter.videos), and position indexes into that list,
 * so the list must still hold that index when this screen is created. onCreate first sets up an
 * Audience Network banner and interstitial, which fall back to StartApp when
 * SplashActivity.backupAdsFlag is "on". It then fills the favorite button, the player and the
 * texts from the same list entry. A file returned to onActivityResult replaces the player's
 * source.
 */
package com.dalvivex.tvindo1.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.dalvivex.library.AndExoPlayerView;
import com.dalvivex.library.PathUtil;
import com.dalvivex.tvindo1.R;
import com.startapp.sdk.adsbase.StartAppAd;

import app.video.adapter.SearchAdapter;
import app.video.adapter.SeriesAdapter;
import app.video.adapter.VideoAdapter;
import app.video.adapter.VideoDetailAdapter;
import app.data.FavoriteStore;
import app.video.model.VideoItem;

import java.net.URISyntaxException;
import java.util.List;

public class PlayerActivity extends AppCompatActivity {
    /**
     * Index into the list chosen by MenuActivity.lastPosition. onCreate sets it before any list is
     * read.
     */
    public int position = 0;
    public AndExoPlayerView playerView;
    /**
     * Request code that onActivityResult matches to treat a result as a picked video file. A
     * result with any other code, or one that is not RESULT_OK, is ignored.
     */
    public int pickerRequestCode = 129;
    public TextView titleText;
    public TextView descriptionText;
    public FavoriteStore favoriteDatabase;
    public ImageView favoriteButton;
    /**
     * Static, so every instance of this screen shares one interstitial. Each onCreate replaces it
     * with a new one, and onDestroy destroys whichever one the field holds at that moment.
     */
    public static InterstitialAd interstitialAd;
    public AdView adView;
    public RelativeLayout bannerLayout;

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        if (reqCode == pickerRequestCode && resultCode == RESULT_OK) {
            Uri contentURI = data.getData();
            try {
                // PathUtil turns the content URI from the picker into a file path, which the
                // player takes as its new source. A URISyntaxException leaves the player's source
                // unchanged and shows the exception message in a toast.
                String filePath = PathUtil.getPath(PlayerActivity.this, contentURI);
                playerView.setSource(filePath);
            } catch (URISyntaxException e) {
                e.printStackTrace();
                Toast.makeText(this, "Failed: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // ExitHandler.onExit runs before finish closes this screen. super.onBackPressed is not
        // called, so back goes only through these two calls.
        ExitHandler.onExit();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_activity);
        bannerLayout = findViewById(R.id.startAppBanner);
        final LinearLayout bannerContainer = findViewById(R.id.banner_container);
        // The banner uses whatever placement id SplashActivity.bannerId holds when this screen is
        // created.
        adView = new AdView(this, SplashActivity.bannerId, AdSize.BANNER_HEIGHT_50);

        // Add the ad view to your activity layout
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // The banner view is added to banner_container before it loads, so a failed load can hide
        // that whole container when the StartApp banner is shown in its place.
        adContainer.addView(adView);

        // Request an ad
        AdListener listener= new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                if(SplashActivity.backupAdsFlag.equals("on")){
                    // The StartApp banner appears only when backupAdsFlag is exactly "on".
                    // Otherwise the failed Audience Network container stays in place.
                    bannerLayout.setVisibility(View.VISIBLE);
                    bannerContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };
        // The listener travels in the load config, so its onError is the only place a failed
        // banner load is handled.
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(listener).build());
        interstitialAd = new InterstitialAd(this, SplashActivity.interstitialId);

        // Set listeners for the Interstitial Ad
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
                // Requests a new interstitial as soon as one is dismissed, so another can be ready
                // later.
                interstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("TEST123", "Interstitial ad failed to load: " + adError.getErrorMessage());
                if(SplashActivity.backupAdsFlag.equals("on")){
                    // When backupAdsFlag is "on", a failed load shows a StartApp interstitial right
                    // away, in place of the Audience Network one.
                    StartAppAd.showAd(PlayerActivity.this);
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

        // Nothing in onCreate waits for this load to finish; only the listener callbacks report
        // how it went.
        PlayerActivity.interstitialAd.loadAd(
                PlayerActivity.interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

//=====================End Ads===============================///

        Bundle bd = getIntent().getExtras();
        // Intent extras take priority over saved state. If extras exist but have no "position"
        // key, getInt returns 0 and the saved value is not used. savedInstanceState is read only
        // when there are no extras, and with neither the index defaults to 1.
        if (bd != null) {
            position = bd.getInt("position");
        } else {
            if (savedInstanceState != null) {
                position = savedInstanceState.getInt("position");
            } else {
                position = 1;
            }
        }

        titleText = findViewById(R.id.txtjudul);
        descriptionText = findViewById(R.id.txtdes);

        // One store per screen, used both for the first check through isFavorite and for each add
        // or remove on click.
        favoriteDatabase = new FavoriteStore();
        WebView webView = findViewById(R.id.webview);
        // Shows the bundled dmca.html page from the app's assets in the WebView.
        webView.loadUrl("file:///android_asset/dmca.html");

        favoriteButton = findViewById(R.id.cekfav);

        // The tag mirrors the icon, "red" for the filled heart and "gray" for the outline, so the
        // click handler can read the current state without asking the favorite store again. Any
        // lastPosition outside 1 to 5 sets neither the tag nor the icon.
        if(MenuActivity.lastPosition == 1){
            if (isFavorite(VideoAdapter.items.get(position))) {
                favoriteButton.setBackground(getResources().getDrawable(R.drawable.ic_favorite_black_24dp));
                favoriteButton.setTag("red");
            } else {
                favoriteButton.setBackground(getResources().getDrawable(R.drawable.ic_favorite_border_black_24dp));
                favoriteButton.setTag("gray");
            }
        } else if(MenuActivity.lastPosition == 2){
                if (isFavorite(SeriesAdapter.currentItems.get(position))) {
                    favoriteButton.setBackground(getResources().getDrawable(R.drawable.ic_favorite_black_24dp));
                    favoriteButton.setTag("red");
                } else {
                    favoriteButton.setBackground(getResources().getDrawable(R.drawable.ic_favorite_border_black_24dp));
                    favoriteButton.setTag("gray");
                }
        } else if(MenuActivity.lastPosition == 3){
            if (isFavorite(SearchAdapter.filteredItems.get(position))) {
                    favoriteButton.setBackground(getResources().getDrawable(R.drawable.ic_favorite_black_24dp));
                    favoriteButton.setTag("red");
                } else {
                    favoriteButton.setBackground(getResources().getDrawable(R.drawable.ic_favorite_border_black_24dp));
                    favoriteButton.setTag("gray");
                }
        } else if(MenuActivity.lastPosition == 4){
            if (isFavorite(VideoDetailAdapter.videos.get(position))) {
                    favoriteButton.setBackground(getResources().getDrawable(R.drawable.ic_favorite_black_24dp));
                    favoriteButton.setTag("red");
                } else {
                    favoriteButton.setBackground(getResources().getDrawable(R.drawable.ic_favorite_border_black_24dp));
                    favoriteButton.setTag("gray");
                }
        } else if(MenuActivity.lastPosition == 5){
            // Section 5 is not supported here
            throw null;
        }


        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the stored tag decides the action: "gray", in any letter case, adds the
                // item, and anything else removes it. The tag and icon are then flipped to match.
                // For example, with lastPosition 1 and position 3, a tag of "red" removes
                // VideoAdapter.items.get(3) and sets the tag to "gray".
                String tag = favoriteButton.getTag().toString();
                // The item is looked up again from lastPosition and position as they stand at
                // click time. If either static list changes after onCreate, a different item may
                // be added or removed.
                if(MenuActivity.lastPosition == 1){
                    if (tag.equalsIgnoreCase("gray")) {
                        favoriteDatabase.addFavorite(PlayerActivity.this, VideoAdapter.items.get(position));
                        favoriteButton.setTag("red");
                        favoriteButton.setBackground(getResources().getDrawable(R.drawable.ic_favorite_black_24dp));
                    } else {
                        favoriteDatabase.removeFavorite(PlayerActivity.this, VideoAdapter.items.get(position));
                        favoriteButton.setTag("gray");
                        favoriteButton.setBackground(getResources().getDrawable(R.drawable.ic_favorite_border_black_24dp));
                    }
                } else if(MenuActivity.lastPosition == 2){
                    if (tag.equalsIgnoreCase("gray")) {
                        favoriteDatabase.addFavorite(PlayerActivity.this, SeriesAdapter.currentItems.get(position));
                        favoriteButton.setTag("red");
                        favoriteButton.setBackground(getResources().getDrawable(R.drawable.ic_favorite_black_24dp));
                    } else {
                        favoriteDatabase.removeFavorite(PlayerActivity.this, SeriesAdapter.currentItems.get(position));
                        favoriteButton.setTag("gray");
                        favoriteButton.setBackground(getResources().getDrawable(R.drawable.ic_favorite_border_black_24dp));
                    }
                } else if(MenuActivity.lastPosition == 3){
                    if (tag.equalsIgnoreCase("gray")) {
                        favoriteDatabase.addFavorite(PlayerActivity.this, SearchAdapter.filteredItems.get(position));
                        favoriteButton.setTag("red");
                        favoriteButton.setBackground(getResources().getDrawable(R.drawable.ic_favorite_black_24dp));
                    } else {
                        favoriteDatabase.removeFavorite(PlayerActivity.this, SearchAdapter.filteredItems.get(position));
                        favoriteButton.setTag("gray");
                        favoriteButton.setBackground(getResources().getDrawable(R.drawable.ic_favorite_border_black_24dp));
                    }
                } else if(MenuActivity.lastPosition == 4){
                    if (tag.equalsIgnoreCase("gray")) {
                        favoriteDatabase.addFavorite(PlayerActivity.this, VideoDetailAdapter.videos.get(position));
                        favoriteButton.setTag("red");
                        favoriteButton.setBackground(getResources().getDrawable(R.drawable.ic_favorite_black_24dp));
                    } else {
                        favoriteDatabase.removeFavorite(PlayerActivity.this, VideoDetailAdapter.videos.get(position));
                        favoriteButton.setTag("gray");
                        favoriteButton.setBackground(getResources().getDrawable(R.drawable.ic_favorite_border_black_24dp));
                    }
                } else if(MenuActivity.lastPosition == 5){
                    // Section 5 is not supported here
                    throw null;
                }
            }
        });

        // The player source, description and title all come from the same list entry the favorite
        // state was read from. For example, lastPosition 2 with position 0 plays
        // SeriesAdapter.currentItems.get(0).url.
        playerView = findViewById(R.id.andExoPlayerView);
        if(MenuActivity.lastPosition == 1){
            playerView.setSource(VideoAdapter.items.get(position).url);
            descriptionText.setText(VideoAdapter.items.get(position).description);
            titleText.setText(VideoAdapter.items.get(position).title);
        } else if(MenuActivity.lastPosition == 2){
            playerView.setSource(SeriesAdapter.currentItems.get(position).url);
            descriptionText.setText(SeriesAdapter.currentItems.get(position).description);
            titleText.setText(SeriesAdapter.currentItems.get(position).title);
        } else if(MenuActivity.lastPosition == 3){
            playerView.setSource(SearchAdapter.filteredItems.get(position).url);
            descriptionText.setText(SearchAdapter.filteredItems.get(position).description);
            titleText.setText(SearchAdapter.filteredItems.get(position).title);
        } else if(MenuActivity.lastPosition == 4){
            playerView.setSource(VideoDetailAdapter.videos.get(position).url);
            descriptionText.setText(VideoDetailAdapter.videos.get(position).description);
            titleText.setText(VideoDetailAdapter.videos.get(position).title);
        } else if(MenuActivity.lastPosition == 5){
            // Section 5 is not supported here
            throw null;
        }
    }

    /**
     * Scans the list returned by FavoriteStore.getFavorites and compares each entry with
     * VideoItem.equals. The first equal entry returns true. A null list, an empty list or no match
     * returns false.
     */
    public boolean isFavorite(VideoItem video) {
        List<VideoItem> favorites = favoriteDatabase.getFavorites(this);
        if (favorites != null) {
            for (VideoItem favoriteVideo : favorites) {
                if (favoriteVideo.equals(video))
                    return true;
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Releases the banner and the interstitial, and with them the listeners that hold this
        // screen.
        adView.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }
}
