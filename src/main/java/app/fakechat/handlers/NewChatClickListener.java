/*
 * Handles the two buttons of the new-chat form, chosen by kind: kind 0 opens the image picker, and
 * any other kind validates the name and saves the chat. Saving copies the online and typing
 * switches and the name field into the sender user of the activity's chatItem. It then launches an
 * update or insert coroutine on the IO dispatcher, posts the item to the shared view model's
 * selectedChatItem and finishes the activity. In edit mode with no loaded item, it instead
 * observes selectedChatItem and leaves the save to a NewChatObserver of kind 1.
 */
package app.fakechat.handlers;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.util3.ScopeUtils;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.internal.Intrinsics;

import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.NewChatActivity;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.entities.ChatItem;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.entities.SenderUser;

public final class NewChatClickListener implements View.OnClickListener {
    // 0 opens the image picker, any other value saves the chat
    public final int kind;

    public final NewChatActivity activity;

    public NewChatClickListener(NewChatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View it) {
        switch (this.kind) {
            case 0: {
                NewChatActivity activity = this.activity;
                int defaultCode = NewChatActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.openImagePicker();
                return;
            }

            default: {
                NewChatActivity activity = this.activity;
                int defaultCode = NewChatActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // isEdit chooses between updating the loaded chat and inserting a new one. In both
                // branches a failed validateName check does nothing further, and the screen stays
                // open.
                if (activity.isEdit) {
                    try {
                        if (activity.validateName()) {

                            // A loaded item's sender user is updated in place. Each field step
                            // rereads chatItem and skips the step when the item or its sender user
                            // is null.
                            if (activity.chatItem != null) {
                                SenderUser senderUser = activity.chatItem.getSenderUser();
                                if (senderUser != null) {
                                    senderUser.setOnline(((SwitchCompat) activity.findViewById(R.id.switchEnableOnline)).isChecked());
                                }

                                senderUser = activity.chatItem == null ? null : activity.chatItem.getSenderUser();
                                if (senderUser != null) {
                                    senderUser.setTyping(((SwitchCompat) activity.findViewById(R.id.switchEnableTyping)).isChecked());
                                }

                                senderUser = activity.chatItem == null ? null : activity.chatItem.getSenderUser();
                                if (senderUser != null) {
                                    senderUser.setUserName(((EditText) activity.findViewById(R.id.etName)).getText().toString());
                                }

                                // The update runs on a fresh IO scope and is not awaited, so the
                                // post and finish below may happen while it is still running.
                                BuildersKt.launch(ScopeUtils.INSTANCE.createScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateChatItemCoroutine(activity, null));

                                // postValue delivers on the main thread later, so observers of the
                                // shared model receive the edited item after this click returns.
                                MutableLiveData<ChatItem> selectedChatItem = activity.getSharedViewModel().getSelectedChatItem();
                                if (selectedChatItem != null) {
                                    selectedChatItem.postValue(activity.chatItem);
                                }

                                activity.finish();



                            } else {
                                // With no item loaded yet, a kind 1 observer tied to this activity
                                // saves the form when selectedChatItem delivers a value, and then
                                // finishes the activity itself.
                                LiveData selectedChatItem = activity.getSharedViewModel().getSelectedChatItem();
                                if (selectedChatItem != null) {
                                    selectedChatItem.observe(activity, new NewChatObserver(activity, 1));
                                }
                            }
                        }

                    } catch (Exception e) {
                        // Any exception in the edit path is printed and does not propagate, so the
                        // screen stays open.
                        e.printStackTrace();
                    }
                } else {
                    if (activity.validateName()) {

                        // The creation time is stamped as 12-hour time with an AM/PM marker in the
                        // default locale, so seven minutes past three in the afternoon gives 03:07
                        // PM.
                        String currentTime = new SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(new Date());
                        SenderUser senderUser = activity.chatItem == null ? null : activity.chatItem.getSenderUser();
                        if (senderUser != null) {
                            senderUser.setOnline(((SwitchCompat) activity.findViewById(R.id.switchEnableOnline)).isChecked());
                        }

                        senderUser = activity.chatItem == null ? null : activity.chatItem.getSenderUser();
                        if (senderUser != null) {
                            senderUser.setTyping(((SwitchCompat) activity.findViewById(R.id.switchEnableTyping)).isChecked());
                        }

                        senderUser = activity.chatItem == null ? null : activity.chatItem.getSenderUser();
                        if (senderUser != null) {
                            senderUser.setUserName(((EditText) activity.findViewById(R.id.etName)).getText().toString());
                        }

                        // When chatItem is null, every field update and the time stamp are
                        // skipped, but the insert below still launches and null is posted.
                        if (activity.chatItem != null) {
                            Intrinsics.checkNotNullExpressionValue(currentTime, "currentTime");
                            activity.chatItem.setChatCreatedTime(currentTime);
                        }


                        // The insert runs unawaited on a new IO scope, and the post, toast and
                        // finish follow at once.
                        BuildersKt.launch(ScopeUtils.INSTANCE.createScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InsertChatItemCoroutine(activity, null));

                        MutableLiveData<ChatItem> selectedChatItem = activity.getSharedViewModel().getSelectedChatItem();
                        if (selectedChatItem != null) {
                            selectedChatItem.postValue(activity.chatItem);
                        }

                        Toast.makeText(activity, activity.getString(R.string.text_chat_success), Toast.LENGTH_SHORT).show();

                        activity.finish();



                    }
                }
                return;
            }
        }
    }
}
