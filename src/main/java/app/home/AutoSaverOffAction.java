/*
 * When invoked, logs an "AutoSaverStatusOff" analytics event and then calls
 * HomeActivity.toggleServiceState on the held activity with code 1. It returns Unit so it can
 * serve as a Kotlin zero-argument callback.
 */
package app.home;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import app.logging.Analytics;

import statussaver.deleted.messages.savevidieos.ui.dashboard.HomeActivity;

/**
 * Action invoked when user chooses to stop AutoSaver.
 */
public final class AutoSaverOffAction extends Lambda
        implements Function0 {
    
    public final HomeActivity activity;
    
    public AutoSaverOffAction(HomeActivity activity) {
        super(0);
        this.activity = activity;
    }
    
    @Override
    public Object invoke() {
        // The event is logged before the toggle, so it is recorded even if toggleServiceState
        // throws.
        Analytics.event("AutoSaverStatusOff").log("AutoSaverStatusOff");
        HomeActivity.toggleServiceState(activity, 1);
        
        return Unit.INSTANCE;
    }
}
