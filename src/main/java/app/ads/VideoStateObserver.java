/*
 * A LiveData observer for the video list activity whose action, set at construction, selects one
 * of three handlers. Action 0 loads native and interstitial ads when a true connectivity value
 * arrives for a non-premium user. Action 1 registers or unregisters the activity's rotation sensor
 * listener to follow the system auto-rotate setting. Any other action loads the back-press ad for
 * the remote priority. Action 0 and the default match ImagesStateObserver's two handlers.
 */
package app.ads;

import android.hardware.SensorManager;
import android.provider.Settings;
import android.util.Log;

import androidx.lifecycle.Observer;

import app.ads2.NetworkUtils;

import kotlin.jvm.internal.Intrinsics;

import statussaver.deleted.messages.savevidieos.sdk30.activities.StatusListVideoActivitySDK30;
import statussaver.deleted.messages.savevidieos.utils.RemoteAdDetails;

public final class VideoStateObserver implements Observer {
    public final int action;
    public final StatusListVideoActivitySDK30 activity;

    public VideoStateObserver(StatusListVideoActivitySDK30 activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (action) {
            case 0: {
                StatusListVideoActivitySDK30 activity = this.activity;
                Boolean isConnected = (Boolean) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (isConnected && !activity.getPremiumHelper().getIsPremium() && NetworkUtils.isNetworkAvailable(activity)) {
                    // BannerAdListener stores its controller in adLoader, so once a banner has
                    // been requested a later connectivity event skips loadNativeAd.
                    if (activity.adLoader == null && NetworkUtils.isNetworkAvailable(activity)) {
                        Log.e("getIsInternet", "Observer && INtent ON");
                        activity.loadNativeAd();
                    }
                    // interstitialShown keeps a shown interstitial from loading again, and a held
                    // interstitialAd prevents a duplicate load.
                    if (!activity.interstitialShown && activity.interstitialAd == null) {
                        activity.loadInterstitialAd();
                    }
                }
                return;
            }
            case 1: {
                StatusListVideoActivitySDK30 activity = this.activity;
                Boolean isSystemSettingChanged = (Boolean) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Both branches read the same setting and act alike: with auto-rotate off the
                // listener is unregistered, only if rotationSensor exists, and the method returns;
                // with it on, control falls through to registration.
                Intrinsics.checkNotNullExpressionValue(isSystemSettingChanged, "isSystemSettingChanged");
                // The orientation sensor follows the system auto-rotate setting
                if (isSystemSettingChanged) {
                    // A missing "accelerometer_rotation" setting reads as 0, meaning off. When the
                    // setting has changed but auto-rotate is off, the listener is unregistered
                    // before returning.
                    if (Settings.System.getInt(activity.getContentResolver(), "accelerometer_rotation", 0) != 1) {
                        // Unregistering is skipped when the activity has no rotation sensor;
                        // sensorManager must be non-null whenever the sensor is.
                        if (activity.rotationSensor != null) {
                            SensorManager manager = activity.sensorManager;
                            Intrinsics.checkNotNull(manager);
                            manager.unregisterListener(activity.sensorListener);
                        }
                        return;
                    }
                } else if (Settings.System.getInt(activity.getContentResolver(), "accelerometer_rotation", 0) != 1) {
                    if (activity.rotationSensor != null) {
                        SensorManager manager = activity.sensorManager;
                        Intrinsics.checkNotNull(manager);
                        manager.unregisterListener(activity.sensorListener);
                    }
                    return;
                }
                // Reached only with auto-rotate set to 1; the rate 1 is
                // SensorManager.SENSOR_DELAY_GAME, and sensorManager must be set here even if
                // rotationSensor is null.
                SensorManager manager = activity.sensorManager;
                Intrinsics.checkNotNull(manager);
                manager.registerListener(activity.sensorListener, activity.rotationSensor, 1);
                return;
            }
            default: {
                StatusListVideoActivitySDK30 activity = this.activity;
                RemoteAdDetails details = (RemoteAdDetails) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // With show false no back-press ad is requested, whatever the priority.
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
