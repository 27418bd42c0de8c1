/*
 * Singleton media-scanner listener whose completion handler is empty, so scan results are neither
 * stored nor acted on.
 */
package app.media;

import android.media.MediaScannerConnection;
import android.net.Uri;


public final class NotificationScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final NotificationScanListener INSTANCE = new NotificationScanListener();

    @Override
    public final void onScanCompleted(String str, Uri uri) {
    }
}
