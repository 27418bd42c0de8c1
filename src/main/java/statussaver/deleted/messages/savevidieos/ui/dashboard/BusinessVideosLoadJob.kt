/*
 * Walks a cursor on the IO dispatcher and adds each row's file, paired with its formatted duration
 * as a VideoFileDetail, to the holder's shared list. It then destroys loader 0 and posts the list
 * to the view model's business videos LiveData. Unlike the image jobs, it starts no further
 * loading.
 */
package statussaver.deleted.messages.savevidieos.ui.dashboard

import android.database.Cursor
import android.provider.MediaStore
import androidx.loader.app.LoaderManager
import app.ads2.VideoFileDetail
import helpers.formatDuration
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import timber.log.Timber

class BusinessVideosLoadJob(
    private val activity: HomeActivity,
    private val holder: HomeActivity.BusinessVideosLoaderCallbacks,
    private val cursor: Cursor,
    private val pathRef: Ref.ObjectRef<String>,
    private val columnIndex: Int,
    private val sizePathRef: Ref.ObjectRef<String>,
    private val sizeRef: Ref.ObjectRef<String>
) {
    suspend fun load(scope: CoroutineScope) {
        scope.async(Dispatchers.IO + activity.exceptionHandler) {
            while (!cursor.isClosed && cursor.moveToNext()) {
                pathRef.element = cursor.getString(columnIndex)
                val file = File(pathRef.element)
                // The column index is looked up on every row, and getColumnIndexOrThrow throws if
                // the cursor has no duration column.
                val sizeColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DURATION)
                // A missing duration falls back to "00"
                sizePathRef.element = cursor.getString(sizeColumnIndex) ?: "00"
                sizeRef.element = formatDuration(sizePathRef.element)
                holder.items.add(VideoFileDetail(file, sizeRef.element))
            }
        }.await()

        // Runs only after await returns, so every row has been read before the loader is
        // destroyed.
        LoaderManager.getInstance(activity).destroyLoader(0)

        Timber.d("checkLoaded-Completion")
        HomeActivity.getGalleryViewModel(activity).whatsAppBusinessVideosList.postValue(holder.items)
    }
}
