/*
 * Copies the images selected in the fragment's documentAdapter into the status directory on an IO
 * coroutine while a progress dialog is shown. For each selected position inside the images list,
 * it reads the display name through the content resolver. It skips the copy when a file of that
 * name exists in getStatusDir() or, on API level R and newer, in the external status folder;
 * otherwise it streams the content URI into a new file. The shared downloadState ref records
 * whether any item was skipped and picks the toast text. After the IO work, the dialog closes and
 * StatusActivity leaves selection mode and refreshes its list.
 */
package app.statussave

import android.app.AlertDialog
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.widget.Toast
import app.ads.StoragePathUtils
import app.ads2.createProgressDialog
import app.ads2.getStatusDir
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.ui.statussaver.statusimagefragment.StatusImageFragment
import statussaver.deleted.messages.savevidieos.ui.statussaver.statusmainActivity.StatusActivity

/**
 * downloadState belongs to the caller and is only ever set to true here, so a ref that is already
 * true before execute makes the toast report already exists.
 */
class DownloadAllImagesJob(
    private val fragment: StatusImageFragment,
    private val downloadState: Ref.BooleanRef
) {
    suspend fun execute(scope: CoroutineScope) {

        // One-based counter, incremented before use, so selectedPositions[pos - 1] walks indices 0
        // to adapterCount - 1; e.g. with 3 selections pos goes 1, 2, 3 and the loop stops at 3.
        var pos = 0

        // Used only for the duplicate check via StoragePathUtils.resolveExternalPath; new files
        // are written to getStatusDir().
        val operationPath = "/Status Saver/WhatsApp Status/"
        // Null when the fragment has no activity, in which case no dialog is shown or dismissed.
        val loading: AlertDialog? = fragment.activity?.let { createProgressDialog(it, false) }
        loading?.show()

        val save = scope.async(Dispatchers.IO) {
            // The size is read once and entries are then read by index, so the selection list must
            // not shrink while the copy runs.
            val adapterCount = fragment.documentAdapter.selectedPositions.size
            if (adapterCount > 0) {
                do {
                    pos++
                    val position = fragment.documentAdapter.selectedPositions[pos - 1]
                    // Positions outside the images list, e.g. 7 when there are 5 images, are
                    // skipped and count neither as saved nor as existing.
                    if (position < fragment.documentAdapter.images.size
                        && position > -1
                    ) {
                        // Only DISPLAY_NAME is requested, and it becomes the target file name, so
                        // two sources with the same name map to the same file.
                        val cursor = fragment.activity?.contentResolver
                            ?.query(
                                fragment.documentAdapter.images[position].uri,
                                arrayOf(MediaStore.MediaColumns.DISPLAY_NAME),
                                null,
                                null,
                                null
                            )!!
                        var columnIndex: Int = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
                        // The first row's name is taken, and the cursor is closed before any file
                        // IO.
                        cursor.moveToFirst()
                        val name: String = cursor.getString(columnIndex)
                        cursor.close()
                        val filePath =
                            File(
                                getStatusDir(),
                                name
                            )
                        // On Android 11+ the file may already exist in the public status folder
                        val savedUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                                && File(StoragePathUtils.resolveExternalPath(operationPath)).let { statusImagesPath ->
                                    statusImagesPath.exists() && File(statusImagesPath, name).exists()
                                }
                        // Copy only when neither location holds the name; otherwise mark
                        // downloadState so the toast says already exists.
                        if (!filePath.exists() && !savedUri) {
                            val `in`: InputStream?
                            try {
                                `in` = fragment.activity?.contentResolver
                                    ?.openInputStream(fragment.documentAdapter.images[position].uri)!!
                                // use closes both streams even if a read or write throws; a failed
                                // item is logged and the loop continues with the next position.
                                `in`.use {
                                    FileOutputStream(filePath).use { out ->
                                        val buf = ByteArray(1024)
                                        var len: Int
                                        // read returns -1 at end of stream and otherwise the byte
                                        // count, so only len bytes of the 1024-byte buffer are
                                        // written each pass.
                                        while (`in`.read(buf).also { len = it } != -1) {
                                            out.write(buf, 0, len)
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                try {
                                    Log.e("Exception", e.toString())
                                } catch (e1: Exception) {
                                    e1.printStackTrace()
                                }
                            }
                        } else {
                            // One existing item makes the toast say already exists for the whole
                            // batch, even if other items were copied.
                            downloadState.element = true
                        }
                    }
                } while (pos < adapterCount)

            }
        }

        // Suspends until every selected item has been handled before any UI is updated.
        save.await()
        loading?.dismiss()
        // The toast and the StatusActivity calls run after the dialog closes; requireContext
        // throws if the fragment was detached meanwhile.
        Toast.makeText(
            fragment.requireContext(), if (downloadState.element)
                fragment.context?.getString(R.string.already_exits)
            else
                fragment.context?.getString(R.string.saved_), Toast.LENGTH_SHORT
        ).show()
        (fragment.context as StatusActivity).exitSelectionMode();
        (fragment.context as StatusActivity).refreshStatusList();
    }
}
