// Stand-in for the StartApp SDK's StartAppAd (com.startapp.sdk.adsbase): it shows nothing.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {

    /**
     * Empty; the real call turns off StartApp's splash ad.
     */
    public static void disableSplash() {
    }

    public static void showAd(Context context) {
    }
}
