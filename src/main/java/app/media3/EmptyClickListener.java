package app.media3;

import android.view.View;

/**
 * Click listener that does nothing, shared as a single stateless instance.
 */
public final class EmptyClickListener implements View.OnClickListener {

    public static final EmptyClickListener instance = new EmptyClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Reads the holder constant only; the click itself does nothing.
        int initMarker = MediaAdapter.MediaViewHolder.INIT_MARKER;
    }
}
