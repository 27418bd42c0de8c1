package app.home;

import android.net.Uri;

import statussaver.deleted.messages.savevidieos.ui.dashboard.HomeActivity;

/**
 * Calls {@link HomeActivity#restoreServiceState()} on the activity.
 */
public final class HomeRefreshAction extends db.f_2 implements cb.a_2 {
    
    public final HomeActivity activity;

    public HomeRefreshAction(HomeActivity activity) {
        super(0);
        this.activity = activity;
    }

    /**
     * This body is identical to HomeUpdateAction.a(), and a change to one is not carried over to
     * the other.
     */
    @Override
    public Object a() {
        HomeActivity activity = this.activity;
        Uri baseUri = HomeActivity.baseUri;
        activity.restoreServiceState();
        return ta.n_2.a;
    }
}
