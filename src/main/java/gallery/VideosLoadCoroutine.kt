package gallery

import android.database.Cursor
import app.ads2.VideoFileDetail
import app.ads2.formatDuration
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import timber.log.Timber

suspend fun GalleryVideosFragment.VideosLoadCoroutine(
    scope: CoroutineScope,
    fragToKill: GalleryVideosFragment,
    mLoader: GalleryVideosFragment.WhatsAppVideosLoaderCallbacks,
    cursor: Cursor,
    imgPathCol: Int,
    durationCol: Int
) {
    // Cursor reads run on IO. The await suspends until every row is added, so the list is complete
    // before it is published.
    scope.async(Dispatchers.IO + exceptionHandler) {
        // Stops on the last row or when the cursor is closed elsewhere.
        while (!(cursor.isClosed)) {
            if (cursor.moveToNext()) {
                val path: String = cursor.getString(imgPathCol)
                val fileItem = File(path)
                // A null duration falls back to "00" before formatting.
                val dur = cursor.getString(durationCol) ?: "00"
                val d = dur.formatDuration()
                mLoader.videoList.add(VideoFileDetail(fileItem, d))
            } else {
                break
            }
        }
    }.await()
    // loader 0 is no longer needed
    fragToKill?.let {
        a1.a_2.c(it).a(0)
    }
    Timber.d("checkLoaded-Completion")
    galleryViewModel.whatsAppVideosList.i( mLoader.videoList)
}
