/*
 * Keeps one interstitial for the whole process, created lazily, and uses it to gate an action.
 * displayInterstitial shows the ad if it has loaded and passes "closed" to the callback once the
 * ad is dismissed. Otherwise it passes "not loaded" to the callback at once.
 */
package com.zalnono.meladimaavideostatus2018;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Shows an interstitial before an action: the callback runs when the ad is closed, or at once
 * when none is loaded.
 */
public class loadads {
    private static loadads instance;
    InterstitialAd interstitialAd;

    public interface MyCallback {
        void callbackCall(String value);
    }

    public static loadads getInstance() {
        if (instance == null) {
            instance = new loadads();
        }
        return instance;
    }

    public void displayInterstitial(Activity activity, final MyCallback callback) {
        // The ad object is built and its first load is requested only on the first call, with that
        // call's Activity; later calls reuse it.
        if (this.interstitialAd == null) {
            this.interstitialAd = new InterstitialAd(activity);
            this.interstitialAd.setAdUnitId(activity.getString(R.string.interstitial));
            this.interstitialAd.loadAd(new AdRequest.Builder().build());
        }
        if (this.interstitialAd.isLoaded()) {
            this.interstitialAd.setAdListener(new AdListener() {
                public void onAdClosed() {
                    // A fresh load is requested before the callback runs, so a later call may find
                    // an ad ready. The listener is replaced on each show, so only the latest
                    // callback runs.
                    loadads.this.interstitialAd.loadAd(new AdRequest.Builder().build());
                    callback.callbackCall("closed");
                }
            });
            this.interstitialAd.show();
        } else {
            callback.callbackCall("not loaded");
        }
    }
}
