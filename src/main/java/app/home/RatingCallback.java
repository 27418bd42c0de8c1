package app.home;

import statussaver.deleted.messages.savevidieos.ui.dashboard.HomeActivity;

public final class RatingCallback extends db.f_2 implements cb.l_2 {

    public final HomeActivity activity;

    public RatingCallback(HomeActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object b(Object value) {
        boolean booleanValue = (Boolean) value;
        // isRated is saved on every call, whatever the value; activity.t.b() runs only when the
        // value is true.
        activity.getSettingsViewModel().preferences.saveBoolean("isRated", true);
        if (booleanValue) {
            activity.t.b();
        }
        return ta.n_2.a;
    }
}
