/*
 * Shared scan-completion callback with an empty body; the path and content URI from a finished
 * media scan are ignored.
 */
package app.media;

import android.media.MediaScannerConnection;
import android.net.Uri;


public final class ParallelIntlBusinessScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final ParallelIntlBusinessScanListener INSTANCE = new ParallelIntlBusinessScanListener();

    @Override
    public final void onScanCompleted(String str, Uri uri) {
    }
}
