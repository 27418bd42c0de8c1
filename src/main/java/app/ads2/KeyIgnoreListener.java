/*
 * Key listener that returns false for every key, so no key event is consumed and the dialog's
 * default key handling still applies.
 */
package app.ads2;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class KeyIgnoreListener implements DialogInterface.OnKeyListener {
    public static final KeyIgnoreListener instance = new KeyIgnoreListener();

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        int flag = LoadingAdDialog.defaultFlag;
        return false;
    }
}
