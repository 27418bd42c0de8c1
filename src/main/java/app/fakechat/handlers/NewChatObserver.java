/*
 * Observes the shared view model's selected chat item for the new-chat screen, in one of two roles
 * set by kind. Kind 0 loads a non-null item into the form: the sender's picture through Glide, the
 * online and typing switches and the name field. It then sets up the switch listeners and adds a
 * NewChatTextWatcher. Any other kind is the deferred save used by NewChatClickListener in edit
 * mode. That save writes the form into the delivered item, launches an update coroutine on the IO
 * dispatcher, reposts the item and finishes the activity.
 */
package app.fakechat.handlers;

import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;

import app.util3.ScopeUtils;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.NewChatActivity;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.entities.ChatItem;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.entities.SenderUser;

public final class NewChatObserver implements Observer {
    // 0 fills the form from the chat item, any other value saves the form into it
    public final int kind;

    public final NewChatActivity activity;

    public NewChatObserver(NewChatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object it) {

        int currentKind = this.kind;
        NewChatActivity activity = this.activity;
        ChatItem item = (ChatItem) it;
        int defaultCode = NewChatActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (currentKind == 0) {
            if (item != null) {
                // The delivered item becomes the activity's chatItem, so a later save edits this
                // same object.
                activity.chatItem = item;
                RequestManager requestManager = Glide.with(activity);
                ChatItem imageItem = activity.chatItem;
                File absoluteFile;
                SenderUser imageUser;
                File userImg;
                // A missing item, sender user or image file leaves the Glide request with a null
                // model. The circle crop and the empty-user placeholder are applied either way.
                if (imageItem != null && (imageUser = imageItem.getSenderUser()) != null
                        && (userImg = imageUser.getUserImg()) != null) {
                    absoluteFile = userImg.getAbsoluteFile();
                } else {
                    absoluteFile = null;
                }
                RequestBuilder imageRequest = (RequestBuilder) requestManager.load(absoluteFile).apply(RequestOptions.circleCropTransform()).placeholder(activity.getDrawable(R.drawable.ic_user_empty));
                imageRequest.into((ImageView) activity.findViewById(R.id.ivUserImage));
                SwitchCompat switchView = (SwitchCompat) activity.findViewById(R.id.switchEnableOnline);
                ChatItem onlineItem = activity.chatItem;
                Boolean isOnline;
                SenderUser onlineUser;
                if (onlineItem != null && (onlineUser = onlineItem.getSenderUser()) != null) {
                    isOnline = onlineUser.isOnline();
                } else {
                    isOnline = null;
                }
                // Both switch values come from the sender user, and checkNotNull throws here if
                // the item has no sender user.
                Intrinsics.checkNotNull(isOnline);
                switchView.setChecked(isOnline);
                switchView = (SwitchCompat) activity.findViewById(R.id.switchEnableTyping);
                ChatItem typingItem = activity.chatItem;
                Boolean isTyping;
                SenderUser typingUser;
                if (typingItem != null && (typingUser = typingItem.getSenderUser()) != null) {
                    isTyping = typingUser.isTyping();
                } else {
                    isTyping = null;
                }
                Intrinsics.checkNotNull(isTyping);
                switchView.setChecked(isTyping);
                // The switch listeners are set up only after both switches hold their stored
                // values, so any listener attached here is not reached by the setChecked calls
                // above.
                activity.setupSwitchListeners();
                EditText nameField = (EditText) activity.findViewById(R.id.etName);
                ChatItem nameItem = activity.chatItem;
                String userName = null;
                if (nameItem != null) {
                    SenderUser nameUser = nameItem.getSenderUser();
                    if (nameUser != null) {
                        userName = nameUser.getUserName();
                    }
                }
                // A null user name throws here, before the name field is changed.
                Intrinsics.checkNotNull(userName);
                // The text watcher is added after setText, so filling in the stored name does not
                // set hasPickedImage and only later edits do.
                nameField.setText(userName);
                ((EditText) activity.findViewById(R.id.etName)).addTextChangedListener(new NewChatTextWatcher(activity));
            }

        } else {
            // A null item skips the save but still reaches finish below, so the screen closes in
            // either case.
            if (item != null) {
                activity.chatItem = item;
                // The form is copied into the delivered item, which also replaces chatItem. Each
                // step rereads chatItem and skips a missing sender user.
                SenderUser senderUser = item.getSenderUser();

                if (senderUser != null) {
                    senderUser.setOnline(((SwitchCompat) activity.findViewById(R.id.switchEnableOnline)).isChecked());
                }

                senderUser = (activity.chatItem == null ? null : activity.chatItem.getSenderUser());
                if (senderUser != null) {
                    senderUser.setTyping(((SwitchCompat) activity.findViewById(R.id.switchEnableTyping)).isChecked());
                }

                senderUser = (activity.chatItem == null ? null : activity.chatItem.getSenderUser());
                if (senderUser != null) {
                    senderUser.setUserName(((EditText) activity.findViewById(R.id.etName)).getText().toString());
                }

                // The update runs unawaited on a new IO scope. This path uses the nested coroutine
                // class, not the one the click listener launches.
                BuildersKt.launch(ScopeUtils.INSTANCE.createScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateChatItemNestedCoroutine(activity, null));

                // Reposting the edited item passes the saved form on to the other observers of the
                // shared model.
                MutableLiveData<ChatItem> selectedChatItem = activity.getSharedViewModel().getSelectedChatItem();
                if (selectedChatItem != null) {
                    selectedChatItem.postValue(activity.chatItem);
                }

            }

            activity.finish();
        }
    }
}
