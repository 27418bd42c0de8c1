/*
 * Callback with two Boolean arguments that the rate dialog is given for its exit box. It saves the
 * first under isExitBox and then, if the second is true, passes a back press on.
 */
package app.home;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import statussaver.deleted.messages.savevidieos.ui.dashboard.HomeActivity;

public final class ExitBoxCallback extends Lambda implements Function2 {

    public final HomeActivity activity;

    public ExitBoxCallback(HomeActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object first, Object second) {
        // first is stored as isExitBox; second only decides whether the back press goes on.
        boolean booleanValue = (Boolean) first;
        boolean booleanValue2 = (Boolean) second;
        // Saved before any back press, so the choice is stored even if the activity then finishes.
        activity.getSettingsViewModel().preferences.saveBoolean("isExitBox", booleanValue);
        if (booleanValue2) {
            // Sends the back press through the dispatcher, so registered back callbacks run before
            // the activity's default back handling.
            activity.getOnBackPressedDispatcher().onBackPressed();
        }
        return Unit.INSTANCE;
    }
}
