/*
 * Refreshes the conversation screen's send icons through updateSendIcons whenever the watched view
 * gains focus.
 */
package app.fakechat.handlers;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.WAConversationActivity;

public final class WAConversationFocusListener implements View.OnFocusChangeListener {

    public final WAConversationActivity activity;

    public WAConversationFocusListener(WAConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View x, boolean hasFocus) {
        WAConversationActivity activity = this.activity;
        int defaultIndex = WAConversationActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(activity, "this$0");

        // Losing focus is ignored, so the current icons stay until another refresh.
        if (hasFocus) {
            activity.updateSendIcons();
        }
    }
}
