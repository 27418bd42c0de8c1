/*
 * Fills the WhatsApp images list with File objects built from the path column of an
 * already-queried cursor, then starts the video load. invokeSuspend walks the remaining rows on
 * the IO dispatcher and waits for that to finish. Only then does it destroy loader 0, post the
 * files to the view model and call loadVideos. The cursor, the path holder and the column index
 * come from the code that built this object.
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
import java.io.File
import timber.log.Timber

class ManagerImagesLoadCoroutine(
    private val activity: GalleryActivity,
    private val callback: WhatsAppImagesLoaderCallbacks,
    private val cursor: Cursor,
    private val pathRef: Ref.ObjectRef<String>,
    private val dataColumnIndex: Int
) {
    suspend fun invokeSuspend(coroutineScope: CoroutineScope) {
        coroutineScope.async(
            context = Dispatchers.IO + activity.exceptionHandler,
            start = CoroutineStart.DEFAULT,
            block = {
                while (!cursor.isClosed && cursor.moveToNext()) {
                    // The loop ends when the cursor is exhausted or closed. Each row replaces the
                    // shared path, which ends up holding the last one read.
                    pathRef.element = cursor.getString(dataColumnIndex)
                    callback.files.add(File(pathRef.element))
                }
            }
        ).await()
        // This runs after await, so all rows are read before loader 0 is destroyed. An exception
        // in the loop is rethrown by await and skips these steps.
        LoaderManager.getInstance(activity).destroyLoader(0)
        Timber.d("checkLoaded-Completion")
        // The callback's list is appended to, not replaced. It is posted as a whole, and then
        // loadVideos starts the next load.
        activity.viewModel.getWhatsAppImagesList().postValue(callback.files)
        activity.loadVideos()
    }

    /** Runs [invokeSuspend] in the global scope on [context]; the loader callbacks start it so. */
    fun launch(context: CoroutineContext): Job = GlobalScope.launch(context) { invokeSuspend(this) }
}
