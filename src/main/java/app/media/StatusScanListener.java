/*
 * Media-scanner listener with two shared instances distinguished by kind; both branches of the
 * switch return immediately, so completed scans are ignored by every instance.
 */
package app.media;

import android.media.MediaScannerConnection;
import android.net.Uri;


public final class StatusScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final StatusScanListener STATUS_SERVICE = new StatusScanListener(0);
    public static final StatusScanListener STATUS_FRAGMENT = new StatusScanListener(1);
    /**
     * 0 for STATUS_SERVICE and 1 for STATUS_FRAGMENT; it selects a branch but does not change the
     * outcome.
     */
    public final int kind;

    public StatusScanListener(int i) {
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
