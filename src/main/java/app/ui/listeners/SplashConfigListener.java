/*
 * Receives the ad config JSON and copies seven string values into static fields of SplashActivity.
 * It then builds an interstitial with the interstitial id and starts loading it. The static fields
 * are shared with other code, and the ad is kept in SplashActivity.interstitialAd so its listener
 * can reload it. Parsing and ad setup are separate steps: a JSON failure is only printed, and the
 * ad is still requested.
 */
package app.ui.listeners;

import android.util.Log;

import app.data.AdConfigCallback;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.dalvivex.tvindo1.ui.SplashActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashConfigListener implements AdConfigCallback {
    public final SplashActivity activity;

    public SplashConfigListener(SplashActivity activity) {
        this.activity = activity;
    }

    public void loadAdConfig(JSONObject response) {
        Log.d("TEST", "Success: " + response.toString());
        try {
            // Every getString runs before any assignment, so one missing key makes the assignments
            // below all skip. For example, a config without "rate_app" leaves all seven static
            // fields at their earlier values.
            String interstitialId = response.getString("fan_inter");
            String bannerId = response.getString("fan_banner");
            String linkUpdate = response.getString("link_update");
            String updateFlag = response.getString("update_app");
            String rateMessage = response.getString("rate_deskripsi");
            String rateFlag = response.getString("rate_app");
            String backupAdsFlag = response.getString("backup_ads");

            SplashActivity.interstitialId = interstitialId;
            SplashActivity.bannerId = bannerId;
            SplashActivity.linkKey = linkUpdate;
            SplashActivity.updateKey = updateFlag;
            SplashActivity.rateMessage = rateMessage;
            SplashActivity.rateKey = rateFlag;
            SplashActivity.backupAdsFlag = backupAdsFlag;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // These logs read the static fields, so after a failed parse they show the earlier values.
        Log.d("TEST", "BannerID: " + SplashActivity.bannerId);
        Log.d("TEST", "IntersUnit: " + SplashActivity.interstitialId);
        Log.d("TEST", "Link Update: " + SplashActivity.linkKey);
        Log.d("TEST", "ON/OFF Update: " + SplashActivity.updateKey);
        Log.d("TEST", "Rate App: " + SplashActivity.rateKey);
        Log.d("TEST", "Backup Ads: " + SplashActivity.backupAdsFlag);
        // Runs even when the config failed to parse, using whatever interstitialId already held.
        SplashActivity.interstitialAd = new InterstitialAd(activity, SplashActivity.interstitialId);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("TEST1234", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("TEST1234", "Interstitial ad dismissed.");
                // Reloading when the ad is dismissed starts a new load for a later show; this call
                // passes no load config.
                SplashActivity.interstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A load error is only logged, and nothing here retries.
                Log.e("TEST1234", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("TEST1234", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("TEST1234", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("TEST123", "Interstitial ad impression logged!");
            }
        };
        // The listener goes in through the load config, so its callbacks apply to this load.
        SplashActivity.interstitialAd.loadAd(SplashActivity.interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }
}
