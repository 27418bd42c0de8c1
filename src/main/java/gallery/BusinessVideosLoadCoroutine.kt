package gallery

import android.database.Cursor
import android.provider.MediaStore
import app.ads2.VideoFileDetail
import app.ads2.formatDuration
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import timber.log.Timber

suspend fun GalleryVideosFragment.BusinessVideosLoadCoroutine(
    scope: CoroutineScope,
    fragToKill: GalleryVideosFragment,
    loader: GalleryVideosFragment.WhatsAppBusinessVideosLoaderCallbacks,
    cursor: Cursor,
    imgPathCol: Int
) {
    // Rows are read on IO. The await ensures the whole list exists before the loader is dropped
    // and the list published.
    scope.async(Dispatchers.IO + exceptionHandler) {
        while (!(cursor.isClosed)) {
            if (cursor.moveToNext()) {
                val path: String = cursor.getString(imgPathCol)
                val fileItem = File(path)
                // The column is looked up on every row, and getColumnIndexOrThrow throws
                // IllegalArgumentException if the cursor lacks DURATION.
                val dur = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)) ?: "00"
                val d = dur.formatDuration()
                loader.videoList.add(VideoFileDetail(fileItem, d))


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
    // Published only after the await, so observers receive the full list.
    galleryViewModel.whatsAppBusinessVideosList.i( loader.videoList)
}
