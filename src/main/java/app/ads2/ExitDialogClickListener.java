/*
 * Click handler shared by the buttons of an exit dialog. Each click dismisses the dialog, then
 * passes two booleans to the exit callback: the check box's current state and a flag. The branch
 * number fixed at construction decides the flag. Branches 0, 1 and 2 pass false, and any other
 * value passes true. The dialog, callback and check box belong to the code that built the dialog,
 * and the check box is read at click time, not at construction.
 */
package app.ads2;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ExitDialogClickListener implements View.OnClickListener {
    /**
     * Chooses the case in onClick; only values outside 0 to 2 make the second callback argument
     * true, e.g. branch 3 yields (checked, true) while branch 1 yields (checked, false).
     */
    public final int branch;
    public final Dialog dialog;
    public final Function2 exitButton;
    public final CheckBox checkBox;

    public ExitDialogClickListener(Dialog dialog, Function2 exitButton, CheckBox checkBox, int branch) {
    	this.branch = branch;
        this.dialog = dialog;
        this.exitButton = exitButton;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view) {
        switch (this.branch) {
            case 0:
                Dialog dialog = this.dialog;
                Function2 exitButton = this.exitButton;
                CheckBox checkBox = this.checkBox;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(exitButton, "$exitBtn");
                // Dismissal is requested before the callback runs, so the callback always follows
                // a closed or closing dialog.
                dialog.dismiss();
                // checkBox has no null check of its own, so a null check box throws here, after
                // the dialog has been dismissed.
                exitButton.invoke(checkBox.isChecked(), false);
                break;
            case 1:
                Dialog dialog2 = this.dialog;
                Function2 exitButton2 = this.exitButton;
                CheckBox checkBox2 = this.checkBox;
                Intrinsics.checkNotNullParameter(dialog2, "$dialog");
                Intrinsics.checkNotNullParameter(exitButton2, "$exitBtn");
                dialog2.dismiss();
                exitButton2.invoke(checkBox2.isChecked(), false);
                break;
            case 2:
                Dialog dialog3 = this.dialog;
                Function2 exitButton3 = this.exitButton;
                CheckBox checkBox3 = this.checkBox;
                Intrinsics.checkNotNullParameter(dialog3, "$dialog");
                Intrinsics.checkNotNullParameter(exitButton3, "$exitBtn");
                dialog3.dismiss();
                exitButton3.invoke(checkBox3.isChecked(), false);
                break;
            default:
                Dialog dialog4 = this.dialog;
                Function2 exitButton4 = this.exitButton;
                CheckBox checkBox4 = this.checkBox;
                Intrinsics.checkNotNullParameter(dialog4, "$dialog");
                Intrinsics.checkNotNullParameter(exitButton4, "$exitBtn");
                dialog4.dismiss();
                exitButton4.invoke(checkBox4.isChecked(), true);
                break;
        }
    }
}
