/*
 * Dialog button handler that deletes the given file and asks the media scanner to rescan its path
 * so media listings drop it. It then runs the caller's callback and closes the dialog.
 */
package app.ads2;

import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaScannerConnection;

import java.io.File;

import app.media3.MediaScanListener;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteConfirmClickListener implements DialogInterface.OnClickListener {
    public final File file;

    public final Context context;

    public final Function0 confirmCallback;

    public DeleteConfirmClickListener(File file, Context context, Function0 confirmCallback) {
        this.file = file;
        this.context = context;
        this.confirmCallback = confirmCallback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        File file = this.file;
        Context context = this.context;
        Function0 confirmCallback = this.confirmCallback;
        Intrinsics.checkNotNullParameter(file, "$file");
        Intrinsics.checkNotNullParameter(context, "$this_showDeleteDialog");
        Intrinsics.checkNotNullParameter(confirmCallback, "$yes");
        // The result of delete is not checked, so the scan, callback and dismiss run whether or
        // not the file was removed.
        file.delete();
        // Scanning the removed path lets the media store update its index; the scan completes
        // asynchronously and reports to MediaScanListener.secondary.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, MediaScanListener.secondary);
        confirmCallback.invoke();
        dialog.dismiss();
    }
}
