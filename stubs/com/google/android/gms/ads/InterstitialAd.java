/* Stand-in for Google Mobile Ads (play-services-ads 20.x), which the registry does not serve:
 * only the members the app calls. No ad is ever served: every load ends in the failure callback
 * with a "no fill" error, posted on the main thread, so each screen goes on as it does offline. */
package com.google.android.gms.ads;

import android.content.Context;

/** The older interstitial API (one object per ad unit, loaded in place). */
public final class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void loadAd(AdRequest request) {
        StandIn.failLoad(adListener);
    }

    /** Never true: no load succeeds. */
    public boolean isLoaded() {
        return false;
    }

    /** Shows nothing, as nothing was loaded. */
    public void show() {
    }
}
