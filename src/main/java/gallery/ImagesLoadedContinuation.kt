/*
 * Moves the image paths from a loader cursor into callback.images on the IO dispatcher, then
 * destroys loader 0 of the fragment and posts the filled list to whatsAppImagesList.
 * launchImagesLoaded starts this work in a GlobalScope coroutine, so the loader callbacks can call
 * it without suspending.
 */
package gallery

import android.database.Cursor
import androidx.loader.app.LoaderManager
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.async
import timber.log.Timber

internal suspend fun CoroutineScope.ImagesLoadedContinuation(
    fragment: WhatsAppImagesFragment,
    callback: WhatsAppImagesLoaderCallbacks,
    cursor: Cursor,
    pathRef: ObjectRef<String?>,
    columnIndex: Int,
) {
    val deferred = async(Dispatchers.IO + fragment.exceptionHandler) {
        CursorImageCollector(cursor, pathRef, columnIndex, callback)
    }
    // Waiting here makes loader teardown and posting happen only after every row has been read.
    deferred.await()
    LoaderManager.getInstance(fragment).destroyLoader(0)
    Timber.d("checkLoaded-Completion")
    // postValue may be called off the main thread.
    fragment.galleryViewModel.whatsAppImagesList.postValue(callback.images)
}

/**
 * Starts [ImagesLoadedContinuation] in the global scope on [context]; the loader callbacks
 * call this when their cursor arrives.
 */
fun launchImagesLoaded(
    context: CoroutineContext,
    fragment: WhatsAppImagesFragment,
    callback: WhatsAppImagesLoaderCallbacks,
    cursor: Cursor,
    pathRef: ObjectRef<String?>,
    columnIndex: Int,
): Job = GlobalScope.launch(context) {
    ImagesLoadedContinuation(fragment, callback, cursor, pathRef, columnIndex)
}
