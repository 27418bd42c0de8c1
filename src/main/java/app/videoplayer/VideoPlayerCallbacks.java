/*
 * One object serves three callback roles for the player activity, and mode decides what onChanged
 * expects. It toggles the app bar on AdLoader layout changes unless landscape mode was saved, and
 * it closes the screen after a successful activity result on API 30 and up. As a LiveData observer
 * it either reacts to connectivity by loading missing ads or loads an interstitial from remote ad
 * settings.
 */
package app.videoplayer;

import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import com.google.android.material.appbar.AppBarLayout;

import app.ads2.AdLoader;
import app.ads2.NetworkUtils;

import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.showvideo.VideoPlayerActivityFromSaved;
import statussaver.deleted.messages.savevidieos.utils.RemoteAdDetails;

public final class VideoPlayerCallbacks implements ActivityResultCallback<ActivityResult>, AdLoader.Listener, Observer {
    /**
     * Selects the onChanged branch: 2 means the observed value is a Boolean connectivity flag, and
     * every other value means a RemoteAdDetails.
     */
    public final int mode;
    public final VideoPlayerActivityFromSaved activity;

    public VideoPlayerCallbacks(VideoPlayerActivityFromSaved videoPlayerActivityFromSaved, int mode2) {
        this.mode = mode2;
        this.activity = videoPlayerActivityFromSaved;
    }

    @Override
    public void onLayoutChanged(boolean visible) {
        VideoPlayerActivityFromSaved videoPlayerActivityFromSaved = this.activity;
        // The app bar is only toggled while the player is not in landscape mode.
        if (!videoPlayerActivityFromSaved.getPreferences().preferences.getBoolean("IsInLandscapedModed", false)) {
            AppBarLayout appBar = (AppBarLayout) videoPlayerActivityFromSaved.findViewById(R.id.showimg_app_bar);
            if (visible) {
                appBar.setVisibility(View.VISIBLE);
            } else {
                // GONE rather than INVISIBLE, so the hidden bar gives its space back to the
                // layout.
                appBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(ActivityResult obj) {
        ActivityResult result = (ActivityResult) obj;
        // -1 is Activity.RESULT_OK; any other result code, or an API level below 30, leaves the
        // activity open.
        if (result.getResultCode() == -1 && Build.VERSION.SDK_INT >= 30) {
            this.activity.onBackPressed();
        }
    }

    @Override
    public void onChanged(Object obj) {
        int i = this.mode;
        VideoPlayerActivityFromSaved videoPlayerActivityFromSaved = this.activity;
        switch (i) {
            case 2: {
                Boolean connected = (Boolean) obj;
                // Ads load only for a connected, non-premium user whose device reports a network.
                // The banner loads when no native ad controller exists yet, and the interstitial
                // loads when none is held and the back-press ad is not showing.
                if (connected && !videoPlayerActivityFromSaved.getViewModel().getIsPremium()
                        && NetworkUtils.isNetworkAvailable(videoPlayerActivityFromSaved)) {
                    if (videoPlayerActivityFromSaved.nativeAdController == null
                            && NetworkUtils.isNetworkAvailable(videoPlayerActivityFromSaved)) {
                        Log.e("getIsInternet", "Observer && INtent ON");
                        videoPlayerActivityFromSaved.loadBannerAdIfNeeded();
                    }
                    if (!videoPlayerActivityFromSaved.isBackPressAdShowing() && videoPlayerActivityFromSaved.interstitialAd == null) {
                        videoPlayerActivityFromSaved.loadInterstitialIfNeeded();
                    }
                }
                return;
            }
            default: {
                RemoteAdDetails details = (RemoteAdDetails) obj;
                if (details.getShow()) {
                    // Only priorities 0 and 2 load an ad here.
                    Integer priority = details.getPriority();
                    if (priority != null && priority.intValue() == 0) {
                        // The priority is passed on unchanged to loadInterstitialAd.
                        videoPlayerActivityFromSaved.loadInterstitialAd(0);
                    } else if (priority != null && priority.intValue() == 2) {
                        videoPlayerActivityFromSaved.loadInterstitialAd(2);
                    }
                }
                return;
            }
        }
    }
}
