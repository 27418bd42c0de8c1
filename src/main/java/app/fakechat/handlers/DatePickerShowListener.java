/*
 * Recolors the positive and negative buttons of a date picker dialog with a color fixed at
 * construction, once the dialog is shown.
 */
package app.fakechat.handlers;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.NewCallActivity;

public final class DatePickerShowListener implements DialogInterface.OnShowListener {
    public final DatePickerDialog dialog;

    public final int color;

    public DatePickerShowListener(DatePickerDialog dialog, int color) {
        this.dialog = dialog;
        this.color = color;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {

        DatePickerDialog dt = this.dialog;
        int color = this.color;
        int defaultCode = NewCallActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(dt, "$dt");

        // The buttons are fetched in the show callback, after the dialog has been shown.
        // DialogInterface defines -1 as the positive button and -2 as the negative button.
        dt.getButton(-1).setTextColor(color);
        dt.getButton(-2).setTextColor(color);

    }
}
