/*
 * Copies each selected status video, read through the content resolver, into the status directory
 * on the IO dispatcher while a progress dialog is shown, then reports the result in a toast and
 * has the hosting StatusActivity refresh. The adapter's selectedPositions index its items list,
 * and each item's uri supplies both the display name used as the target file name and the bytes to
 * copy. The caller's isFileExist flag is shared state that is only ever set to true here.
 */
package app.status.fragment

import android.app.AlertDialog
import android.os.Build
import android.provider.OpenableColumns
import android.util.Log
import android.widget.Toast
import app.ads.StoragePathUtils
import app.ads2.createProgressDialog
import app.ads2.getStatusDir
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.ui.statussaver.statusmainActivity.StatusActivity
import statussaver.deleted.messages.savevidieos.ui.statussaver.statusvideofragment.StatusVideoFragment

/**
 * Copies every selected status video into the status directory, then tells the user
 * whether the videos were saved or already existed.
 *
 * [isFileExist] is set when a selected video is already present.
 */
suspend fun DownloadAllVideosCoroutine(
    fragment: StatusVideoFragment,
    isFileExist: Ref.BooleanRef
) {
    var progress: AlertDialog? = null
    progress = fragment.activity?.let { createProgressDialog(it, false) }
    progress?.show()

    coroutineScope {
        async(Dispatchers.IO) {
            for (idx in fragment.statusListAdapter.selectedPositions.indices) {
                val index = fragment.statusListAdapter.selectedPositions[idx]

                // Positions outside the items list are skipped silently; with 5 items, an index of
                // 5 or -1 copies nothing.
                if (index < fragment.statusListAdapter.items.size && index > -1) {
                    val uri = fragment.statusListAdapter.items.get(index).uri
                    // Only the display name column is requested, and its first row gives the file
                    // name used for the target and for both duplicate checks.
                    val returnCursor =
                        fragment.activity?.contentResolver?.query(
                            uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null
                        )!!
                    val nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    returnCursor.moveToFirst()
                    val name = returnCursor.getString(nameIndex)
                    returnCursor.close()
                    val outFile = File(getStatusDir(), name)

                    // On Android 11+ the video may already be saved in the shared status saver folder
                    val isExtraFile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // A match in this folder skips the copy and sets the flag, the same as a
                        // match in the status directory.
                        val folder = File(StoragePathUtils.resolveExternalPath("/Status Saver/WhatsApp Status/"))
                        folder.exists() && File(folder, name).exists()
                    } else {
                        false
                    }

                    if (!outFile.exists() && !isExtraFile) {
                        try {
                            fragment.activity?.contentResolver?.openInputStream(uri)!!.use { inputStream ->
                                FileOutputStream(outFile).use { outputStream ->
                                    val buff = ByteArray(1024)
                                    var read: Int
                                    // read returns the byte count or -1 at end of stream, and only
                                    // that count is written, so a final chunk of 300 bytes writes
                                    // 300 bytes, not 1024.
                                    while (inputStream.read(buff).also { read = it } != -1) {
                                        outputStream.write(buff, 0, read)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // A partly written file is removed so that the exists check above does
                            // not count it as saved on a later run.
                            outFile.delete()
                            try {
                                Log.e("Exception", e.toString())
                            } catch (e2: Exception) {
                                e2.printStackTrace()
                            }
                        }
                    } else {
                        isFileExist.element = true
                    }
                }
            }
        }.await()
    }

    // The dialog is dismissed only after await, once every selected video has been handled.
    progress?.dismiss()
    // One video that already existed is enough to pick the already-exists message, even if other
    // videos were copied in the same run.
    val msg = if (isFileExist.element) {
        fragment.context?.getString(R.string.already_exits)
    } else {
        fragment.context?.getString(R.string.saved_)
    }
    Toast.makeText(fragment.requireContext(), msg, Toast.LENGTH_SHORT).show()
    (fragment.context as StatusActivity).refreshList()
    (fragment.context as StatusActivity).updateUi()
}
