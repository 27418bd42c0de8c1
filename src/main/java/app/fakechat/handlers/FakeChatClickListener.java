/*
 * Handles two click actions of the fake chat list screen, chosen by the kind given at
 * construction. Kind 0 starts a new chat, and every other kind closes the activity's dialog.
 * Because one class serves several views, the activity can create one instance per button, each
 * with a different kind.
 */
package app.fakechat.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;

import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.FakeChatActivity;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.NewChatActivity;

public final class FakeChatClickListener implements View.OnClickListener {
    // 0 opens a new chat, any other value dismisses the activity's dialog
    public final int kind;
    public final FakeChatActivity activity;


    public FakeChatClickListener(FakeChatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View it) {
        switch (this.kind) {
            case 0: {
                FakeChatActivity activity = this.activity;
                int defaultValue = FakeChatActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A new chat starts only while the main pager shows its first page. On any other
                // page the click is ignored.
                if (((ViewPager) activity.findViewById(R.id.viewPagerMain)).getCurrentItem() == 0) {
                    Intent redirectNewChat = new Intent(activity, NewChatActivity.class);
                    // IsEdit is false here, while the conversation screen's edit buttons pass true
                    // to the same activity.
                    redirectNewChat.putExtra("IsEdit", false);
                    activity.startActivity(redirectNewChat);
                }
                return;
            }
            default: {
                FakeChatActivity activity = this.activity;
                int defaultValue = FakeChatActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Dialog dialog = activity.dialog;
                // The dialog must already exist, since checkNotNull throws if the activity's
                // dialog field is null.
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
                return;
            }
        }
    }
}
