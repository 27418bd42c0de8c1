/*
 * The second dialog button handler, with the same constructors and type codes as
 * ConfirmDialogClickListener but different actions. Type 0 retries the pending pack action and
 * leaves selection mode. Type 1 clears the message selection without saving anything. Type 2
 * clears the status selection and refreshes the list. Type 3 opens a store page that depends on
 * which of two packages are installed. Type 4 invokes the supplied callback. The dialog is
 * dismissed at the end of every branch except type 3.
 */
package app.ui;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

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

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;

    public DialogClickListener(Function0 callback) {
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
                Intrinsics.checkNotNullParameter(messageRecoveryActivity, "this$0");
                PackActionListener packActionListener = messageRecoveryActivity.packActionListener;
                // A null packActionListener throws here, so onRetry, hideSelectionMode and dismiss
                // are all skipped.
                Intrinsics.checkNotNull(packActionListener);
                packActionListener.onRetry();
                messageRecoveryActivity.hideSelectionMode();
                dialogInterface.dismiss();
                return;

            case 1:
                MessagesListActivity messagesListActivity = (MessagesListActivity) this.target;
                int noneFlag = MessagesListActivity.NONE;
                Intrinsics.checkNotNullParameter(messagesListActivity, "this$0");
                MessagesAdapter messagesAdapter = messagesListActivity.adapter;
                // Unlike the other listener's type 1, the selection is discarded with no save;
                // clearing it and then notifying redraws all rows as unselected.
                messagesAdapter.selectedPositions.clear();
                messagesAdapter.notifyDataSetChanged();
                Log.i("text_adapter:", "unCheckAll|:");
                messagesListActivity.resetSelectionUi();
                messagesListActivity.resetSelectionUi();
                dialogInterface.dismiss();
                return;

            case 2:
                StatusActivity statusActivity = (StatusActivity) this.target;
                int statusCode = StatusActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(statusActivity, "this$0");
                // clearSelection runs before refreshList so that the refreshed list shows no
                // selected items.
                statusActivity.clearSelection();
                statusActivity.refreshList();
                dialogInterface.dismiss();
                return;

            case 3:
                DetailStickerActivity.UpdateWhatsAppDialogFragment updateWhatsAppDialogFragment = (DetailStickerActivity.UpdateWhatsAppDialogFragment) this.target;
                Intrinsics.checkNotNullParameter(updateWhatsAppDialogFragment, "this$0");
                // Does nothing when getActivity() returns null.
                if (updateWhatsAppDialogFragment.getActivity() != null) {
                    String url;
                    Activity activity = updateWhatsAppDialogFragment.getActivity();
                    Intrinsics.checkNotNull(activity);
                    // Both package checks use the same PackageManager from the hosting activity.
                    PackageManager packageManager = activity.getPackageManager();
                    boolean whatsAppInstalled = StickerPackUtils.isPackageInstalled("com.whatsapp", packageManager);
                    boolean businessInstalled = StickerPackUtils.isPackageInstalled("com.whatsapp.w4b", packageManager);
                    // With both packages installed it opens the developer listing; with only one
                    // it opens that package's details page; with neither it returns without
                    // opening anything or dismissing.
                    if (whatsAppInstalled && businessInstalled) {
                        url = "https://play.google.com/store/apps/developer?id=WhatsApp+LLC";
                    } else if (!whatsAppInstalled) {
                        if (businessInstalled) {
                            // Only the second package is present, so the details URL ends with
                            // that package name.
                            url = Intrinsics.stringPlus("http://play.google.com/store/apps/details?id=", "com.whatsapp.w4b");
                        } else {
                            return;
                        }
                    } else {
                        // Only the first package is present, so its package name is appended to
                        // the same details prefix.
                        url = Intrinsics.stringPlus("http://play.google.com/store/apps/details?id=", "com.whatsapp");
                    }
                    updateWhatsAppDialogFragment.openUrl(url);
                    return;
                }
                return;

            case 4:
                Function0 function0 = (Function0) this.target;
                Intrinsics.checkNotNullParameter(function0, "$no");
                // The callback runs before the dialog is dismissed; if it throws, the dialog stays
                // open.
                function0.invoke();
                dialogInterface.dismiss();
                return;

            default:
                return;
        }
    }
}
