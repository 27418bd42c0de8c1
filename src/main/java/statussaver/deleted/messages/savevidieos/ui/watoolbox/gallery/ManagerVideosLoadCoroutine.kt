/*
 * Builds the WhatsApp video list from an already-queried cursor, pairing each file with a duration
 * string passed through formatDuration. invokeSuspend reads all remaining rows on the IO
 * dispatcher and waits for that to finish. Only then does it destroy loader 0 and post the items
 * to the view model. The path, duration text and formatted duration pass through Ref holders
 * shared with the code that built this object. Both column indexes arrive already resolved.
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

class ManagerVideosLoadCoroutine(
    private val activity: GalleryActivity,
    private val callback: WhatsAppVideosLoaderCallbacks,
    private val cursor: Cursor,
    private val pathRef: Ref.ObjectRef<String>,
    private val dataColumnIndex: Int,
    private val sizeRef: Ref.ObjectRef<String>,
    private val sizeColumnIndex: Int,
    private val durationRef: Ref.ObjectRef<String>
) {
    suspend fun invokeSuspend(coroutineScope: CoroutineScope) {

        coroutineScope.async(
            context = Dispatchers.IO + activity.exceptionHandler,
            start = CoroutineStart.DEFAULT,
            block = {

                while (!cursor.isClosed && cursor.moveToNext()) {
                    // The loop stops when the cursor runs out of rows or is closed. Each row
                    // overwrites the shared holders, so they keep the last row's values.
                    pathRef.element = cursor.getString(dataColumnIndex)
                    val file = File(pathRef.element)
                    // The column at sizeColumnIndex is read as text; a null becomes "00", so
                    // formatDuration never receives null.
                    sizeRef.element = cursor.getString(sizeColumnIndex) ?: "00"
                    durationRef.element = formatDuration(sizeRef.element)
                    callback.items.add(
                        VideoFileDetail(
                            file, durationRef.element
                        )
                    )
                }
            }
        ).await()
        // This comes after await, so every row is read before loader 0 is destroyed. If reading
        // throws, await rethrows and neither this nor the post happens.
        LoaderManager.getInstance(activity).destroyLoader(0)
        Timber.d("checkLoaded-Completion")
        // Items are appended to the callback's list, which nothing here clears. A cursor with 4
        // rows adds 4 entries to what is posted.
        activity.viewModel.getWhatsAppVideosList().postValue(callback.items)
    }

    /** Runs [invokeSuspend] in the global scope on [context]; the loader callbacks start it so. */
    fun launch(context: CoroutineContext): Job = GlobalScope.launch(context) { invokeSuspend(this) }
}
