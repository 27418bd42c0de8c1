/*
 * Scan-completion callback with three shared instances chosen by kind; every switch branch,
 * including the default, returns at once, so no instance acts on the scanned path or URI.
 */
package app.media;

import android.media.MediaScannerConnection;
import android.net.Uri;


public final class VideoGalleryScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final VideoGalleryScanListener STATUS_SERVICE = new VideoGalleryScanListener(0);
    public static final VideoGalleryScanListener NO_OP = new VideoGalleryScanListener(1);
    public static final VideoGalleryScanListener GALLERY_VIDEOS = new VideoGalleryScanListener(2);
    /**
     * 0 for STATUS_SERVICE, 1 for NO_OP and 2 for GALLERY_VIDEOS, which falls to the default
     * branch; none changes behaviour.
     */
    public final int kind;

    public VideoGalleryScanListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        switch (kind) {
            case 0: {
                return;
            }
            case 1:
                return;
            default:
                return;
        }
    }
}
