/*
 * One click listener serves three buttons on MessageRecoveryActivity, and the int type fixed at
 * construction picks the action. Type 0 runs back navigation. Type 1 switches between selecting
 * all items and cancelling selection, and it keeps its state in the activity's adPending field.
 * Any other value saves the manage-account preference, closes the popup and releases recovered
 * items. Each view therefore registers its own instance with its own type.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.PopupWindow;

import app.callbacks2.PackActionListener;

import statussaver.deleted.messages.savevidieos.ui.messages.MessageRecoveryActivity;

public final class ActivityClickListener implements View.OnClickListener {
    public final MessageRecoveryActivity activity;
    public final int type;

    public ActivityClickListener(MessageRecoveryActivity messageRecoveryActivity, int type) {
        this.type = type;
        this.activity = messageRecoveryActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Starts as true so the select-all path stores true; only the cancel path sets it to
        // false.
        boolean newState = true;
        switch (this.type) {
            case 0:
                MessageRecoveryActivity messageRecoveryActivity = this.activity;
                int backCode = MessageRecoveryActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(messageRecoveryActivity, "this$0");
                messageRecoveryActivity.onBackPressed();
                return;

            case 1:
                MessageRecoveryActivity messageRecoveryActivity2 = this.activity;
                int toggleCode = MessageRecoveryActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(messageRecoveryActivity2, "this$0");
                // Trace: adPending false leads to selectAll and stores true; the next press leads
                // to onCancel and hideSelectionMode and stores false. A missing listener skips
                // only its own call, and the flag still flips.
                if (messageRecoveryActivity2.adPending) {
                    PackActionListener packActionListener = messageRecoveryActivity2.packActionListener;
                    if (packActionListener != null) {
                        packActionListener.onCancel();
                    }
                    messageRecoveryActivity2.hideSelectionMode();
                    newState = false;
                } else {
                    PackActionListener packActionListener2 = messageRecoveryActivity2.packActionListener;
                    if (packActionListener2 != null) {
                        packActionListener2.selectAll();
                    }
                }
                messageRecoveryActivity2.adPending = newState;
                return;

            default:
                MessageRecoveryActivity messageRecoveryActivity3 = this.activity;
                int popupCode = MessageRecoveryActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(messageRecoveryActivity3, "this$0");
                // The preference is written through the view model before the popup closes.
                messageRecoveryActivity3.getMainViewModel().setManageAccount(true);
                PopupWindow popupWindow = messageRecoveryActivity3.popupWindow;
                // The popup must exist at this point: a null popupWindow throws here, so dismiss
                // and releaseRecoveredItems would both be skipped.
                Intrinsics.checkNotNull(popupWindow);
                popupWindow.dismiss();
                messageRecoveryActivity3.releaseRecoveredItems();
                return;
        }
    }
}
