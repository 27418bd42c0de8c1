/*
 * Callback handed to loadAd by showBackPressAd. Invoking it always returns Unit. With mode 2 it
 * only checks that the activity is non-null, throwing NullPointerException if it is not; every
 * other mode does nothing.
 */
package statussaver.deleted.messages.savevidieos.ui.statusvideolist;

import kotlin.jvm.functions.Function0;

import app.util.ArityLambda;

import java.util.Objects;

import kotlin.Unit;

public final class DismissTask extends ArityLambda implements Function0 {

    public final int mode;
    public final StatusListVideoActivity activity;

    public DismissTask(int mode, StatusListVideoActivity activity) {
        super(0);
        this.mode = mode;
        this.activity = activity;
    }

    @Override public Object invoke() {
        if(mode == 2) {
            Objects.requireNonNull(activity);
        }

        return Unit.INSTANCE;
    }

}
