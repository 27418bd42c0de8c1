package belneno;

import android.view.View;

/**
 * The "open with" player's copy-link and repost icons, which have no action there: a click does
 * nothing.
 */
public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
