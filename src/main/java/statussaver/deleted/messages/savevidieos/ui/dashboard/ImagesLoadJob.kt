/*
 * Copies file paths from a cursor into the holder's shared list on the IO dispatcher. It then
 * destroys loader 0, posts the list to the view model's images LiveData and calls the activity's
 * loadVideos, so videos load after images.
 */
package statussaver.deleted.messages.savevidieos.ui.dashboard

import android.database.Cursor
import androidx.loader.app.LoaderManager
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import timber.log.Timber

class ImagesLoadJob(
    private val activity: HomeActivity,
    private val holder: HomeActivity.WhatsAppImagesLoaderCallbacks,
    private val cursor: Cursor,
    private val pathRef: Ref.ObjectRef<String>,
    private val columnIndex: Int
) {
    suspend fun load(scope: CoroutineScope) {
        scope.async(Dispatchers.IO + activity.exceptionHandler) {
            while (!cursor.isClosed && cursor.moveToNext()) {
                pathRef.element = cursor.getString(columnIndex)
                val file = File(pathRef.element)
                holder.items.add(file)
            }
        }.await()

        LoaderManager.getInstance(activity).destroyLoader(0)

        Timber.d("checkLoaded-Completion")
        // postValue hands the list to the main thread, so observers may see it only after this
        // call returns.
        HomeActivity.getGalleryViewModel(activity).whatsAppImagesList.postValue(holder.items)
        activity.loadVideos()
    }
}
