package app.videoplayer;

import android.app.Activity;
import android.os.Build;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import statussaver.deleted.messages.savevidieos.ui.showvideo.VideoPlayerActivity;
import statussaver.deleted.messages.savevidieos.utils.RemoteAdDetails;

/**
 * Two callbacks of the recovered-media video player: the result of the system's delete request
 * (kind 0) closes the player once the video is deleted; the back-press interstitial's remote
 * settings (kind 1) load that ad for priorities 0 and 2.
 */
public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult>, Observer<RemoteAdDetails> {
    public final VideoPlayerActivity activity;
    public final int kind;

    public ActivityResultHandler(VideoPlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && Build.VERSION.SDK_INT >= 30) {
            activity.onBackPressed();
        }
    }

    @Override
    public final void onChanged(RemoteAdDetails details) {
        if (!details.getShow()) {
            return;
        }
        int priority = details.getPriority();
        if (priority == 0 || priority == 2) {
            activity.showBackPressInterstitial(priority);
        }
    }
}
