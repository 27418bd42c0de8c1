/*
 * One shared media-scan completion listener; its callback ignores the scanned path and Uri and
 * only reads a static field of StatusListVideoActivity.
 */
package app.status.list;

import android.media.MediaScannerConnection;
import android.net.Uri;

import statussaver.deleted.messages.savevidieos.ui.statusvideolist.StatusListVideoActivity;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final MediaScanListener INSTANCE = new MediaScanListener();
    
    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // touches the activity class so it is initialized
        int marker = StatusListVideoActivity.clinitMarker;
    }
}
