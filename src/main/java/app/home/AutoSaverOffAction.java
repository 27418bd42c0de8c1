package app.home;

import analytics.Analytics;

import statussaver.deleted.messages.savevidieos.ui.dashboard.HomeActivity;

/**
 * Action invoked when user chooses to stop AutoSaver.
 */
public final class AutoSaverOffAction extends db.f_2 
        implements cb.a_2 {
    
    public final HomeActivity activity;
    
    public AutoSaverOffAction(HomeActivity activity) {
        super(0);
        this.activity = activity;
    }
    
    @Override
    public Object a() {
        // The event is logged first. Passing 1 to toggleServiceState is the only thing that sets
        // this apart from StatusNotificationOffAction, which passes 2.
        Analytics.event("AutoSaverStatusOff").log("AutoSaverStatusOff");
        HomeActivity.toggleServiceState(activity, 1);
        
        return ta.n_2.a;
    }
}
