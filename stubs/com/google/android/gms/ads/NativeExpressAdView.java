// Stand-in for Google Mobile Ads: an empty view that fetches nothing and logs each load.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class NativeExpressAdView extends View {
    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // Only logs here, while the library fetches and renders an ad.
        Log.i("Ads", "native ad load in view " + getId() + " test devices " + request.testDevices);
    }
}
