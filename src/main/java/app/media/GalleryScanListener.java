/*
 * Media-scanner completion callback with two shared instances told apart by kind; both switch
 * branches return at once, so every instance ignores the scanned path and URI.
 */
package app.media;

import android.media.MediaScannerConnection;
import android.net.Uri;


public final class GalleryScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final GalleryScanListener STATUS_SERVICE = new GalleryScanListener(0);
    public static final GalleryScanListener GALLERY_IMAGES = new GalleryScanListener(1);
    /**
     * Set at construction to 0 or 1; it picks a switch branch but does not change behaviour.
     */
    public final int kind;

    public GalleryScanListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        switch (kind) {
            case 0: {
                return;
            }
            default: {
                return;
            }
        }
    }
}
