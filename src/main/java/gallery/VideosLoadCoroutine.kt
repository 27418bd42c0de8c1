/*
 * Scans a MediaStore video cursor on the IO dispatcher and appends each row's file and formatted
 * duration to the loader's videoList. After the scan is awaited, loader 0 is destroyed and the
 * list is posted to galleryViewModel.whatsAppVideosList. launchVideosLoadCoroutine runs this
 * sequence in GlobalScope.
 */
package gallery

import android.database.Cursor
import androidx.loader.app.LoaderManager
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

suspend fun WhatsAppVideosFragment.VideosLoadCoroutine(
    scope: CoroutineScope,
    fragToKill: WhatsAppVideosFragment,
    mLoader: WhatsAppVideosLoaderCallbacks,
    cursor: Cursor,
    imgPathCol: Int,
    durationCol: Int
) {
    scope.async(Dispatchers.IO + exceptionHandler) {
        // Ends when moveToNext finds no further row or when the cursor has been closed, possibly
        // leaving a partial list.
        while (!(cursor.isClosed)) {
            if (cursor.moveToNext()) {
                val path: String = cursor.getString(imgPathCol)
                val fileItem = File(path)
                // The duration column index is supplied by the caller rather than looked up per
                // row, and null durations become "00".
                val dur = cursor.getString(durationCol) ?: "00"
                val d = formatDuration(dur)
                mLoader.videoList.add(VideoFileDetail(fileItem, d))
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
    // The posted value is the same list the loop filled, sent with postValue, which accepts any
    // calling thread.
    galleryViewModel.whatsAppVideosList.postValue( mLoader.videoList)
}

/**
 * Starts [VideosLoadCoroutine] in the global scope on [context]; the loader callbacks call this when their
 * cursor arrives.
 */
fun launchVideosLoadCoroutine(
    context: CoroutineContext,
    fragment: WhatsAppVideosFragment,
    loader: WhatsAppVideosLoaderCallbacks,
    cursor: Cursor,
    imgPathCol: Int,
    durationCol: Int
): Job = GlobalScope.launch(context) {
    // The fragment is passed both as the receiver and as the fragment whose loader 0 is destroyed.
    fragment.VideosLoadCoroutine(this, fragment, loader, cursor, imgPathCol, durationCol)
}
