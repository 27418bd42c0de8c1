/*
 * Watches a text field on the new-call screen and sets the activity's hasPickedImage flag to true
 * on every text change. The before and after callbacks only check their argument for null.
 */
package app.fakechat.handlers;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.internal.Intrinsics;

import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.NewCallActivity;

public final class NewCallTextWatcher implements TextWatcher {
    public final NewCallActivity activity;

    public NewCallTextWatcher(NewCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This watcher only ever sets the flag and never clears it, so a single edit keeps it
        // true.
        Intrinsics.checkNotNullParameter(s, "s");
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
