/*
 * Copies each selected legacy file into the Status Saver/WhatsApp Status folder on external
 * storage from the IO dispatcher, behind a progress dialog, and has each new copy scanned by the
 * media scanner. Positions come from the adapter's selectedPositions and index its files list;
 * afterwards a saved toast is shown and the hosting StatusActivity refreshes its list and UI.
 */
package app.status.fragment

import android.app.AlertDialog
import android.media.MediaScannerConnection
import android.os.Environment
import android.util.Log
import android.webkit.MimeTypeMap
import android.widget.Toast
import app.ads2.createProgressDialog
import app.media.VideoGalleryScanListener as StatusServiceIScanListener
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.ui.statussaver.statusmainActivity.StatusActivity
import statussaver.deleted.messages.savevidieos.ui.statussaver.statusvideofragment.StatusVideoFragment

/**
 * Copies the selected status files into "Status Saver/WhatsApp Status" on external
 * storage and has each new copy scanned by the media scanner.
 *
 * Files that already exist in the destination are skipped.
 */
suspend fun DownloadDoneCoroutine(fragment: StatusVideoFragment) {
    var progress: AlertDialog? = null
    progress = fragment.activity?.let { createProgressDialog(it, false) }
    progress?.show()

    coroutineScope {
        async(Dispatchers.IO) {
            for (i in fragment.legacyFileAdapter.selectedPositions.indices) {
                val index = fragment.legacyFileAdapter.selectedPositions[i]
                // Out-of-range positions are skipped; the log line records the loop counter i, not
                // the file index.
                if (index < fragment.legacyFileAdapter.files.size && index > -1) {
                    Log.i("adapter:", "1position|:$i")

                    val selectFile = File(fragment.legacyFileAdapter.files[index].absolutePath)
                    val findFile = File(
                        Environment.getExternalStorageDirectory(),
                        "/Status Saver/WhatsApp Status/" + selectFile.name
                    )

                    // Existing destinations and missing sources are skipped without any flag or
                    // message.
                    if (!findFile.exists() && selectFile.exists()) {
                        try {
                            // With overwrite set to false, copyTo throws if the target exists by
                            // then; the catch moves on to the next position without scanning.
                            selectFile.copyTo(findFile, false, 8192)
                        } catch (e: Exception) {
                            Log.e("adapter:", "copy failed: ${selectFile.name}", e)
                            continue
                        }
                        // The MIME type comes from the file extension, so a copy named a.mp4 is
                        // scanned as video/mp4.
                        MediaScannerConnection.scanFile(
                            fragment.context,
                            arrayOf(findFile.absolutePath),
                            arrayOf(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(findFile.absolutePath))),
                            StatusServiceIScanListener.NO_OP
                        )
                    }
                }
            }
        }.await()
    }

    progress?.dismiss()
    // The saved message is shown whether files were copied, skipped or failed.
    Toast.makeText(fragment.requireContext(), fragment.context?.getString(R.string.saved_), Toast.LENGTH_SHORT).show()
    (fragment.context as StatusActivity).refreshList()
    (fragment.context as StatusActivity).updateUi()
}
