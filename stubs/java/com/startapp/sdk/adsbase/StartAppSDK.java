// Stand-in for the StartApp SDK (com.startapp.sdk.adsbase), an ad service that can't be had here:
// it shows nothing.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {

    /**
     * Empty; the real call starts StartApp's SDK.
     */
    public static void init(Context context, String appId, boolean returnAdsEnabled) {
    }
}
