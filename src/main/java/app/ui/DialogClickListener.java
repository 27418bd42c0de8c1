package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.util.Log;

import app.callbacks2.PackActionListener;
import app.braletor.StickerPackUtils;

import messagelist.MessagesAdapter;

import statussaver.deleted.messages.savevidieos.ui.messages.MessageRecoveryActivity;
import statussaver.deleted.messages.savevidieos.ui.messageslist.MessagesListActivity;
import statussaver.deleted.messages.savevidieos.ui.statussaver.statusmainActivity.StatusActivity;
import statussaver.deleted.messages.savevidieos.ui.stickers.detailstickers.DetailStickerActivity;

/**
 * One listener serves five dialogs. Each constructor fixes the type code, and onClick casts target
 * back by that code, so type and target must always agree.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;

    public DialogClickListener(cb.a_2 callback) {
        this.type = 4;
        this.target = callback;
    }

    public DialogClickListener(MessageRecoveryActivity messageRecoveryActivity) {
        this.type = 0;
        this.target = messageRecoveryActivity;
    }

    public DialogClickListener(MessagesListActivity messagesListActivity) {
        this.type = 1;
        this.target = messagesListActivity;
    }

    public DialogClickListener(StatusActivity statusActivity) {
        this.type = 2;
        this.target = statusActivity;
    }

    public DialogClickListener(DetailStickerActivity.UpdateWhatsAppDialogFragment fragment) {
        this.type = 3;
        this.target = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.type) {
            case 0:
                MessageRecoveryActivity messageRecoveryActivity = (MessageRecoveryActivity) this.target;
                int recoveryCode = MessageRecoveryActivity.REQUEST_CODE;
                m8.a_2.g(messageRecoveryActivity, "this$0");
                PackActionListener packActionListener = messageRecoveryActivity.packActionListener;
                m8.a_2.d(packActionListener);
                // Calls onRetry, where the confirm listener calls onCancel; both then leave
                // selection mode.
                packActionListener.onRetry();
                messageRecoveryActivity.hideSelectionMode();
                dialogInterface.dismiss();
                return;

            case 1:
                MessagesListActivity messagesListActivity = (MessagesListActivity) this.target;
                int noneFlag = MessagesListActivity.NONE;
                m8.a_2.g(messagesListActivity, "this$0");
                MessagesAdapter messagesAdapter = messagesListActivity.adapter;
                // Clearing the selected positions and then notifying observers redraws the list
                // with nothing checked.
                messagesAdapter.selectedPositions.clear();
                messagesAdapter.observable.notifyChanged();
                Log.i("text_adapter:", "unCheckAll|:");
                messagesListActivity.resetSelectionUi();
                messagesListActivity.resetSelectionUi();
                dialogInterface.dismiss();
                return;

            case 2:
                StatusActivity statusActivity = (StatusActivity) this.target;
                int statusCode = StatusActivity.REQUEST_CODE;
                m8.a_2.g(statusActivity, "this$0");
                statusActivity.clearSelection();
                statusActivity.refreshList();
                dialogInterface.dismiss();
                return;

            // This case never dismisses the dialog.
            case 3:
                DetailStickerActivity.UpdateWhatsAppDialogFragment updateWhatsAppDialogFragment = (DetailStickerActivity.UpdateWhatsAppDialogFragment) this.target;
                int stickerFlag = DetailStickerActivity.UpdateWhatsAppDialogFragment.DEFAULT_FLAG;
                m8.a_2.g(updateWhatsAppDialogFragment, "this$0");
                // Does nothing when n() returns null.
                if (updateWhatsAppDialogFragment.n() != null) {
                    String url;
                    Activity activity = updateWhatsAppDialogFragment.n();
                    m8.a_2.d(activity);
                    PackageManager packageManager = activity.getPackageManager();
                    boolean whatsAppInstalled = StickerPackUtils.isPackageInstalled("com.whatsapp", packageManager);
                    boolean businessInstalled = StickerPackUtils.isPackageInstalled("com.whatsapp.w4b", packageManager);
                    // If both apps are installed, the developer page is opened so either app can
                    // be updated from it.
                    if (whatsAppInstalled && businessInstalled) {
                        url = "https://play.google.com/store/apps/developer?id=WhatsApp+LLC";
                    } else if (!whatsAppInstalled) {
                        if (businessInstalled) {
                            url = m8.a_2.l("http://play.google.com/store/apps/details?id=", "com.whatsapp.w4b");
                        } else {
                            return;
                        }
                    } else {
                        url = m8.a_2.l("http://play.google.com/store/apps/details?id=", "com.whatsapp");
                    }
                    updateWhatsAppDialogFragment.openUrl(url);
                    return;
                }
                return;

            // Runs the stored callback first, then dismisses the dialog.
            case 4:
                cb.a_2 function0 = (cb.a_2) this.target;
                m8.a_2.g(function0, "$no");
                function0.a();
                dialogInterface.dismiss();
                return;

            // An unknown type does nothing and leaves the dialog open.
            default:
                return;
        }
    }
}
