/*
 * Handles the remaining account numbers alongside FilterCheckListener. Type 0 saves account 1 and
 * calls loadAlternateStatuses, and any other type saves 3 and calls loadStatuses. Together the two
 * listeners set the values 0 through 4.
 */
package app.statusactions;

import android.widget.CompoundButton;
import android.widget.PopupWindow;

import kotlin.jvm.internal.Intrinsics;

import statussaver.deleted.messages.savevidieos.ui.statussaver.statusmainActivity.StatusActivity;

/**
 *  Stores the selected status account when a popup option is checked
 */
public final class PopupOptionListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final StatusActivity activity;

    public PopupOptionListener(StatusActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (type) {
            case 0: {
                final StatusActivity activity = this.activity;
                int account = 1;

                // An uncheck does nothing. A check saves the account before dismissing the popup
                // and reloading, so the stored preference already holds the new value when the
                // load starts.
                if (isChecked) {
                    activity.getViewModel().setStatusAccounts(account);
                    PopupWindow popupWindow = activity.popupWindow;
                    // Throws a NullPointerException if the activity's popup field is unset.
                    Intrinsics.checkNotNull(popupWindow);
                    popupWindow.dismiss();
                    activity.onAccountSelected(true);
                    activity.loadAlternateStatuses();
                }
                break;
            }

            default: {
                final StatusActivity activity = this.activity;
                int account = 3;

                if (isChecked) {
                    activity.getViewModel().setStatusAccounts(account);
                    PopupWindow popupWindow = activity.popupWindow;
                    Intrinsics.checkNotNull(popupWindow);
                    popupWindow.dismiss();
                    activity.onAccountSelected(true);
                    activity.loadStatuses();
                }
                break;
            }


        }
    }

}
