/*
 * Singleton media-scanner listener with an empty completion handler; the path and URI reported
 * after a scan are dropped.
 */
package app.media;

import android.media.MediaScannerConnection;
import android.net.Uri;


public final class BusinessScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final BusinessScanListener INSTANCE = new BusinessScanListener();

    @Override
    public final void onScanCompleted(String str, Uri uri) {
    }
}
