/*
 * Finishes the folder-setup flow on HomeActivity. It saves WARootPathsDone as true, dismisses a
 * dialog fragment tagged "DialogFragment_FLAG" if one is present, and then opens a screen chosen
 * by the activity's moreInfoCount. StartBusinessAppSyncAction creates one of these and passes it
 * into its MediaIntegrationTask.
 */
package app.home;

import androidx.core.content.ContextCompat;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import statussaver.deleted.messages.savevidieos.ui.dashboard.HomeActivity;
import statussaver.deleted.messages.savevidieos.ui.disclaimer.DisclaimerActivity;
import statussaver.deleted.messages.savevidieos.ui.messages.MessageRecoveryActivity;
import statussaver.deleted.messages.savevidieos.ui.statussaver.statusmainActivity.StatusActivity;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.gallery.GalleryActivity;

/**
 * Post-setup routing and cleanup.
 */
public final class RouteAfterSetupAction extends Lambda
        implements Function0 {
    
    public final HomeActivity activity;
    
    public RouteAfterSetupAction(HomeActivity activity) {
        super(0);
        this.activity = activity;
    }
    
    @Override
    public Object invoke() {
        // Saved first, so the flag is stored even when no screen is opened afterwards.
        activity.getTinyDB().saveBoolean("WARootPathsDone", true);
        
        // Dismiss dialog fragment if exists
        Fragment dialogFragment = activity.getSupportFragmentManager().findFragmentByTag("DialogFragment_FLAG");
        // Fragments with the tag that are not DialogFragment instances are left alone.
        // dismissAllowingStateLoss lets the dismissal proceed even after the activity's state has
        // been saved.
        if (dialogFragment != null && dialogFragment instanceof DialogFragment) {
            DialogFragment dialog = (DialogFragment) dialogFragment;
            dialog.dismissAllowingStateLoss();
        }
        
        // 204 opens StatusActivity, 203 opens GalleryActivity, and 205 opens
        // MessageRecoveryActivity or DisclaimerActivity. Zero or any other value opens nothing.
        if (activity.moreInfoCount != 0) {
            Intent intent = null;
            if (activity.moreInfoCount == 204) {
                intent = new Intent(activity, StatusActivity.class);
                activity.startActivity(intent);
            } else if (activity.moreInfoCount == 203) {
                intent = new Intent(activity, GalleryActivity.class);
                activity.startActivity(intent);
            } else if (activity.moreInfoCount == 205) {
                // A result of 0 is PackageManager.PERMISSION_GRANTED. MessageRecoveryActivity
                // opens only with that permission and an enabled notification listener; missing
                // either one opens DisclaimerActivity instead.
                if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0 &&
                        activity.isNotificationListenerEnabled()) {
                    intent = new Intent(activity, MessageRecoveryActivity.class);
                } else {
                    intent = new Intent(activity, DisclaimerActivity.class);
                }
                activity.startActivity(intent);
            }
        }
        
        return Unit.INSTANCE;
    }
}
