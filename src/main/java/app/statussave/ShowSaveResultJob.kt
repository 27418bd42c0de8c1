/*
 * Copies the files selected in the fragment's fileAdapter from their paths into the status folder
 * under external storage, working on an IO coroutine while a progress dialog is shown. A selected
 * position inside the images list is copied only when its source exists and its target does not,
 * and each new copy is passed to the media scanner with a MIME type taken from its extension. The
 * dialog is dismissed in a finally block, then a saved toast is shown and StatusActivity leaves
 * selection mode and refreshes its list.
 */
package app.statussave

import android.app.AlertDialog
import android.media.MediaScannerConnection
import android.os.Environment
import android.util.Log
import android.webkit.MimeTypeMap
import android.widget.Toast
import app.ads2.createProgressDialog
import app.media.VideoGalleryScanListener
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.ui.statussaver.statusimagefragment.StatusImageFragment
import statussaver.deleted.messages.savevidieos.ui.statussaver.statusmainActivity.StatusActivity

class ShowSaveResultJob(private val fragment: StatusImageFragment) {
    suspend fun execute(scope: CoroutineScope) {
        // Prefixed to the source's file name under getExternalStorageDirectory(); e.g. source
        // a.jpg becomes firsPathName + "a.jpg".
        val firsPathName = "/Status Saver/WhatsApp Status/"

        val finalSaveMsgLoad: AlertDialog? = fragment.activity?.let { createProgressDialog(it, false) }
        finalSaveMsgLoad?.show()

        val scanner = scope.async(Dispatchers.IO) {
            val adapter = fragment.fileAdapter
            val adapterCount = adapter.selectedPositions.size
            if (adapterCount > 0) {
                // The do-while with ++i in its condition visits indices 0 to adapterCount - 1; the
                // adapterCount > 0 guard keeps an empty selection from reading index 0.
                var i = 0
                do {
                    val pos = adapter.selectedPositions[i]
                    if (pos < adapter.images.size
                        && pos > -1
                    ) {
                        // Logs the loop index i, not the adapter position pos.
                        Log.i("adapter:", "1position|:" + i)
                        val from = File(adapter.images[pos].path)
                        val to = File(Environment.getExternalStorageDirectory(), firsPathName + from.name)
                        // An existing target is left untouched and not reported, so the toast says
                        // saved either way.
                        if (!to.exists() && from.exists()) {
                            // Overwrite is false, so copyTo throws if the target appears between
                            // the exists check and the copy; it creates missing parent folders.
                            from.copyTo(
                                to,
                                false
                            )
                            // The MIME type comes from the lowercased extension and can be null
                            // for an unknown extension.
                            MediaScannerConnection.scanFile(
                                fragment.context,
                                arrayOf(to.absolutePath),
                                arrayOf(
                                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(to.extension.lowercase())
                                ),
                                VideoGalleryScanListener.NO_OP
                            )
                        }
                    }
                } while (++i < adapterCount)
            }
        }
        // finally dismisses the dialog even when the copy throws; the exception then propagates
        // and the toast and selection exit are skipped.
        try {
            scanner.await()
        } finally {
            finalSaveMsgLoad?.dismiss()
        }
        Toast.makeText(
            fragment.requireContext(),
            fragment.context?.getString(R.string.saved_),
            Toast.LENGTH_SHORT
        )
            .show()
        (fragment.context as StatusActivity).exitSelectionMode();
        (fragment.context as StatusActivity).refreshStatusList();
    }
}
