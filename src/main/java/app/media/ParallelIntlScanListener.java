/*
 * Scan-completion callback with two shared instances chosen by kind; the switch returns in every
 * branch, so neither instance does anything with the reported path or URI.
 */
package app.media;

import android.media.MediaScannerConnection;
import android.net.Uri;


public final class ParallelIntlScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final ParallelIntlScanListener STATUS_SERVICE = new ParallelIntlScanListener(0);
    public static final ParallelIntlScanListener NO_OP = new ParallelIntlScanListener(1);
    /**
     * 0 for STATUS_SERVICE and 1 for NO_OP; only selects which empty branch runs.
     */
    public final int kind;

    public ParallelIntlScanListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        switch (kind) {
            case 0: {
                return;
            }
            default:
                return;
        }
    }
}
