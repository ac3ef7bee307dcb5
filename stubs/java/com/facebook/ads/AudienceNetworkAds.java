// Stand-in for Meta Audience Network (com.facebook.ads), an ad service that can't be had here.
// No ad network is reachable, so every load fails, posted to the main looper, unless a test's own
// call sets serveAdsForTests.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AudienceNetworkAds {
    /**
     * Set only by a test's own call: loads then succeed instead of failing.
     */
    public static boolean serveAdsForTests;

    /**
     * Empty in this stub; Audience Network's own initialize starts the SDK's setup.
     */
    public static void initialize(Context context) {
    }

    static void load(final Ad ad, final AdListener listener, final Runnable onLoaded) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (serveAdsForTests) {
                    onLoaded.run();
                    if (listener != null) listener.onAdLoaded(ad);
                } else if (listener != null) {
                    listener.onError(ad, new AdError("No ad network is reachable"));
                }
            }
        });
    }
}
