package gallery

import android.database.Cursor
import androidx.loader.app.LoaderManager
import app.util.ObjectRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import timber.log.Timber

internal suspend fun CoroutineScope.BusinessImagesLoadedContinuation(
    fragment: WhatsAppImagesFragment,
    callback: WhatsAppImagesFragment.BusinessImagesLoaderCallbacks,
    cursor: Cursor,
    pathRef: ObjectRef<String?>,
    columnIndex: Int,
) {
    val deferred = async(Dispatchers.IO + fragment.exceptionHandler) {
        BusinessCursorImageCollector(cursor, pathRef, columnIndex, callback)
    }
    deferred.await()
    LoaderManager.getInstance(fragment).destroyLoader(0)
    Timber.d("checkLoaded-Completion")
    fragment.galleryViewModel.whatsAppBusinessImagesList.postValue(callback.images)
}
