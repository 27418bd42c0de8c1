/*
 * Provides one shared click listener that does nothing. Attaching it makes a view clickable, so
 * the view takes taps without acting on them.
 */
package app.fakechat.handlers;

import android.view.View;

import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.WAConversationActivity;

public final class WAConversationNoOpClickListener implements View.OnClickListener {

    /**
     * The listener holds no state, so this single instance can be attached to any number of views.
     */
    public static final WAConversationNoOpClickListener INSTANCE = new WAConversationNoOpClickListener();

    @Override
    public final void onClick(View view) {
        // Clicks are intentionally ignored
        int defaultIndex = WAConversationActivity.DEFAULT_INDEX;
    }
}
