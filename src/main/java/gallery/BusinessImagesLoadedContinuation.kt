/*
 * Copies the Business image paths from a loader cursor into callback.images on the IO dispatcher,
 * then destroys loader 0 of the fragment and posts the collected list to
 * whatsAppBusinessImagesList. launchBusinessImagesLoaded starts this work in a GlobalScope
 * coroutine, so callers that are not suspending can use it.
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

internal suspend fun CoroutineScope.BusinessImagesLoadedContinuation(
    fragment: WhatsAppImagesFragment,
    callback: BusinessImagesLoaderCallbacks,
    cursor: Cursor,
    pathRef: ObjectRef<String?>,
    columnIndex: Int,
) {
    val deferred = async(Dispatchers.IO + fragment.exceptionHandler) {
        BusinessCursorImageCollector(cursor, pathRef, columnIndex, callback)
    }
    // Suspends until the cursor is drained, so the loader is destroyed and the list posted only
    // after collection finishes.
    deferred.await()
    LoaderManager.getInstance(fragment).destroyLoader(0)
    Timber.d("checkLoaded-Completion")
    // postValue works from any thread, and observers receive the same list object that the
    // collector filled.
    fragment.galleryViewModel.whatsAppBusinessImagesList.postValue(callback.images)
}

/**
 * Starts [BusinessImagesLoadedContinuation] in the global scope on [context]; the loader callbacks
 * call this when their cursor arrives.
 */
fun launchBusinessImagesLoaded(
    context: CoroutineContext,
    fragment: WhatsAppImagesFragment,
    callback: BusinessImagesLoaderCallbacks,
    cursor: Cursor,
    pathRef: ObjectRef<String?>,
    columnIndex: Int,
): Job = GlobalScope.launch(context) {
    BusinessImagesLoadedContinuation(fragment, callback, cursor, pathRef, columnIndex)
}
