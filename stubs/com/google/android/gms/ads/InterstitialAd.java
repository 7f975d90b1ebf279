/* Stand-in for the ad SDK, which no registry here serves: there is no ad service, so no ad is ever served. */
package com.google.android.gms.ads;

import android.content.Context;

/** A load never completes, so the listener never hears onAdLoaded and nothing is shown. */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void show() {
    }
}
