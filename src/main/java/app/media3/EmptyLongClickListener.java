package app.media3;

import android.view.View;

/**
 * Stateless, so one shared instance serves every thumbnail and consumes no long press.
 */
public final class EmptyLongClickListener implements View.OnLongClickListener {

    public static final EmptyLongClickListener instance = new EmptyLongClickListener();

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        // Reads the holder constant only; the long click is not consumed.
        int initMarker = MediaAdapter.MediaViewHolder.INIT_MARKER;
        return false;
    }
}
