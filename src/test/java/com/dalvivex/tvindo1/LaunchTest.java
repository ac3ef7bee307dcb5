/*
 * Covers SplashActivity's config step. A served config fills every static config field, and the
 * splash opens StartActivity after five seconds. An unreachable config leaves the fields at the
 * values AppTest set, yet the splash still goes on. A config object lacking some keys changes none
 * of the fields but still creates the interstitial. Waiting for the interstitial marks the config
 * step as done whether the fetch succeeded or not.
 */
package com.dalvivex.tvindo1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalvivex.tvindo1.ui.SplashActivity;
import com.dalvivex.tvindo1.ui.StartActivity;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;

import app.data.FetchAdsTask;
import app.ui.listeners.SplashConfigListener;

public class LaunchTest extends AppTest {

    private static void opensStartScreenAfterFiveSeconds(SplashActivity splash) {
        // Moving the looper clock five seconds runs the splash's delayed hand-off. isFinishing
        // shows that the splash closed itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(splash.isFinishing());
        assertEquals(StartActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashStoresServedConfigAndOpensStartScreen() throws Exception {
        SplashActivity splash = start(SplashActivity.class, null);
        waitFor(() -> SplashActivity.interstitialAd != null);
        // Each expected value is the one the server's ads.json supplies for that field.
        assertEquals("inter_placement", SplashActivity.interstitialId);
        assertEquals("banner_placement", SplashActivity.bannerId);
        assertEquals("https://play.google.com/store/apps/details?id=com.dalvivex.tvindo1", SplashActivity.linkKey);
        assertEquals("off", SplashActivity.updateKey);
        assertEquals("Suka aplikasi ini? Beri kami bintang lima!", SplashActivity.rateMessage);
        assertEquals("on", SplashActivity.rateKey);
        assertEquals("on", SplashActivity.backupAdsFlag);
        opensStartScreenAfterFiveSeconds(splash);
    }

    @Test
    public void unreachableConfigKeepsFieldsAndStillGoesOn() throws Exception {
        // The server does not serve this name, so the config fetch fails.
        FetchAdsTask.configUrl = server.url("missing.json");
        SplashActivity splash = start(SplashActivity.class, null);
        waitFor(() -> SplashActivity.interstitialAd != null);
        opensStartScreenAfterFiveSeconds(splash);
        assertEquals("appid", SplashActivity.bannerId);
        assertEquals("rate", SplashActivity.rateKey);
    }

    @Test
    public void configMissingAKeyChangesNoFieldButStillLoadsTheInterstitial() throws Exception {
        FetchAdsTask.configUrl = server.url("missing.json");
        SplashActivity splash = start(SplashActivity.class, null);
        // The object holds only fan_inter, fan_banner and update_app. The assertions show that
        // even those present keys are not applied, so a partial config sets no field.
        new SplashConfigListener(splash).loadAdConfig(new JSONObject("{\"fan_inter\":\"x\",\"fan_banner\":\"y\",\"update_app\":\"on\"}"));
        assertEquals("banner", SplashActivity.interstitialId);
        assertEquals("appid", SplashActivity.bannerId);
        assertEquals("update", SplashActivity.updateKey);
        // The interstitial is created even though no field was updated.
        assertNotNull(SplashActivity.interstitialAd);
    }
}
