/*
 * Provides two shared scan-completion callbacks, built with 0 and 1. The constructor argument is
 * not kept, and onScanCompleted ignores its path and Uri, so a finished scan has no effect here.
 */
package app.media3;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public static final MediaScanListener primary = new MediaScanListener(0);
    public static final MediaScanListener secondary = new MediaScanListener(1);

    public MediaScanListener(int i) {
    }

    @Override // android.media.MediaScannerConnection.OnScanCompletedListener
    public final void onScanCompleted(String str, Uri uri) {
    }
}
