/*
 * Reads each cursor row on the IO dispatcher into a VideoFileDetail of file and formatted duration
 * and appends it to the holder's shared list. It then destroys loader 0 and posts the list to the
 * view model's videos LiveData. The duration column index is supplied by the caller rather than
 * looked up on each row.
 */
package statussaver.deleted.messages.savevidieos.ui.dashboard

import android.database.Cursor
import androidx.loader.app.LoaderManager
import app.ads2.VideoFileDetail
import helpers.formatDuration
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import timber.log.Timber

class VideosLoadJob(
    private val activity: HomeActivity,
    private val holder: HomeActivity.WhatsAppVideosLoaderCallbacks,
    private val cursor: Cursor,
    private val pathRef: Ref.ObjectRef<String>,
    private val columnIndex: Int,
    private val sizePathRef: Ref.ObjectRef<String>,
    private val sizeColumnIndex: Int,
    private val sizeRef: Ref.ObjectRef<String>
) {
    suspend fun load(scope: CoroutineScope) {
        scope.async(Dispatchers.IO + activity.exceptionHandler) {
            // Ends at the last row or once the cursor is closed, and an empty cursor still posts
            // the list.
            while (!cursor.isClosed && cursor.moveToNext()) {
                pathRef.element = cursor.getString(columnIndex)
                val file = File(pathRef.element)
                // A missing duration falls back to "00"
                sizePathRef.element = cursor.getString(sizeColumnIndex) ?: "00"
                sizeRef.element = formatDuration(sizePathRef.element)
                holder.items.add(VideoFileDetail(file, sizeRef.element))
            }
        }.await()

        LoaderManager.getInstance(activity).destroyLoader(0)

        Timber.d("checkLoaded-Completion")
        HomeActivity.getGalleryViewModel(activity).whatsAppVideosList.postValue(holder.items)
    }
}
