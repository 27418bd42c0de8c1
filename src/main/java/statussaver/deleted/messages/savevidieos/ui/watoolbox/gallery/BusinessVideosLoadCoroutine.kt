/*
 * Turns the rows of an already-queried cursor into Business video entries, each a file paired with
 * a formatted duration. invokeSuspend reads all remaining rows on the IO dispatcher and waits for
 * that to finish. Only then does it destroy loader 0 and post the list to the activity's view
 * model. Unlike the image loaders, it starts no further load. Path, duration text and formatted
 * duration pass through Ref holders shared with the code that built this object.
 */
package statussaver.deleted.messages.savevidieos.ui.watoolbox.gallery

import android.database.Cursor
import androidx.loader.app.LoaderManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.async
import app.ads2.VideoFileDetail
import app.ads2.formatDuration
import java.io.File
import timber.log.Timber

class BusinessVideosLoadCoroutine(
    private val activity: GalleryActivity,
    private val callback: BusinessVideosLoaderCallbacks,
    private val cursor: Cursor,
    private val pathRef: Ref.ObjectRef<String>,
    private val dataColumnIndex: Int,
    private val sizeRef: Ref.ObjectRef<String>,
    private val durationRef: Ref.ObjectRef<String>
) {
    suspend fun invokeSuspend(coroutineScope: CoroutineScope) {

        coroutineScope.async(
            context = Dispatchers.IO + activity.exceptionHandler,
            start = CoroutineStart.DEFAULT,
            block = {
                while (!cursor.isClosed && cursor.moveToNext()) {
                    pathRef.element = cursor.getString(dataColumnIndex)
                    // The index is looked up by name on every row. getColumnIndexOrThrow throws
                    // IllegalArgumentException when the cursor has no "duration" column, await
                    // rethrows it, and nothing is posted.
                    val sizeColumnIndex = cursor.getColumnIndexOrThrow("duration")
                    val file = File(pathRef.element)
                    // The duration column's text is stored in sizeRef, and a null value becomes
                    // "00", so formatDuration always receives a string.
                    sizeRef.element = cursor.getString(sizeColumnIndex) ?: "00"
                    durationRef.element = formatDuration(sizeRef.element)
                    callback.items.add(VideoFileDetail(file, durationRef.element))
                }
            }
        ).await()
        // Placed after await so that reading ends before loader 0 is destroyed. The loop also
        // stops by itself if the cursor is closed part-way.
        LoaderManager.getInstance(activity).destroyLoader(0)
        Timber.d("checkLoaded-Completion")
        // Entries are appended to the callback's list, which is not cleared here. Three rows add
        // three VideoFileDetail items, all posted together.
        activity.viewModel.getWhatsAppBusinessVideosList().postValue(callback.items)
    }

    /** Runs [invokeSuspend] in the global scope on [context]; the loader callbacks start it so. */
    fun launch(context: CoroutineContext): Job = GlobalScope.launch(context) { invokeSuspend(this) }
}
