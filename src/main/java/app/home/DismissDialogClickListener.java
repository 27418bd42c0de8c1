package app.home;

import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import statussaver.deleted.messages.savevidieos.ui.dashboard.HomeActivity;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.NewCallActivity;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.NewChatActivity;

/**
 * Closes the given dialog. Type 0 and type 1 are handled explicitly; every other value falls to
 * the default branch. All three branches only dismiss and return.
 */
public final class DismissDialogClickListener implements View.OnClickListener {
    public final int type;

    public final AlertDialog dialog;

    public DismissDialogClickListener(AlertDialog alertDialog, int type) {
        this.type = type;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.dialog.dismiss();
                return;
            case 1:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
