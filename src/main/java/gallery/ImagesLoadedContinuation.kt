package gallery

import android.database.Cursor
import androidx.loader.app.LoaderManager
import app.util.ObjectRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import timber.log.Timber

internal suspend fun CoroutineScope.ImagesLoadedContinuation(
    fragment: WhatsAppImagesFragment,
    callback: WhatsAppImagesFragment.WhatsAppImagesLoaderCallbacks,
    cursor: Cursor,
    pathRef: ObjectRef<String?>,
    columnIndex: Int,
) {
    val deferred = async(Dispatchers.IO + fragment.exceptionHandler) {
        CursorImageCollector(cursor, pathRef, columnIndex, callback)
    }
    // Waits until every row is read, so loader 0 is destroyed and the list is posted only after
    // collection has finished.
    deferred.await()
    // The cursor belongs to loader 0, so the loader is released only after the cursor has been
    // fully read.
    LoaderManager.getInstance(fragment).destroyLoader(0)
    Timber.d("checkLoaded-Completion")
    fragment.galleryViewModel.whatsAppImagesList.postValue(callback.images)
}
