/*
 * Saves a status video off the main thread and reports the result: destFile runs on
 * Dispatchers.IO, then the media scanner is asked to index the copy and a toast shows the
 * activity.currentPath text that destFile set. Exceptions are printed, not rethrown.
 */
package app.status.list

import android.media.MediaScannerConnection
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.CoroutineScope
import java.io.File
import statussaver.deleted.messages.savevidieos.ui.statusvideolist.StatusListVideoActivity

suspend fun CoroutineScope.saveVideo(activity: StatusListVideoActivity, file: File) {
                    try {
                        val destFile = async(Dispatchers.IO) {
                            destFile(activity, file)
                        }.await()
                        MediaScannerConnection.scanFile(activity, arrayOf(destFile.absolutePath), null, MediaScanListener.INSTANCE)
                      Toast.makeText(activity, activity.currentPath, Toast.LENGTH_SHORT).show()
                    } catch (e: Exception) {
            e.printStackTrace()
        }
    }
