/*
 * LiveData observer for the player activity whose mode decides what a change means. Mode 0 takes a
 * Boolean and keeps the rotation sensor listener in step with the system auto-rotate setting. Any
 * other mode takes RemoteAdDetails and loads the bottom native ad, storing its controller in the
 * activity's nativeAdController, the field VideoPlayerCallbacks checks before it loads a banner.
 */
package app.videoplayer;

import android.hardware.SensorManager;
import android.provider.Settings;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import app.ads2.NativeAdController;
import app.ads2.PreferenceStore;
import kotlin.jvm.internal.Intrinsics;

import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.showvideo.VideoPlayerActivityFromSaved;
import statussaver.deleted.messages.savevidieos.utils.RemoteAdDetails;

public final class VideoPlayerEventObserver implements Observer {
    public final int mode;
    public final VideoPlayerActivityFromSaved activity;

    public VideoPlayerEventObserver(VideoPlayerActivityFromSaved videoPlayerActivityFromSaved, int mode2) {
        this.mode = mode2;
        this.activity = videoPlayerActivityFromSaved;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.mode;
        VideoPlayerActivityFromSaved videoPlayerActivityFromSaved = this.activity;
        switch (i) {
            case 0: {
                Boolean isSystemSettingChanged = (Boolean) obj;
                // The rotation sensor is only listened to while auto-rotate is on.
                if (isSystemSettingChanged) {
                    // "accelerometer_rotation" is Settings.System.ACCELEROMETER_ROTATION, where 1
                    // means auto-rotate is on and a missing setting reads as 0; with true and the
                    // setting off, the method returns without unregistering.
                    if (Settings.System.getInt(videoPlayerActivityFromSaved.getContentResolver(), "accelerometer_rotation", 0) != 1) {
                        return;
                    }
                } else if (Settings.System.getInt(videoPlayerActivityFromSaved.getContentResolver(), "accelerometer_rotation", 0) != 1) {
                    // Only a false value with auto-rotate off unregisters, and only when the
                    // activity has a sensor.
                    if (videoPlayerActivityFromSaved.sensor != null) {
                        SensorManager manager = videoPlayerActivityFromSaved.sensorManager;
                        Intrinsics.checkNotNull(manager);
                        manager.unregisterListener(videoPlayerActivityFromSaved.sensorEventListener);
                    }
                    return;
                }
                // Reached whenever auto-rotate is on, whatever the Boolean; rate 1 is
                // SensorManager.SENSOR_DELAY_GAME, and sensorManager must already be set or
                // checkNotNull throws.
                SensorManager manager = videoPlayerActivityFromSaved.sensorManager;
                Intrinsics.checkNotNull(manager);
                manager.registerListener(videoPlayerActivityFromSaved.sensorEventListener, videoPlayerActivityFromSaved.sensor, 1);
                return;
            }
            default: {
                RemoteAdDetails details = (RemoteAdDetails) obj;
                if (details.getShow()) {
                    // A show of false leaves nativeAdController unchanged; when it is true, a new
                    // controller replaces any earlier one and then loads with the remote priority.
                    ConstraintLayout container = (ConstraintLayout) videoPlayerActivityFromSaved.findViewById(R.id.videoPlayer_ad_container);
                    String adUnitId = videoPlayerActivityFromSaved.getString(R.string.admob_ss_media_bottom_native);
                    PreferenceStore preferences = videoPlayerActivityFromSaved.getPreferences();
                    (videoPlayerActivityFromSaved.nativeAdController = new NativeAdController(container, adUnitId, "", false, preferences))
                            .loadForPriority("admob_ss_media_bottom_native", details.getPriority(), true,
                            R.layout.facebook_native_banner_layout);
                }
                return;
            }
        }
    }
}
