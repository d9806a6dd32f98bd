// Stand-in for the legacy ads SDK (com.google.ads), which no registry serves: no network is used.
// A loaded ad is received on the main thread's next turn, and showing it only logs that it was shown.
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {
    private final String adUnitId;
    private AdListener listener;

    public InterstitialAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onReceiveAd(InterstitialAd.this);
                }
            }
        });
    }

    /**
     * Only logs the unit ID where the SDK opens a full-screen ad; loadAd likewise only posts
     * onReceiveAd, with no request made.
     */
    public void show() {
        Log.i("InterstitialAd", "shown: " + adUnitId);
    }
}
