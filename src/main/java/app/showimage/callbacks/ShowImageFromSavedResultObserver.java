/*
 * Serves ShowImageActivityFromSaved in two roles. As an activity-result callback it goes back
 * after a successful result; as a LiveData observer of RemoteAdDetails it requests the back-press
 * interstitial. The int constructor argument is not stored, so every instance behaves the same.
 * Ads are requested through KotlinUtilityKt.loadAd with a ShowImageFromSavedAdLoader, which keeps
 * the loaded ad on the activity.
 */
package app.showimage.callbacks;

import kotlin.jvm.internal.Intrinsics;
import android.os.Build;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import app.ads2.KotlinUtilityKt;
import statussaver.deleted.messages.savevidieos.ui.statussaver.showimageactivity.ShowImageActivityFromSaved;
import statussaver.deleted.messages.savevidieos.utils.RemoteAdDetails;

public final class ShowImageFromSavedResultObserver implements ActivityResultCallback<ActivityResult>, Observer {
    public final ShowImageActivityFromSaved activity;

    public ShowImageFromSavedResultObserver(ShowImageActivityFromSaved showImageActivityFromSaved, int i) {
        this.activity = showImageActivityFromSaved;
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        ShowImageActivityFromSaved showImageActivityFromSaved = this.activity;
        ActivityResult activityResult = (ActivityResult) obj;
        int i = ShowImageActivityFromSaved.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(showImageActivityFromSaved, "this$0");
        // -1 is Activity.RESULT_OK. Below API level 30 even a successful result leaves the screen
        // open.
        if (activityResult.getResultCode() == -1 && Build.VERSION.SDK_INT >= 30) {
            showImageActivityFromSaved.onBackPressed();
        }
    }

    @Override
    public final void onChanged(Object obj) {
        ShowImageActivityFromSaved showImageActivityFromSaved = this.activity;
        RemoteAdDetails remoteAdDetails = (RemoteAdDetails) obj;
        int i = ShowImageActivityFromSaved.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(showImageActivityFromSaved, "this$0");
        // When show is false, or priority is null, no ad is requested.
        if (remoteAdDetails.getShow()) {
            Integer priority = remoteAdDetails.getPriority();
            // Priorities 0 and 2 both load the same ad unit with backPressAdId and differ only in
            // the dismiss-lambda variant. Priority 1 and every other value request nothing.
            if (priority != null && priority.intValue() == 0) {
                KotlinUtilityKt.loadAd(showImageActivityFromSaved, "admob_ss_media_back_press_interstitial", showImageActivityFromSaved.backPressAdId, new ShowImageFromSavedAdLoader(showImageActivityFromSaved), new ShowImageFromSavedDismissLambda(0, showImageActivityFromSaved));
            } else if (priority != null && priority.intValue() == 1) {
            } else {
                if (priority != null && priority.intValue() == 2) {
                    KotlinUtilityKt.loadAd(showImageActivityFromSaved, "admob_ss_media_back_press_interstitial", showImageActivityFromSaved.backPressAdId, new ShowImageFromSavedAdLoader(showImageActivityFromSaved), new ShowImageFromSavedDismissLambda(2, showImageActivityFromSaved));
                    return;
                }
                if (priority != null) {
                    priority.intValue();
                }
            }
        }
    }
}
