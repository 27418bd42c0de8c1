/*
 * Bridges two inputs to the video viewer. One is a player request to show or hide the app bar; the
 * other is a LiveData Boolean about system settings, which decides whether the activity's
 * orientation sensor listener is registered. The app-bar request is honoured only while the
 * IsInLandscapedModed flag stored by VideoPlayerController is false.
 */
package gallery;

import android.hardware.SensorManager;
import android.provider.Settings;
import android.view.View;

import androidx.lifecycle.Observer;

import com.google.android.material.appbar.AppBarLayout;

import app.ads2.AdLoader;
import kotlin.jvm.internal.Intrinsics;
import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.gallery.GalleryListVideoActivity;

public final class VideoSettingsListener implements Observer, AdLoader.SettingsListener {
    public final GalleryListVideoActivity activity;

    /**
     * The int argument is not stored.
     */
    public VideoSettingsListener(GalleryListVideoActivity galleryListVideoActivity, int i) {
        this.activity = galleryListVideoActivity;
    }

    @Override // app.ads2.AdLoader.SettingsListener
    public void setAppBarVisible(boolean z) {
        GalleryListVideoActivity activity = this.activity;
        int defaultPosition = GalleryListVideoActivity.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (!activity.getTinyDB().preferences.getBoolean("IsInLandscapedModed", false)) {
            AppBarLayout appBarLayout = (AppBarLayout) activity.findViewById(R.id.showimg_live_app_bar);
            if (z) {
                appBarLayout.setVisibility(View.VISIBLE);
            } else {
                appBarLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        GalleryListVideoActivity activity = this.activity;
        Boolean isSystemSettingChanged = (Boolean) obj;
        int defaultPosition = GalleryListVideoActivity.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullExpressionValue(isSystemSettingChanged, "isSystemSettingChanged");
        if (isSystemSettingChanged.booleanValue()) {
            // When the setting changed and auto-rotate (accelerometer_rotation) is off, nothing
            // happens. When auto-rotate is on, control falls through to registration.
            if (Settings.System.getInt(activity.getContentResolver(), "accelerometer_rotation", 0) != 1) {
                return;
            }
        } else if (Settings.System.getInt(activity.getContentResolver(), "accelerometer_rotation", 0) != 1) {
            if (activity.sensor != null) {
                SensorManager sensorManager = activity.sensorManager;
                Intrinsics.checkNotNull(sensorManager);
                sensorManager.unregisterListener(activity.sensorListener);
            }
            return;
        }
        SensorManager sensorManager2 = activity.sensorManager;
        Intrinsics.checkNotNull(sensorManager2);
        // Rate 1 is SensorManager.SENSOR_DELAY_GAME. Both branches where auto-rotate is on end
        // here, and a null sensorManager throws.
        sensorManager2.registerListener(activity.sensorListener, activity.sensor, 1);
    }
}
