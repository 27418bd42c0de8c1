package app.ads2;

import android.content.DialogInterface;

public final class NoOpListener implements DialogInterface.OnClickListener {
    public static final NoOpListener instance = new NoOpListener();
    /** The same instance, under the name the Home menu uses. */
    public static final NoOpListener INSTANCE = instance;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Any button only closes the dialog and does nothing else.
        dialogInterface.dismiss();
    }
}
