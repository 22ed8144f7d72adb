/*
 * Stand-in for the app's ad manager: no ad network is served here, so it shows no ad and only
 * writes each request to the log.
 */
package com.pelrolin.imamsadegh;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

public class PTAManager {
    private static final String TAG = "PTAManager";
    private static PTAManager instance;

    public static PTAManager getInstance(Context context) {
        if (instance == null) {
            instance = new PTAManager();
        }
        return instance;
    }

    public void showPTAManagerBannerAd(ViewGroup banner) {
        Log.i(TAG, "banner ad requested");
    }

    public void showPTAManagerInterstitialAd() {
        Log.i(TAG, "interstitial ad requested");
    }
}
