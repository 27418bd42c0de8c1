/*
 * Runnable that, when run, reads the activity its AppOpenManager owner currently holds, logs that
 * activity's simple class name, and asks the owner to show its ad. It skips the ad when that
 * activity is the ads SDK's AdActivity, the outside video player or the splash screen. It holds
 * only the owner and a case number set at construction. Everything else is read from the owner's
 * currentActivity field at run time, so the outcome depends on what that field holds when the task
 * runs, not when it was built.
 */
package app.ads2;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdActivity;

import statussaver.deleted.messages.savevidieos.ui.belneno.OutSideVideoPlayer;
import statussaver.deleted.messages.savevidieos.ui.splash.NewSplashActivity;
import statussaver.deleted.messages.savevidieos.utils.AppOpenManager;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityCheckTask implements Runnable {
    /**
     * Chooses the switch branch in run; case 0 and every other value perform the same checks, so
     * any number may be passed.
     */
    public final int caseIndex;
    public final AppOpenManager owner;

    public ActivityCheckTask(AppOpenManager owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final void run() {
        String simpleName = null;
        switch (this.caseIndex) {
            case 0: {
                AppOpenManager appOpenManager = this.owner;
                Intrinsics.checkNotNullParameter(appOpenManager, "this$0");
                Activity activity = appOpenManager.currentActivity;
                if (activity != null) {
                    simpleName = activity.getClass().getSimpleName();
                }
                // With no current activity simpleName stays null, and the log still prints, as "d"
                // followed by "null".
                Log.e("Activity_Name  ", Intrinsics.stringPlus("d", simpleName));
                Activity activity2 = appOpenManager.currentActivity;
                // A null activity fails all three instanceof tests, so with no current activity
                // the ad is still requested.
                if (!(activity2 instanceof AdActivity) && !(activity2 instanceof OutSideVideoPlayer) && !(activity2 instanceof NewSplashActivity)) {
                    appOpenManager.showAdIfAvailable();
                }
                return;
            }
            default: {
                AppOpenManager appOpenManager2 = this.owner;
                Intrinsics.checkNotNullParameter(appOpenManager2, "this$0");
                Activity activity3 = appOpenManager2.currentActivity;
                if (activity3 != null) {
                    simpleName = activity3.getClass().getSimpleName();
                }
                Log.e("Activity_Name  ", Intrinsics.stringPlus("d", simpleName));
                Activity activity4 = appOpenManager2.currentActivity;
                if (!(activity4 instanceof AdActivity) && !(activity4 instanceof OutSideVideoPlayer) && !(activity4 instanceof NewSplashActivity)) {
                    appOpenManager2.showAdIfAvailable();
                }
                return;
            }
        }
    }
}
