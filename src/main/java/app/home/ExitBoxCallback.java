package app.home;

import statussaver.deleted.messages.savevidieos.ui.dashboard.HomeActivity;

public final class ExitBoxCallback extends db.f_2 implements cb.p_2 {

    public final HomeActivity activity;

    public ExitBoxCallback(HomeActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Object e(Object first, Object second) {
        // first is stored as isExitBox; second only decides whether activity.t.b() runs.
        boolean booleanValue = (Boolean) first;
        boolean booleanValue2 = (Boolean) second;
        activity.getSettingsViewModel().preferences.saveBoolean("isExitBox", booleanValue);
        if (booleanValue2) {
            activity.t.b();
        }
        return ta.n_2.a;
    }
}
