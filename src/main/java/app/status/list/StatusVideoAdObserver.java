/*
 * Serves the video status screen as two callbacks. On a visibility change from the ad loader it
 * shows or hides the app bar, and when remote ad settings arrive it builds a native ad controller
 * in the bottom ad container and requests an ad by priority. Both paths act on the activity passed
 * in; the int constructor argument is not stored.
 */
package app.status.list;

import android.view.View;
import android.util.Log;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.google.android.material.appbar.AppBarLayout;

import app.ads2.AdLoader;
import app.ads2.NativeAdController;
import app.ads2.PreferenceStore;
import app.callbacks.AdRequestHelper;

import kotlin.jvm.internal.Intrinsics;

import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.statusvideolist.StatusListVideoActivity;
import statussaver.deleted.messages.savevidieos.utils.RemoteAdDetails;

public final class StatusVideoAdObserver implements AdLoader.VisibilityListener, Observer {
    public final StatusListVideoActivity activity;
    
    public StatusVideoAdObserver(StatusListVideoActivity activity, int type) {
        this.activity = activity;
    }
    
    @Override
    public void onVisibilityChanged(boolean isVisible) {
        // touches the activity class so it is initialized
        int marker = StatusListVideoActivity.clinitMarker;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // In landscape, tracked by the stored IsInLandscapedModed flag (default false), the app
        // bar is left alone; only the portrait layout follows the visibility callback.
        if (!activity.getPrefs().preferences.getBoolean("IsInLandscapedModed", false)) {
            AppBarLayout appBarLayout = (AppBarLayout) activity.findViewById(R.id.showimg_live_app_bar);
            if (isVisible) {
                appBarLayout.setVisibility(View.VISIBLE);
            } else {
                appBarLayout.setVisibility(View.GONE);
            }
        }
    }
    
    @Override
    public void onChanged(Object data) {
        RemoteAdDetails details = (RemoteAdDetails) data;
        int marker = StatusListVideoActivity.clinitMarker;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // When the remote settings say not to show, nothing is built; each delivery with show true
        // replaces activity.adLoader with a new controller.
        if (details.getShow()) {
            Log.e("test_ads", Intrinsics.stringPlus("show banner ", details.getPriority()));
            ConstraintLayout constraintLayout = (ConstraintLayout) activity.findViewById(R.id.live_videos_ad_container);
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "live_videos_ad_container");
            String string = activity.getString(R.string.admob_ss_media_bottom_native);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.admob_ss_media_bottom_native)");
            PreferenceStore prefs = activity.getPrefs();
            // The controller is stored on the activity, so other code that checks adLoader for
            // null, such as the internet observer, treats a banner as already set up.
            activity.adLoader = new NativeAdController(constraintLayout, string, "", false, prefs);
            // Passes the remote details, the ad-unit key and a banner layout resource to the
            // priority request helper.
            AdRequestHelper.requestPriority(activity.adLoader, details, "admob_ss_media_bottom_native", true, R.layout.facebook_native_banner_layout);
        }
    }
}
