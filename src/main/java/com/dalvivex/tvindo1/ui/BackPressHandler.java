/*
 * Static helper that reads DetailCategoriAcitvity's static interstitialAd and shows the ad only
 * when all three checks pass.
 */
package com.dalvivex.tvindo1.ui;

/**
 * DetailCategoriAcitvity's back: shows the category screen's interstitial when it exists, has
 * loaded and is not invalidated, and else does nothing.
 */
public class BackPressHandler {

    public static void onBack() {
        // The null check comes first, so the loaded and invalidated checks never run on a missing
        // ad.
        if (DetailCategoriAcitvity.interstitialAd != null && DetailCategoriAcitvity.interstitialAd.isAdLoaded()
                && !DetailCategoriAcitvity.interstitialAd.isAdInvalidated()) {
            DetailCategoriAcitvity.interstitialAd.show();
        }
    }
}
