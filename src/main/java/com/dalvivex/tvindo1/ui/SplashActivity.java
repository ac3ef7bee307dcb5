/*
 * Starts both ad SDKs and runs FetchAdsTask with a SplashConfigListener tied to this screen. After
 * five seconds it opens StartActivity and closes itself. StartActivity and PlayerActivity read the
 * static fields for ad placement ids, the backup-ads flag and the update and rate settings. Each
 * screen uses whatever values the fields hold when it is created.
 */
package com.dalvivex.tvindo1.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.dalvivex.tvindo1.R;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import app.data.FetchAdsTask;
import app.ui.listeners.SplashConfigListener;

public class SplashActivity extends AppCompatActivity {

    /**
     * If navigated is already true when the 5-second delay ends, the runnable does nothing. It is
     * set when this screen is destroyed, so a splash that was left opens no home screen.
     */
    public Boolean navigated = false;
    /**
     * These are initial values that hold until something assigns new ones. PlayerActivity and
     * StartActivity compare backupAdsFlag, updateKey and rateKey with "on".
     */
    public static String bannerId = "appid";
    public static String interstitialId = "banner";
    public static String updateKey = "update";
    public static String linkKey = "link";
    public static String rateMessage = "rate";
    public static String rateKey = "rate";
    public static String backupAdsFlag = "banner";
    public static InterstitialAd interstitialAd;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash);

        AudienceNetworkAds.initialize(this);
        // Initialize the Mobile Ads SDK
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        StartAppAd.disableSplash();

        new FetchAdsTask(
                new SplashConfigListener(this)).execute();


        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (navigated) return;
                Intent intent = new Intent(getApplicationContext(), StartActivity.class);
                startActivity(intent);
                // StartActivity is already started at this point. The interstitial is shown on top
                // only if it is set, loaded and not invalidated; otherwise the splash just
                // finishes.
                if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                    interstitialAd.show();
                }
                finish();
            }
        }, 5000);
    }

    @Override
    public void onDestroy() {
        navigated = true;
        super.onDestroy();
    }
}
