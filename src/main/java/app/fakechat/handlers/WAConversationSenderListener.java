/*
 * Routes three conversation-screen clicks by kind, in the same way as the receiver-side listener.
 * Kind 0 opens NewChatActivity in edit mode, and kind 1 refreshes the send icons. Any other kind
 * sends the typed message through sendWAMessage as WAUserType.SENDER.
 */
package app.fakechat.handlers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.NewChatActivity;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.WAConversationActivity;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.enums.WAUserType;

public final class WAConversationSenderListener implements View.OnClickListener {
    // 0 edits the chat, 1 updates the send icons, any other value sends as sender
    public final int kind;
    public final WAConversationActivity activity;

    public WAConversationSenderListener(WAConversationActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View it) {
        switch (this.kind) {
            case 0: {
                Activity activity = this.activity;
                int defaultIndex = WAConversationActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent = new Intent(activity, NewChatActivity.class);
                // This is the same IsEdit true extra the receiver-side edit button uses, so both
                // buttons open the editor on the current chat.
                intent.putExtra("IsEdit", true);
                activity.startActivity(intent);
                return;
            }
            case 1: {
                WAConversationActivity activity = this.activity;
                int defaultIndex = WAConversationActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Kind 1 only calls updateSendIcons, the same refresh that the focus listener and
                // the text watcher use.
                activity.updateSendIcons();
                return;
            }
            default: {
                WAConversationActivity activity = this.activity;
                int defaultIndex = WAConversationActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                try {
                    // The only difference from the receiver send is the user type. Exceptions are
                    // printed and do not propagate.
                    activity.sendWAMessage(WAUserType.SENDER);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }
}
