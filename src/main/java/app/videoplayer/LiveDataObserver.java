/*
 * Sends each LiveData change, and the ad loader's layout callback, to the video player activity,
 * picking the branch by the kind fixed when the observer is built. The observer keeps no state of
 * its own. It reads and writes the activity's fields: kind 3 stores myNativeAdController, and kind
 * 0 checks it, so the banner is requested only while no controller is stored.
 */
package app.videoplayer;

import android.hardware.SensorManager;
import android.provider.Settings;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.google.android.material.appbar.AppBarLayout;

import app.ads2.AdLoader;
import app.ads2.NativeAdController;
import app.ads2.NetworkUtils;
import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.showvideo.VideoPlayerActivity;
import statussaver.deleted.messages.savevidieos.utils.RemoteAdDetails;

/**
 * The recovered-media video player's observers, as VideoPlayerCallbacks and
 * VideoPlayerEventObserver are for the saved-media one. Kind 0: connectivity (Boolean) loads the
 * banner and the back-press interstitial when missing; kind 1: the auto-rotate flag (Boolean)
 * follows the system setting with the rotation sensor; kind 2: the player's controls shown or
 * hidden show or hide the app bar outside landscape; kind 3: the banner's remote settings load the
 * native ad.
 */
public final class LiveDataObserver implements Observer<Object>, AdLoader.Listener {
    public final VideoPlayerActivity activity;
    /**
     * Chooses the branch of onChanged. Kinds 0, 1 and 3 have their own cases, and any other value
     * falls to the app-bar handling, so a value of the wrong type for its kind fails its cast.
     */
    public final int kind;

    public LiveDataObserver(VideoPlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0: {
                Boolean connected = (Boolean) value;
                // All three must hold: a true value, no premium flag, and NetworkUtils reporting a
                // network. A null value would throw when it is unboxed.
                if (connected && !activity.getVideoModel().getIsPremium() && NetworkUtils.isNetworkAvailable(activity)) {
                    if (activity.myNativeAdController == null) {
                        activity.observeBannerAd();
                    }
                    // Both checks keep the interstitial from being requested again while one is
                    // pending or already loaded.
                    if (!activity.interstitialRequested && activity.interstitialAd == null) {
                        activity.observeInterstitialAd();
                    }
                }
                return;
            }
            case 1: {
                // A missing setting reads as 0, which counts as auto-rotate off.
                boolean autoRotate = Settings.System.getInt(activity.getContentResolver(), "accelerometer_rotation", 0) == 1;
                SensorManager manager = activity.sensorManager;
                if (manager == null || activity.sensor == null) {
                    return;
                }
                // With the system setting on, the listener is registered whatever the value. With
                // it off, only a false value unregisters, so setting off plus a true value leaves
                // the listener as it was.
                if (autoRotate) {
                    manager.registerListener(activity.rotationListener, activity.sensor, SensorManager.SENSOR_DELAY_GAME);
                } else if (!(Boolean) value) {
                    manager.unregisterListener(activity.rotationListener);
                }
                return;
            }
            case 3: {
                RemoteAdDetails details = (RemoteAdDetails) value;
                if (details.getShow()) {
                    ConstraintLayout container = (ConstraintLayout) activity.findViewById(R.id.videoPlayer_ad_container);
                    String adUnitId = activity.getString(R.string.admob_ss_media_bottom_native);
                    NativeAdController controller = new NativeAdController(container, adUnitId, "", false, activity.getAppPrefs());
                    // Stored before loading, so a later kind-0 change sees a controller and does
                    // not call observeBannerAd again.
                    activity.myNativeAdController = controller;
                    controller.loadForPriority("admob_ss_media_bottom_native", details.getPriority(), true, R.layout.facebook_native_banner_layout);
                }
                return;
            }
            // Kind 2 and any unknown kind.
            default:
                onLayoutChanged((Boolean) value);
        }
    }

    @Override
    public final void onLayoutChanged(boolean visible) {
        // In landscape, as recorded in the app preferences, the app bar is left as it is.
        if (!activity.getAppPrefs().preferences.getBoolean("IsInLandscapedModed", false)) {
            AppBarLayout appBar = (AppBarLayout) activity.findViewById(R.id.showimg_app_bar);
            appBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
