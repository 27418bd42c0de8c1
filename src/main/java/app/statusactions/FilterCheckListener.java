/*
 * Handles a check on one of the account options in the activity's popup, with the constructor's
 * type choosing which account number is saved and which loader refreshes the list. Type 0 saves 0
 * and calls loadStatuses, type 1 saves 2 and calls loadSecondaryStatuses, and any other type saves
 * 4 and calls loadStatuses. Each path runs in the same order: save the account, close the popup,
 * mark an account as selected, then reload.
 */
package app.statusactions;

import android.widget.CompoundButton;
import android.widget.PopupWindow;

import kotlin.jvm.internal.Intrinsics;

import statussaver.deleted.messages.savevidieos.ui.statussaver.statusmainActivity.StatusActivity;

/**
 *  Stores the selected status account when a popup option is checked
 */
public final class FilterCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final StatusActivity activity;

    public FilterCheckListener(StatusActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (type) {
            case 0: {
                final StatusActivity activity = this.activity;
                int account = 0;

                // Only a check acts; an uncheck leaves the saved account and the popup untouched.
                if(isChecked) {
                    activity.getViewModel().setStatusAccounts(account);
                    PopupWindow recentPopup = activity.popupWindow;
                    // Throws a NullPointerException when the activity holds no popup, so this
                    // listener only works while popupWindow is set.
                    Intrinsics.checkNotNull(recentPopup);
                    recentPopup.dismiss();
                    activity.onAccountSelected(true);
                    activity.loadStatuses();
                    return;
                }

                break;
            }

            case 1: {
                final StatusActivity activity = this.activity;
                int account = 2;

                if(isChecked) {
                    activity.getViewModel().setStatusAccounts(account);
                    PopupWindow recentPopup = activity.popupWindow;
                    Intrinsics.checkNotNull(recentPopup);
                    recentPopup.dismiss();
                    activity.onAccountSelected(true);
                    activity.loadSecondaryStatuses();
                    return;
                }
                break;
            }

            default: {
                final StatusActivity activity = this.activity;
                if(isChecked) {
                    activity.getViewModel().setStatusAccounts(4);
                    PopupWindow recentPopup = activity.popupWindow;
                    Intrinsics.checkNotNull(recentPopup);
                    recentPopup.dismiss();
                    activity.onAccountSelected(true);
                    activity.loadStatuses();
                    return;
                }

            }

        }
    }

}
