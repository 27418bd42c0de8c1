/*
 * Routes three conversation-screen clicks by kind. Kind 0 opens NewChatActivity to edit the chat,
 * kind 1 performs a back press, and any other kind sends the typed message as coming from the
 * receiver. Each branch treats the held activity as the type its call needs, and the send goes
 * through the activity's sendWAMessage with WAUserType.RECEIVER.
 */
package app.fakechat.handlers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;

import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.NewChatActivity;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.WAConversationActivity;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.enums.WAUserType;

public final class WAConversationReceiverListener implements  View.OnClickListener{

    // 0 edits the chat, 1 goes back, any other value sends as receiver
    public final int kind;
    public final WAConversationActivity activity;

    public WAConversationReceiverListener(WAConversationActivity activity, int kind) {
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
                // IsEdit true opens the chat editor on the current chat, whereas the list screen
                // passes false to create one.
                intent.putExtra("IsEdit", true);
                activity.startActivity(intent);
                return;
            }
            case 1: {
                ComponentActivity activity = this.activity;
                int defaultIndex = WAConversationActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Going through the back dispatcher runs any back callbacks the activity has
                // registered before the default back handling.
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            default: {
                WAConversationActivity activity = this.activity;
                int defaultIndex = WAConversationActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Exceptions from the send are printed and do not propagate out of the click.
                try {
                    activity.sendWAMessage(WAUserType.RECEIVER);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }
}
