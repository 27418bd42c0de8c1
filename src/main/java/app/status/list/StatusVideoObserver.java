/*
 * One LiveData observer class for three streams on the video status screen, selected by
 * observerType. Code 0 follows changes to the system auto-rotate setting, 1 follows internet
 * availability, and any other value handles remote settings for the back-press ad. Each branch
 * casts the delivered value to the type its stream carries, so an observer must be registered with
 * the code matching its stream. The branches act on the activity's sensor, ad and premium state
 * and keep none of their own.
 */
package app.status.list;

import android.hardware.SensorManager;
import android.provider.Settings;
import android.util.Log;

import androidx.lifecycle.Observer;

import app.ads2.NetworkUtils;

import kotlin.jvm.internal.Intrinsics;

import statussaver.deleted.messages.savevidieos.ui.statusvideolist.StatusListVideoActivity;
import statussaver.deleted.messages.savevidieos.utils.RemoteAdDetails;

public final class StatusVideoObserver implements Observer {
    public final StatusListVideoActivity activity;
    
    public StatusVideoObserver(StatusListVideoActivity activity, int observerType) {
        this.activity = activity;
        this.observerType = observerType;
    }
    
    public final int observerType;
    
    @Override
    public final void onChanged(Object data) {
        switch (observerType) {
            case 0: { // System setting 
                Boolean isSystemSettingChanged = (Boolean) data;
                // touches the activity class so it is initialized
                int marker = StatusListVideoActivity.clinitMarker;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullExpressionValue(isSystemSettingChanged, "isSystemSettingChanged");
                // With auto-rotate on (accelerometer_rotation equal to 1) both flag values fall
                // through to registering the sensor listener. With it off, a true flag returns
                // without change, while a false flag unregisters the listener if an accelerometer
                // exists.
                if (isSystemSettingChanged) {
                    if (Settings.System.getInt(activity.getContentResolver(), "accelerometer_rotation", 0) != 1) {
                        return;
                    }
                } else if (Settings.System.getInt(activity.getContentResolver(), "accelerometer_rotation", 0) != 1) {
                    if (activity.accelerometer != null) {
                        SensorManager sensorManager = activity.sensorManager;
                        Intrinsics.checkNotNull(sensorManager);
                        sensorManager.unregisterListener(activity.sensorListener);
                    }
                    return;
                }
                SensorManager sensorManager = activity.sensorManager;
                Intrinsics.checkNotNull(sensorManager);
                // Rate 1 is SENSOR_DELAY_GAME in SensorManager's constants.
                sensorManager.registerListener(activity.sensorListener, activity.accelerometer, 1);
                break;
            }

            case 1: { // Internet state
                Boolean isInternet = (Boolean) data;
                int marker = StatusListVideoActivity.clinitMarker;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Ads are set up only for non-premium users, and the delivered flag and
                // NetworkUtils must both report a connection.
                if (isInternet && !activity.getVideoModel().getIsPremium() && NetworkUtils.isConnected(activity)) {
                    // A non-null adLoader means a banner was already built, so a repeated online
                    // event does not load a second one.
                    if (activity.adLoader == null && NetworkUtils.isConnected(activity)) {
                        Log.e("getIsInternet", "Observer && INtent ON");
                        activity.loadBanner();
                    }
                    // The back-press ad is prepared only while none has been shown and no
                    // interstitial is held.
                    if (!activity.isBackAdShown && activity.interstitialAd == null) {
                        activity.setupAdObserver();
                    }
                }
                break;
            }

            default: { // Back press ad
                RemoteAdDetails details = (RemoteAdDetails) data;
                int marker = StatusListVideoActivity.clinitMarker;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (details.getShow()) {
                    Integer priority = details.getPriority();
                    int i = 0;
                    // Priority 0 shows with 0 and priority 2 shows with 2; null or any other value
                    // returns. E.g. priority 1 shows nothing, while priority 2 calls
                    // showBackPressAd(2).
                    if (priority == null || priority != 0) {
                        if (priority == null || priority != 2) {
                            return;
                        }
                        i = 2;
                    }
                    activity.showBackPressAd(i);
                }
                break;
            }
        }
    }
}
