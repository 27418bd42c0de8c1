/*
 * A LiveData observer for the image list activity whose int action, fixed at construction, decides
 * what an emitted value means. Action 0 takes a Boolean connectivity value and starts loading the
 * native and interstitial ads; any other action takes RemoteAdDetails and loads the back-press ad
 * for the priority it names.
 */
package app.ads;

import android.util.Log;

import androidx.lifecycle.Observer;

import app.ads2.NetworkUtils;

import kotlin.jvm.internal.Intrinsics;

import statussaver.deleted.messages.savevidieos.sdk30.activities.StatusListImagesActivitySDK30;
import statussaver.deleted.messages.savevidieos.utils.RemoteAdDetails;

public final class ImagesStateObserver implements Observer {
    public final int action;
    public final StatusListImagesActivitySDK30 activity;

    public ImagesStateObserver(StatusListImagesActivitySDK30 activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (action) {
            case 0: {
                StatusListImagesActivitySDK30 activity = this.activity;
                Boolean isConnected = (Boolean) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Ads load only when the emitted value is true, the premium helper reports no
                // premium and NetworkUtils also confirms a network.
                if (isConnected && !activity.getPremiumHelper().getIsPremium() && NetworkUtils.isNetworkAvailable(activity)) {
                    // A non-null adLoader means a native ad is already set up, so a repeated
                    // connectivity event does not start a second one.
                    if (activity.adLoader == null && NetworkUtils.isNetworkAvailable(activity)) {
                        Log.e("getIsInternet", "Observer && INtent ON");
                        activity.loadNativeAd();
                    }
                    // The interstitial loads only if none has been shown yet and none is held, so
                    // reconnecting after it was shown does not fetch another.
                    if (!activity.interstitialShown && activity.interstitialAd == null) {
                        activity.loadInterstitialAd();
                    }
                }
                return;
            }
            default: {
                StatusListImagesActivitySDK30 activity = this.activity;
                RemoteAdDetails details = (RemoteAdDetails) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (details.getShow()) {
                    Integer priority = details.getPriority();
                    // Only priorities 0 and 2 load an ad
                    if (priority != null && priority.intValue() == 0) {
                        activity.loadBackPressAd(0);
                    } else if (priority != null && priority.intValue() == 2) {
                        activity.loadBackPressAd(2);
                    }
                }
                return;
            }
        }
    }
}
