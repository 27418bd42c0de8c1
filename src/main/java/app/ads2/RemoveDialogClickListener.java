package app.ads2;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler that runs the caller's callback and then dismisses the dialog. Branch 0 and every
 * other branch take the same two steps, differing only in the label a null-check failure would
 * report, so one class serves two buttons.
 */
public final class RemoveDialogClickListener implements View.OnClickListener {
    /**
     * Selects the switch case; 0 and any other value lead to the same callback-then-dismiss steps.
     */
    public final int branch;
    public final Function0 callback;
    public final Dialog dialog;

    public RemoveDialogClickListener(Function0 callback, Dialog dialog, int branch) {
        this.branch = branch;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.branch) {
            case 0:
                Function0 callback = this.callback;
                Dialog dialog = this.dialog;
                Intrinsics.checkNotNullParameter(callback, "$remove");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // The callback runs before dismissal, so an exception thrown from it leaves the
                // dialog open.
                callback.invoke();
                dialog.dismiss();
                break;
            default:
                Function0 callback2 = this.callback;
                Dialog dialog2 = this.dialog;
                Intrinsics.checkNotNullParameter(callback2, "$whatsAppBiz");
                Intrinsics.checkNotNullParameter(dialog2, "$dialog");
                callback2.invoke();
                dialog2.dismiss();
                break;
        }
    }
}
