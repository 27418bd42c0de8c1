/*
 * Responds to two kinds of event for the video list activity: ad visibility changes, which show or
 * hide its app bar, and remote ad settings, which build and request a bottom native ad. The
 * visibility handler reads the "IsInLandscapedModed" preference that
 * VideoPagerListener.onOrientationChanged writes, so the app bar is left alone in landscape. The
 * settings handler stores its controller in the activity's adLoader field, which
 * VideoStateObserver checks before loading another native ad.
 */
package app.ads;

import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.google.android.material.appbar.AppBarLayout;

import app.ads2.AdLoader;
import app.ads2.NativeAdController;
import app.ads2.PreferenceStore;
import app.callbacks.AdRequestHelper;

import kotlin.jvm.internal.Intrinsics;

import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.sdk30.activities.StatusListVideoActivitySDK30;
import statussaver.deleted.messages.savevidieos.utils.RemoteAdDetails;

public final class BannerAdListener implements AdLoader.VisibilityListener, Observer {
    public final StatusListVideoActivitySDK30 activity;

    public BannerAdListener(StatusListVideoActivitySDK30 statusListVideoActivitySDK30, int i) {
        this.activity = statusListVideoActivitySDK30;
    }

    @Override
    public void onVisibilityChanged(boolean z) {
        StatusListVideoActivitySDK30 statusListVideoActivitySDK30 = this.activity;
        Intrinsics.checkNotNullParameter(statusListVideoActivitySDK30, "this$0");
        // While the landscape flag is set, visibility changes leave the app bar as it is; an
        // unsaved flag reads as false, so z decides.
        if (statusListVideoActivitySDK30.getPrefs().preferences.getBoolean("IsInLandscapedModed", false)) {
            return;
        }
        AppBarLayout appBarLayout = (AppBarLayout) statusListVideoActivitySDK30.findViewById(R.id.showimg_live_app_bar);
        if (z) {
            appBarLayout.setVisibility(View.VISIBLE);
        } else {
            appBarLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onChanged(Object obj) {
        StatusListVideoActivitySDK30 statusListVideoActivitySDK30 = this.activity;
        RemoteAdDetails remoteAdDetails = (RemoteAdDetails) obj;
        Intrinsics.checkNotNullParameter(statusListVideoActivitySDK30, "this$0");
        // When show is false nothing is built, and the activity's adLoader keeps whatever it held
        // before.
        if (remoteAdDetails.getShow()) {
            int priority = remoteAdDetails.getPriority();
            Log.e("test_ads", Intrinsics.stringPlus("show banner ", Integer.valueOf(priority)));
            ConstraintLayout constraintLayout = (ConstraintLayout) statusListVideoActivitySDK30.findViewById(R.id.live_videos_ad_container);
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "live_videos_ad_container");
            String string = statusListVideoActivitySDK30.getString(R.string.admob_ss_media_bottom_native);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.admob_ss_media_bottom_native)");
            PreferenceStore prefs = statusListVideoActivitySDK30.getPrefs();
            NativeAdController nativeAdController = new NativeAdController(constraintLayout, string, "", false, prefs);
            // Once adLoader is non-null, a later connectivity event in VideoStateObserver's case 0
            // skips loadNativeAd, so this controller is not replaced by a second native ad.
            statusListVideoActivitySDK30.adLoader = nativeAdController;
            AdRequestHelper.requestPriority(nativeAdController, remoteAdDetails, "admob_ss_media_bottom_native", true, R.layout.facebook_native_banner_layout);
        }
    }
}
