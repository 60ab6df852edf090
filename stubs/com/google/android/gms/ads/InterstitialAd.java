// Stand-in for Google Mobile Ads: fetches nothing, logs what it is asked to load and show.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        // Marked loaded at once here, while the library fetches over the network first.
        loaded = true;
        Log.i("Ads", "interstitial load " + adUnitId + " test devices " + request.testDevices);
    }

    public void show() {
        if (loaded) Log.i("Ads", "interstitial show " + adUnitId);
    }
}
