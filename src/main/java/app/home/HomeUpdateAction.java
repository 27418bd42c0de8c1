package app.home;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import android.net.Uri;

import statussaver.deleted.messages.savevidieos.ui.dashboard.HomeActivity;

/**
 * Calls {@link HomeActivity#restoreServiceState()} on the activity.
 */
public final class HomeUpdateAction extends Lambda implements Function0 {
    
    public final HomeActivity activity;

    public HomeUpdateAction(HomeActivity activity) {
        super(0);
        this.activity = activity;
    }

    /**
     * This body is identical to HomeRefreshAction.invoke(), and a change to one is not carried over to
     * the other.
     */
    @Override
    public Object invoke() {
        HomeActivity activity = this.activity;
        activity.restoreServiceState();
        return Unit.INSTANCE;
    }
}
