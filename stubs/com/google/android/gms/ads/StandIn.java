/* Stand-in for Google Mobile Ads (play-services-ads 20.x), which the registry does not serve:
 * only the members the app calls. No ad is ever served: every load ends in the failure callback
 * with a "no fill" error, posted on the main thread, so each screen goes on as it does offline. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** The one outcome of every load in this stand-in. */
public final class StandIn {
    private StandIn() {
    }

    /** Calls callback.onAdFailedToLoad(no fill) on the main thread, after the load call returned. */
    public static void failLoad(AdLoadCallback<?> callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(noFill()));
        }
    }

    /** Calls listener.onAdFailedToLoad(no fill) on the main thread, after the load call returned. */
    public static void failLoad(AdListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(noFill()));
        }
    }

    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }
}
