/*
 * One dialog button handler shared by four screens and a plain callback. Each constructor stores a
 * target together with a type code from 0 to 4, and onClick casts the target back according to
 * that code. Type 0 cancels the pending pack action and leaves selection mode. Type 1 saves the
 * selected messages and clears the selection. Type 2 deletes the selected statuses and refreshes
 * the list. Type 3 closes the update dialog fragment. Type 4 invokes the supplied callback. Every
 * branch except type 3 dismisses the dialog as its last step.
 */
package app.ui;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.util.Log;

import androidx.fragment.app.DialogFragment;

import app.callbacks2.PackActionListener;

import app.data.DataRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import messagelist.FakeChatRepositoryImpl;
import messagelist.MessagesAdapter;

import statussaver.deleted.messages.savevidieos.ui.messages.MessageRecoveryActivity;
import statussaver.deleted.messages.savevidieos.ui.messageslist.MessagesListActivity;
import statussaver.deleted.messages.savevidieos.ui.statussaver.statusmainActivity.StatusActivity;
import statussaver.deleted.messages.savevidieos.ui.stickers.detailstickers.DetailStickerActivity;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Picks the branch in onClick. It is set only by the constructors, each of which pairs it with
     * its own target class.
     */
    public final int type;
    /**
     * The casts in onClick always match this object's runtime class, because each constructor sets
     * type and target together.
     */
    public final Object target;

    public ConfirmDialogClickListener(Function0 callback) {
        this.type = 4;
        this.target = callback;
    }

    public ConfirmDialogClickListener(MessageRecoveryActivity messageRecoveryActivity) {
        this.type = 0;
        this.target = messageRecoveryActivity;
    }

    public ConfirmDialogClickListener(MessagesListActivity messagesListActivity) {
        this.type = 1;
        this.target = messagesListActivity;
    }

    public ConfirmDialogClickListener(StatusActivity statusActivity) {
        this.type = 2;
        this.target = statusActivity;
    }

    public ConfirmDialogClickListener(DetailStickerActivity.UpdateWhatsAppDialogFragment fragment) {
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
                // A null packActionListener throws here, before onCancel, hideSelectionMode or
                // dismiss can run.
                Intrinsics.checkNotNull(packActionListener);
                packActionListener.onCancel();
                messageRecoveryActivity.hideSelectionMode();
                dialogInterface.dismiss();
                return;

            case 1:
                MessagesListActivity messagesListActivity = (MessagesListActivity) this.target;
                int noneFlag = MessagesListActivity.NONE;
                Intrinsics.checkNotNullParameter(messagesListActivity, "this$0");
                // Holds the messages at the adapter's selected positions, in the order those
                // positions were selected.
                List arrayList = new ArrayList();
                if (messagesListActivity.selectionMode) {
                    if (messagesListActivity.selectionMode) {
                        // With no selected positions the loop is skipped, and an empty list is
                        // still passed to saveMessages.
                        int size = messagesListActivity.adapter.selectedPositions.size();
                        if (size > 0) {
                            int position = 0;
                            // Walks indices 0 to size-1; next is computed first and compared with
                            // size to decide whether to stop.
                            while (true) {
                                int next = position + 1;
                                Log.i("adapter:", Intrinsics.stringPlus("1position|:", Integer.valueOf(position)));
                                MessagesAdapter messagesAdapter = messagesListActivity.adapter;
                                List list = messagesAdapter.messages;
                                // Each entry is an index into adapter.messages; for example,
                                // selectedPositions [3, 1] adds messages[3] and then messages[1].
                                Number num = (Number) messagesAdapter.selectedPositions.get(position);
                                ((ArrayList) arrayList).add(list.get(num.intValue()));
                                if (next < size) {
                                    position = next;
                                } else {
                                    break;
                                }
                            }
                        }
                    }
                    // The view model and its repository must both exist; requireNonNull throws
                    // before anything is saved if either is null.
                    FakeChatRepositoryImpl viewModel = messagesListActivity.getViewModel();
                    Objects.requireNonNull(viewModel);
                    DataRepository dataRepository = viewModel.dataRepository;
                    Objects.requireNonNull(dataRepository);
                    ArrayList arrayList2 = (ArrayList) arrayList;
                    // The messages are saved before the selection is cleared, because the list is
                    // built from selectedPositions, which are emptied next.
                    dataRepository.store.saveMessages(arrayList2);
                    MessagesAdapter messagesAdapter2 = messagesListActivity.adapter;
                    // Clearing the positions and then notifying the adapter redraws every row as
                    // unselected.
                    messagesAdapter2.selectedPositions.clear();
                    messagesAdapter2.notifyDataSetChanged();
                    Log.i("text_adapter:", "unCheckAll|:");
                    // Leaves selection mode only after the save has succeeded.
                    messagesListActivity.selectionMode = false;
                }
                // resetSelectionUi runs whether or not selection mode was on, so the UI is reset
                // in both cases.
                messagesListActivity.resetSelectionUi();
                dialogInterface.dismiss();
                return;

            case 2:
                StatusActivity statusActivity = (StatusActivity) this.target;
                int statusCode = StatusActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(statusActivity, "this$0");
                // refreshList runs after deleteSelected so that the list reflects the deletion.
                statusActivity.deleteSelected();
                statusActivity.refreshList();
                dialogInterface.dismiss();
                return;

            case 3:
                DialogFragment updateWhatsAppDialogFragment = (DetailStickerActivity.UpdateWhatsAppDialogFragment) this.target;
                Intrinsics.checkNotNullParameter(updateWhatsAppDialogFragment, "this$0");
                // Unlike the other cases, this one dismisses the dialog fragment and does not call
                // dismiss on dialogInterface.
                updateWhatsAppDialogFragment.dismiss();
                return;

            case 4:
                Function0 function0 = (Function0) this.target;
                // The callback must be non-null; dismiss runs only if invoke returns normally.
                Intrinsics.checkNotNullParameter(function0, "$yes");
                function0.invoke();
                dialogInterface.dismiss();
                return;

            default:
                // Cannot be reached for instances made by these constructors, which set only codes
                // 0 to 4.
                return;
        }
    }
}
