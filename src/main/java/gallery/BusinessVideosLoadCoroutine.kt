/*
 * Scans a MediaStore video cursor on the IO dispatcher, adding a VideoFileDetail built from each
 * row's path and formatted duration to the loader's videoList. The scan is awaited, so loader 0 is
 * destroyed and the list is posted to galleryViewModel.whatsAppBusinessVideosList only after the
 * loop ends. launchBusinessVideosLoadCoroutine starts this whole sequence in GlobalScope.
 */
package gallery

import android.database.Cursor
import androidx.loader.app.LoaderManager
import android.provider.MediaStore
import app.ads2.VideoFileDetail
import app.ads2.formatDuration
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.async
import timber.log.Timber

suspend fun WhatsAppVideosFragment.BusinessVideosLoadCoroutine(
    scope: CoroutineScope,
    fragToKill: WhatsAppVideosFragment,
    loader: WhatsAppBusinessVideosLoaderCallbacks,
    cursor: Cursor,
    imgPathCol: Int
) {
    scope.async(Dispatchers.IO + exceptionHandler) {
        // Stops at the last row or as soon as the cursor is closed; in the second case the posted
        // list holds only the rows read so far.
        while (!(cursor.isClosed)) {
            if (cursor.moveToNext()) {
                val path: String = cursor.getString(imgPathCol)
                val fileItem = File(path)
                // The duration column is looked up again on every row, and a null value becomes
                // "00" before formatting.
                val dur = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)) ?: "00"
                val d = formatDuration(dur)
                loader.videoList.add(VideoFileDetail(fileItem, d))


            } else {
                break
            }
        }
    }.await()
    // loader 0 is no longer needed
    fragToKill?.let {
        LoaderManager.getInstance(it).destroyLoader(0)
    }



    Timber.d("checkLoaded-Completion")
    // postValue may be called from any thread. The loader's own list object is what gets posted.
    galleryViewModel.whatsAppBusinessVideosList.postValue( loader.videoList)
}

/**
 * Starts [BusinessVideosLoadCoroutine] in the global scope on [context]; the loader callbacks call
 * this when their cursor arrives.
 */
fun launchBusinessVideosLoadCoroutine(
    context: CoroutineContext,
    fragment: WhatsAppVideosFragment,
    loader: WhatsAppBusinessVideosLoaderCallbacks,
    cursor: Cursor,
    imgPathCol: Int
): Job = GlobalScope.launch(context) {
    // The fragment serves both as the receiver and as the fragment whose loader 0 is destroyed.
    fragment.BusinessVideosLoadCoroutine(this, fragment, loader, cursor, imgPathCol)
}
