/*
 * Sorts a folder listing's DocumentFile entries into images and videos by MIME type, orders each
 * newest first by last-modified time, and hands both to the shared view model. fetch runs
 * ChildMediaCollector on the IO dispatcher and waits for it, so both list holders are filled
 * before statusItems and savedItems receive them and onDone runs.
 */
package app.ads2

import androidx.documentfile.provider.DocumentFile
import app.home.HomeSharedViewModel
import app.logging.Analytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlin.jvm.internal.Ref

internal class ChildStatusFetcher(
    private val sinkHolder: HomeSharedViewModel,
    private val imageList: Ref.ObjectRef<ArrayList<DocumentFile>>,
    private val videoList: Ref.ObjectRef<ArrayList<DocumentFile>>,
    private val onDone: () -> Unit,
    private val documentFiles: Ref.ObjectRef<Array<DocumentFile>>
) {
    /**
     * The list holders are only appended to, never cleared, so holders reused from an earlier run
     * keep their old entries.
     */
    suspend fun fetch() {
        CoroutineScope(Dispatchers.IO).async(block = {
            ChildMediaCollector(documentFiles, imageList, videoList).collect()
        }).await()

        Analytics.logger.log("processStatusFetch:Done")
        sinkHolder.statusItems.value = imageList.element
        sinkHolder.savedItems.value = videoList.element

        onDone()
    }

    internal class ChildMediaCollector(
        private val documentFiles: Ref.ObjectRef<Array<DocumentFile>>,
        private val imageList: Ref.ObjectRef<ArrayList<DocumentFile>>,
        private val videoList: Ref.ObjectRef<ArrayList<DocumentFile>>
    ) {
        fun collect() {
            // A null or empty array adds nothing. A null type becomes empty text and matches
            // neither substring filter, so that file is dropped.
            documentFiles.element?.let { files ->
                if (files.size > 0) {
                    val imageItems = files.filter { item ->
                        item.type.orEmpty().contains("image/png") || item.type.orEmpty().contains("image/jpg")
                                || item.type.orEmpty().contains("image/jpeg")
                    }.sortedWith(ImageNewestFirstComparator())

                    imageList.element.addAll(imageItems)

                    val videoItems = files.filter { item ->
                        item.type.orEmpty().contains("video/mp4") || item.type.orEmpty().contains("video/3gpp")
                                || item.type.orEmpty().contains("video/wav")
                    }.sortedWith(VideoNewestFirstComparator())

                    videoList.element.addAll(videoItems)
                }
            }
        }

        internal class ImageNewestFirstComparator : Comparator<DocumentFile> {
            /**
             * Compares o1's time against o's, which gives descending order: with o at 100 and o1
             * at 200 the result is positive, so o sorts after o1.
             */
            override fun compare(o: DocumentFile?, o1: DocumentFile?): Int {
                val d2 = o1!!.lastModified()
                val d1 = o!!.lastModified()
                return compareValues(d2, d1)
            }
        }

        /**
         * Same newest-first order as the image comparator, used for the video list.
         */
        internal class VideoNewestFirstComparator : Comparator<DocumentFile> {
            override fun compare(o: DocumentFile?, o1: DocumentFile?): Int {
                val d2 = o1!!.lastModified()
                val d1 = o!!.lastModified()
                return compareValues(d2, d1)
            }
        }
    }
}
