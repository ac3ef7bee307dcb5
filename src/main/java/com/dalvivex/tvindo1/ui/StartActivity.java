/*
 * Home screen opened from the splash. It loads an Audience Network banner and interstitial, with
 * the StartApp fallback used when SplashActivity.backupAdsFlag is "on", then acts on the update
 * and rate settings from SplashActivity. When updateKey is "on", it opens linkKey in another app
 * and finishes. Otherwise, when rateKey is "on", it shows a rate dialog. Its buttons share the
 * app, open the menu, about and privacy screens, or go to the Play Store listing; the menu and
 * about buttons also show the interstitial when one is ready.
 */
package com.dalvivex.tvindo1.ui;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.dalvivex.tvindo1.R;
import com.startapp.sdk.adsbase.StartAppAd;

import app.ui.listeners.DismissRateDialogListener;
import app.ui.listeners.RateAppDialogListener;

public class StartActivity extends AppCompatActivity {

    public AdView adView;
    /**
     * An instance field, unlike the static one in PlayerActivity: each home screen owns its own
     * interstitial and destroys it in onDestroy.
     */
    public InterstitialAd interstitialAd;
    public RelativeLayout bannerLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        bannerLayout = findViewById(R.id.startAppBanner);
        final LinearLayout bannerContainer = findViewById(R.id.banner_container);
        // Placement ids are read from SplashActivity when this screen is created, so values set
        // after that do not reach this banner.
        adView = new AdView(this, SplashActivity.bannerId, AdSize.BANNER_HEIGHT_50);

        // Add the ad view to your activity layout
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);

        // Request an ad
        AdListener listener= new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                if(SplashActivity.backupAdsFlag.equals("on")){
                    bannerLayout.setVisibility(View.VISIBLE);
                    // Hides the failed Audience Network container and shows the StartApp banner,
                    // but only when backupAdsFlag is exactly "on".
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
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(listener).build());
        // The interstitial uses SplashActivity.interstitialId. Its listener is attached only
        // through the load config below.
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
                // Reloading after each dismissal lets the menu and about buttons show another
                // interstitial on a later tap.
                interstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("TEST123", "Interstitial ad failed to load: " + adError.getErrorMessage());
                if(SplashActivity.backupAdsFlag.equals("on")){
                    // When backupAdsFlag is "on", a StartApp interstitial is shown as soon as the
                    // Audience Network load fails.
                    StartAppAd.showAd(StartActivity.this);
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

        // Nothing waits for this load. The buttons check isAdLoaded before showing, so a tap
        // before the load finishes just opens the next screen.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

        // finish() does not leave onCreate, so the button setup below still runs after the link is
        // opened; the rate dialog is skipped then.
        if(SplashActivity.updateKey.equals("on")){
            // linkKey is used as the URL itself and handed to whichever app handles ACTION_VIEW
            // for it.
            String url = SplashActivity.linkKey;
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
            finish();
        }

        // setCancelable(true) lets back or a tap outside close the dialog without using either
        // button. Both button listeners receive this activity.
        if(SplashActivity.rateKey.equals("on") && !isFinishing()){
            AlertDialog.Builder builder = new AlertDialog.Builder(StartActivity.this);
            builder.setCancelable(true);
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setTitle("Perhatian ! ⭐⭐⭐⭐⭐");
            builder.setMessage(SplashActivity.rateMessage);
            builder.setInverseBackgroundForced(true);
            builder.setPositiveButton("BERI RATING ⭐", new RateAppDialogListener(this));
            builder.setNegativeButton("nanti", new DismissRateDialogListener(this));

            AlertDialog rateDialog = builder.create();
            rateDialog.show();
        }

        ImageView shareBtn = findViewById(R.id.btnShare);
        shareBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Amazing APP");
                // The shared text ends with the Play Store page for this app, built from
                // getPackageName when the button is tapped.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "See  from - https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(sendIntent, "Share Application"));
            }
        });
        ImageView menulistBtn = findViewById(R.id.btnGuide);
        menulistBtn.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick (View v){
                // The menu is started before the interstitial is shown, so the ad appears over it
                // and closing the ad reveals the menu. An invalidated ad is skipped without
                // calling show.
                Intent intent = new Intent(getBaseContext(), MenuActivity.class);
                startActivity(intent);
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    if (interstitialAd.isAdInvalidated()) {
                        return;
                    }
                    interstitialAd.show();
                }

            }
        });
        ImageView moreBtn = findViewById(R.id.btnMore);
        moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v){
                Intent intent = new Intent(getBaseContext(), AboutActivty.class);
                startActivity(intent);
                // Same order as the menu button: open AboutActivty, then show the interstitial
                // only if it is loaded and still valid.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    if (interstitialAd.isAdInvalidated()) {
                        return;
                    }
                    interstitialAd.show();
                }
            }
        });

        ImageView privacyBtn = findViewById(R.id.btnPrivacy);
        privacyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v){
                // The privacy screen opens without an interstitial.
                Intent intent = new Intent(getBaseContext(), PrivacyActivty.class);
                startActivity(intent);
            }
        });
        ImageView rateBtn = findViewById(R.id.btnRate);
        rateBtn.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {
                // Tries the market: scheme first. If no app handles it, the
                // ActivityNotFoundException branch opens the http Play Store page instead. The
                // flags start the store in a new document and task and keep it out of the back
                // history once the user leaves it.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });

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
