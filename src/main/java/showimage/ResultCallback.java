package showimage;

import android.app.Activity;
import android.os.Build;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import app.ads2.KotlinUtilityKt;
import app.showimage.callbacks.ShowImageAdLoader;
import app.showimage.callbacks.ShowImageDismissLambda;
import statussaver.deleted.messages.savevidieos.ui.statussaver.showimageactivity.ShowImageActivity;
import statussaver.deleted.messages.savevidieos.utils.RemoteAdDetails;

/**
 * Two callbacks of the recovered-media viewer: the result of the system's delete request (kind 0)
 * closes the viewer once the file is deleted; the back-press interstitial's remote settings
 * (kind 1) load that ad for priorities 0 and 2.
 */
public final class ResultCallback implements ActivityResultCallback<ActivityResult>, Observer<RemoteAdDetails> {
    public final ShowImageActivity activity;
    public final int kind;

    public ResultCallback(ShowImageActivity activity, int kind) {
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
            KotlinUtilityKt.loadAd(activity, "admob_ss_media_back_press_interstitial", activity.getBackPressAdUnit(),
                    new ShowImageAdLoader(activity), new ShowImageDismissLambda(priority, activity));
        }
    }
}
