/*
 * Keeps the conversation list scrolled to its newest entry by reacting to layout changes of the
 * view this listener is attached to. It reads the item count from the activity's chatAdapter and
 * scrolls through the layout manager of the rvConversation list.
 */
package app.fakechat.handlers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import fakechat.adapters.ConversationAdapter;

import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.WAConversationActivity;

/**
 * On every layout change, scrolls the conversation to its last item.
 */
public final class WAConversationLayoutListener implements View.OnLayoutChangeListener {

    public final WAConversationActivity activity;

    public WAConversationLayoutListener(WAConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLayoutChange(View x, int left, int top, int right,
                               int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        WAConversationActivity activity = this.activity;
        int defaultIndex = WAConversationActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(activity, "this$0");

        RecyclerView.LayoutManager layoutManager = ((RecyclerView) activity.findViewById(R.id.rvConversation))
                .getLayoutManager();

        // Without a layout manager nothing is scrolled, and without an adapter checkNotNull throws
        // instead.
        if (layoutManager != null) {
            ConversationAdapter adapter = activity.chatAdapter;
            Integer itemCount;
            if (adapter == null) {
                itemCount = null;
            } else {
                itemCount = adapter.getItemCount();
            }
            Intrinsics.checkNotNull(itemCount);
            // The last index is the count minus one, so 12 items scroll to position 11 and an
            // empty adapter passes -1.
            layoutManager.scrollToPosition(itemCount.intValue() - 1);
        }
    }
}
