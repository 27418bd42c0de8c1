/*
 * When invoked, logs a "StatusNotificationOff" analytics event and then calls
 * HomeActivity.toggleServiceState on the held activity with code 2. It returns Unit so it can
 * serve as a Kotlin zero-argument callback.
 */
package app.home;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import app.logging.Analytics;

import statussaver.deleted.messages.savevidieos.ui.dashboard.HomeActivity;

/**
 * Action invoked when user chooses to stop status notification service.
 */
public final class StatusNotificationOffAction extends Lambda
        implements Function0 {
    
    public final HomeActivity activity;
    
    public StatusNotificationOffAction(HomeActivity activity) {
        super(0);
        this.activity = activity;
    }
    
    @Override
    public Object invoke() {
        // The event is logged before the toggle, so it is recorded even if toggleServiceState
        // throws.
        Analytics.event("StatusNotificationOff").log("StatusNotificationOff");
        HomeActivity.toggleServiceState(activity, 2);
        
        return Unit.INSTANCE;
    }
}
