/*
 * Static helper that reads PlayerActivity's static interstitialAd and shows it only when all three
 * checks pass.
 */
package com.dalvivex.tvindo1.ui;

/**
 * PlayerActivity's back: shows the player's interstitial when it exists, has loaded and is not
 * invalidated, and else does nothing.
 */
public class ExitHandler {

    public static void onExit() {
        // The null check is evaluated first, so the other two calls are never made on a missing
        // ad.
        if (PlayerActivity.interstitialAd != null && PlayerActivity.interstitialAd.isAdLoaded()
                && !PlayerActivity.interstitialAd.isAdInvalidated()) {
            PlayerActivity.interstitialAd.show();
        }
    }
}
