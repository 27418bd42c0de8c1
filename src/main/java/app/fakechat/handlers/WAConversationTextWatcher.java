/*
 * Switches the conversation input bar between its empty and typing states as the message text
 * changes. An empty field restores the idle icons directly, and non-empty text hands the icon
 * state to the activity's updateSendIcons. The before and after callbacks only check their
 * argument for null.
 */
package app.fakechat.handlers;

import android.view.View;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.WAConversationActivity;

public final class WAConversationTextWatcher implements TextWatcher {
    public final WAConversationActivity activity;

    public WAConversationTextWatcher(WAConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");
        // Emptiness is checked on the etMsg field, not on s. An empty field hides the send button,
        // restores the voice-note icon and shows the attachment and camera buttons.
        if (Intrinsics.areEqual(((EditText)this.activity.findViewById(R.id.etMsg)).getText().toString(), "")) {
            ((ImageView)this.activity.findViewById(R.id.ivChatUserSend)).setVisibility(View.GONE);
            ((ImageView)this.activity.findViewById(R.id.ivWAvn)).setImageResource(R.drawable.ic_wa_vn);
            ((ImageView)this.activity.findViewById(R.id.ivAttachment)).setVisibility(View.VISIBLE);
            ((ImageView)this.activity.findViewById(R.id.ivCamera)).setVisibility(View.VISIBLE);
        } else {
            // Any non-empty text, even one character, lets updateSendIcons set the typing state.
            this.activity.updateSendIcons();
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(s, "s");
    }
}
