/*
 * Click handler for a rate dialog button. When built with positive true, a click dismisses the
 * dialog and calls the exit callback with the check box state and true. When positive is false,
 * the click passes the null checks and does nothing more. All captured values are held in final
 * fields set only by the constructor.
 */
package app.ads2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import app.util.FloatZero;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class RateDialogClickListener implements View.OnClickListener {
    public final boolean positive;
    public final Dialog dialog;

    public final Function2 exitButton;

    public final CheckBox checkBox;

    public final FloatZero rated;

    public final Function1 ratedListener;

    public final Context context;

    public RateDialogClickListener(boolean positive, Dialog dialog, Function2 exitButton, CheckBox checkBox, FloatZero rated, Function1 ratedListener, Context context) {
        this.positive = positive;
        this.dialog = dialog;
        this.exitButton = exitButton;
        this.checkBox = checkBox;
        this.rated = rated;
        this.ratedListener = ratedListener;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        boolean positive = this.positive;
        Dialog dialog = this.dialog;
        Function2 exitButton = this.exitButton;
        CheckBox checkBox = this.checkBox;
        FloatZero rated = this.rated;
        Function1 ratedListener = this.ratedListener;
        Context context = this.context;
        // These checks throw on a null dialog, exit callback, rated holder, rating listener or
        // context before positive is tested, so all of them must be supplied even for a button
        // built with positive false.
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(exitButton, "$exitBtn");
        Intrinsics.checkNotNullParameter(rated, "$rated");
        Intrinsics.checkNotNullParameter(ratedListener, "$rated$1");
        Intrinsics.checkNotNullParameter(context, "$context");
        if (positive) {
            dialog.dismiss();
            // checkBox has no null check, and it is read at click time, so the state passed is
            // whatever the user left ticked when tapping.
            exitButton.invoke(checkBox.isChecked(), true);
        }
    }
}
