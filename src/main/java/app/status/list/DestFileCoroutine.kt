/*
 * Copies a status file into a fixed folder under external storage, creating the folder first, and
 * returns the target path. The result text is left in activity.currentPath: "saved" on success,
 * "already exists" when the target was present, or the exception text for any other failure.
 */
package app.status.list

import android.os.Environment
import java.io.File
import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.ui.statusvideolist.StatusListVideoActivity

fun destFile(activity: StatusListVideoActivity, file: File): File {
    val destFile = File(
        Environment.getExternalStorageDirectory()
            .toString() + "//Status Saver/WhatsApp Status/"
    )
    if (!destFile.exists()) {
        destFile.mkdirs()
    }
    val destPath = File(destFile, file.name)
    try {
        if (destPath.exists()) {
            activity.currentPath = activity.getString(R.string.already_exits)
        }
        // Throws when the target exists, so the "already exists" message is kept.
        file.copyTo(destPath, false, 8192)
        activity.currentPath = activity.getString(R.string.saved_)
    } catch (e: Exception) {
        e.printStackTrace()
        if (e !is FileAlreadyExistsException) {
            activity.currentPath = e.toString()
        }
    }
    return destPath
}
