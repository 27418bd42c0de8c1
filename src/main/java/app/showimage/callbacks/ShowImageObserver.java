/*
 * Reacts to two LiveData streams of ShowImageActivity, picked by variant. Variant 0 observes
 * connectivity; any other value receives RemoteAdDetails and builds the bottom native ad. The
 * native path stores its controller in statusStore, and the connectivity path calls
 * observePremiumState only while statusStore is null. Interstitial loading is gated by adShown and
 * interstitialAd.
 */
package app.showimage.callbacks;

import kotlin.jvm.internal.Intrinsics;
import android.util.Log;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import app.ads2.NativeAdController;
import app.ads2.NetworkUtils;
import app.ads2.PreferenceStore;
import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.statussaver.showimageactivity.ShowImageActivity;
import statussaver.deleted.messages.savevidieos.utils.RemoteAdDetails;

public final class ShowImageObserver implements Observer {
    public final int variant;
    public final ShowImageActivity activity;

    public ShowImageObserver(ShowImageActivity showImageActivity, int i) {
        this.variant = i;
        this.activity = showImageActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.variant) {
            case 0:
                ShowImageActivity showImageActivity = this.activity;
                Boolean isInternet = (Boolean) obj;
                int i = ShowImageActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(showImageActivity, "this$0");
                // A null Boolean would throw on unboxing. Premium users and devices without a
                // network get no requests even when true is emitted.
                if (isInternet.booleanValue() && !showImageActivity.getViewModel().getIsPremium() && NetworkUtils.isNetworkAvailable(showImageActivity)) {
                    if (showImageActivity.statusStore == null && NetworkUtils.isNetworkAvailable(showImageActivity)) {
                        Log.e("getIsInternet", "Observer && INtent ON");
                        showImageActivity.observePremiumState();
                    }
                    // An interstitial loads only while adShown is false and none is held.
                    // ShowImageAdCallback clears interstitialAd when the ad shows or fails, which
                    // reopens this gate.
                    if (!showImageActivity.adShown && showImageActivity.interstitialAd == null) {
                        showImageActivity.loadInterstitialAd();
                        return;
                    }
                    return;
                }
                return;
            default:
                ShowImageActivity currentActivity = this.activity;
                RemoteAdDetails remoteAdDetails = (RemoteAdDetails) obj;
                int j = ShowImageActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(currentActivity, "this$0");
                // When show is false statusStore stays null, so the next true connectivity event
                // calls observePremiumState again.
                if (remoteAdDetails.getShow()) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) currentActivity.findViewById(R.id.ad_container);
                    Intrinsics.checkNotNullExpressionValue(constraintLayout, "ad_container");
                    String string = currentActivity.getString(R.string.admob_ss_media_bottom_native);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.admob_ss_media_bottom_native)");
                    NativeAdController nativeAdController = new NativeAdController(constraintLayout, string, "", false, (PreferenceStore) currentActivity.preferences.getValue());
                    // statusStore is assigned before loading begins, so later connectivity events
                    // skip observePremiumState even while this ad is still loading.
                    currentActivity.statusStore = nativeAdController;
                    nativeAdController.loadForPriority("admob_ss_media_bottom_native", remoteAdDetails.getPriority(), true, R.layout.facebook_native_banner_layout);
                    return;
                }
                return;
        }
    }
}
