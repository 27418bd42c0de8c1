/*
 * Reacts to two LiveData streams of ShowImageActivityFromSaved, picked by variant. Variant 0
 * observes connectivity and triggers ad requests; any other value receives RemoteAdDetails and
 * builds the bottom native ad. The two paths meet in the activity's adHelper field: the native
 * path stores its controller there, and the connectivity path calls observeNativeAd only while
 * adHelper is still null. The interstitial request is likewise gated by adShown and
 * interstitialAd, so repeated connectivity events do not stack requests while an ad is held.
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
import statussaver.deleted.messages.savevidieos.ui.statussaver.showimageactivity.ShowImageActivityFromSaved;
import statussaver.deleted.messages.savevidieos.utils.RemoteAdDetails;

public final class ShowImageFromSavedObserver implements Observer {
    public final int variant;
    public final ShowImageActivityFromSaved activity;

    public ShowImageFromSavedObserver(ShowImageActivityFromSaved showImageActivityFromSaved, int i) {
        this.variant = i;
        this.activity = showImageActivityFromSaved;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.variant) {
            case 0:
                ShowImageActivityFromSaved showImageActivityFromSaved = this.activity;
                Boolean isInternet = (Boolean) obj;
                int i = ShowImageActivityFromSaved.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(showImageActivityFromSaved, "this$0");
                // A null Boolean would throw on unboxing. Nothing is requested for premium users,
                // or when the device reports no network even though the emitted value is true.
                if (isInternet.booleanValue() && !showImageActivityFromSaved.getViewModel().getIsPremium() && NetworkUtils.isNetworkAvailable(showImageActivityFromSaved)) {
                    // This branch runs again on every true emission until the native path assigns
                    // adHelper.
                    if (showImageActivityFromSaved.adHelper == null && NetworkUtils.isNetworkAvailable(showImageActivityFromSaved)) {
                        Log.e("getIsInternet", "Observer && INtent ON");
                        showImageActivityFromSaved.observeNativeAd();
                    }
                    // An interstitial is requested only while none is held and adShown is false.
                    // ShowImageFromSavedAdCallback.onAdShowedFullScreenContent() clears interstitialAd again.
                    if (!showImageActivityFromSaved.adShown && showImageActivityFromSaved.interstitialAd == null) {
                        showImageActivityFromSaved.observeInterstitialAd();
                        return;
                    }
                    return;
                }
                return;
            default:
                ShowImageActivityFromSaved savedActivity = this.activity;
                RemoteAdDetails remoteAdDetails = (RemoteAdDetails) obj;
                int j = ShowImageActivityFromSaved.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(savedActivity, "this$0");
                // When show is false adHelper stays null, so the next true connectivity event
                // calls observeNativeAd again.
                if (remoteAdDetails.getShow()) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) savedActivity.findViewById(R.id.ad_container);
                    Intrinsics.checkNotNullExpressionValue(constraintLayout, "ad_container");
                    String string = savedActivity.getString(R.string.admob_ss_media_bottom_native);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.admob_ss_media_bottom_native)");
                    NativeAdController nativeAdController = new NativeAdController(constraintLayout, string, "", false, (PreferenceStore) savedActivity.helperLazy.getValue());
                    // adHelper is set before loading starts, so a connectivity event arriving
                    // mid-load already sees a controller and skips observeNativeAd.
                    savedActivity.adHelper = nativeAdController;
                    nativeAdController.loadForPriority("admob_ss_media_bottom_native", remoteAdDetails.getPriority(), true, R.layout.facebook_native_banner_layout);
                    return;
                }
                return;
        }
    }
}
