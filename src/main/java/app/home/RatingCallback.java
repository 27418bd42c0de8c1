package app.home;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import statussaver.deleted.messages.savevidieos.ui.dashboard.HomeActivity;

public final class RatingCallback extends Lambda implements Function1 {

    public final HomeActivity activity;

    public RatingCallback(HomeActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object value) {
        boolean booleanValue = (Boolean) value;
        // isRated is saved on every call, whatever the value; the back press goes on only when the
        // value is true.
        activity.getSettingsViewModel().preferences.saveBoolean("isRated", true);
        if (booleanValue) {
            activity.getOnBackPressedDispatcher().onBackPressed();
        }
        return Unit.INSTANCE;
    }
}
