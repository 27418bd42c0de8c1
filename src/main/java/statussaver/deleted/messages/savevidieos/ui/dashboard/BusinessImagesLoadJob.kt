/*
 * Copies file paths from a cursor into the holder's shared list on the IO dispatcher. It then
 * destroys loader 0, posts that list to the view model's business images LiveData and asks the
 * activity to load videos next. Rows are appended to any items the list already holds.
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

class BusinessImagesLoadJob(
    private val activity: HomeActivity,
    private val holder: HomeActivity.BusinessImagesLoaderCallbacks,
    private val cursor: Cursor,
    private val pathRef: Ref.ObjectRef<String>,
    private val columnIndex: Int
) {
    suspend fun load(scope: CoroutineScope) {
        scope.async(Dispatchers.IO + activity.exceptionHandler) {
            // Ends at the last row or as soon as the cursor is closed.
            while (!cursor.isClosed && cursor.moveToNext()) {
                pathRef.element = cursor.getString(columnIndex)
                val file = File(pathRef.element)
                holder.items.add(file)
            }
        }.await()

        LoaderManager.getInstance(activity).destroyLoader(0)

        Timber.d("checkLoaded-Completion")
        HomeActivity.getGalleryViewModel(activity).whatsAppBusinessImagesList.postValue(holder.items)
        activity.loadVideos()
    }
}
