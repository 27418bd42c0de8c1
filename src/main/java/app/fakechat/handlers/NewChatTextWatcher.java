/*
 * Sets the new-chat activity's hasPickedImage flag to true on any change to the watched text. The
 * before and after callbacks only check their argument for null. NewChatObserver attaches this
 * watcher to the name field after filling it from the stored item.
 */
package app.fakechat.handlers;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.internal.Intrinsics;

import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.NewChatActivity;

public final class NewChatTextWatcher implements TextWatcher {
    public final NewChatActivity activity;

    public NewChatTextWatcher(NewChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");
        // This watcher only sets the flag and never resets it, so one edit after the initial fill
        // keeps it true.
        this.activity.hasPickedImage = true;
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
