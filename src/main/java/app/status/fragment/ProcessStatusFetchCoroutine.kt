package app.status.fragment

import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.MutableLiveData
import timber.log.Timber
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import statussaver.deleted.messages.savevidieos.ui.statussaver.statusvideofragment.StatusVideoFragment

/**
 * Filters and sorts status media files from a [DocumentFile] directory.
 *
 * Only video types (mp4, 3gpp, wav) are retained. Results are sorted by
 * last modified date descending and published to the fragment's live data,
 * after which [finishFetch] is called.
 */
suspend fun ProcessStatusFetchCoroutine(
    documentFiles: Ref.ObjectRef<DocumentFile>,
    fragment: StatusVideoFragment,
    finishFetch: () -> Unit
) {
    val statuses: ArrayList<DocumentFile> = arrayListOf()
    // The listing happens on the caller's dispatcher, before the IO block starts.
    val documentFilesStatus = documentFiles.element.listFiles()

    coroutineScope {
        async(Dispatchers.IO) {
            if (documentFilesStatus.isNotEmpty()) {
                val videoList = mutableListOf<DocumentFile>()
                for (document in documentFilesStatus) {
                    // The type is matched by substring, so any MIME type containing one of these
                    // strings is kept.
                    if (document.type?.contains("video/mp4") == true ||
                        document.type?.contains("video/3gpp") == true ||
                        document.type?.contains("video/wav") == true
                    ) {
                        videoList.add(document)
                    }
                }

                // Newest first. For example, modified times 300, 100 and 200 are ordered 300, 200,
                // 100.
                videoList.sortByDescending { it.lastModified() }
                statuses.addAll(videoList)
            }
        }.await()
    }

    Timber.d("processStatusFetch:Done")
    (fragment.statusRepository.liveData as MutableLiveData<ArrayList<DocumentFile>>).value = statuses
    finishFetch.invoke()
}
