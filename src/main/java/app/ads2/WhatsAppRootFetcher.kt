/*
 * Finds WhatsApp media folders under a user-granted document tree, records them in preferences and
 * a repository, then signals completion. filter builds a fetcher with empty folder holders and
 * starts fetch on the main dispatcher. fetch walks the tree on the IO dispatcher and fills one
 * holder per folder kind. Only after that walk completes does it write each holder's URI under its
 * preference key, copy the folders into the repository and call onDone.
 */
package app.ads2

import android.content.Context
import androidx.documentfile.provider.DocumentFile
import app.data.DataRepository
import app.home.HomeSharedViewModel
import app.logging.Analytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.async
import kotlin.jvm.internal.Ref

class WhatsAppRootFetcher(
    private val prefs: PreferenceStore,
    private val imagesFolder: Ref.ObjectRef<DocumentFile?>,
    private val statusesFolder: Ref.ObjectRef<DocumentFile?>,
    private val statusState: DataRepository,
    private val voiceNotesFolder: Ref.ObjectRef<DocumentFile?>,
    private val documentsFolder: Ref.ObjectRef<DocumentFile?>,
    private val videoFolder: Ref.ObjectRef<DocumentFile?>,
    private val audioFolder: Ref.ObjectRef<DocumentFile?>,
    private val onDone: () -> Unit,
    private val context: Context,
    private val rootHolder: HomeSharedViewModel,
    private val rootName: String,
    private val childName: String,
) {
    /**
     * Requires rootHolder.selectedUri and the tree built from it to be non-null, and every folder
     * name checked inside Media to be non-null. Otherwise the !! assertions throw, and nothing is
     * saved or reported.
     */
    suspend fun fetch() {
        kotlinx.coroutines.coroutineScope {
            // coroutineScope does not return until the async child finishes, so the awaited
            // Deferred is already complete and the steps after it see every holder filled.
            @Suppress("DeferredResultUnused")
            async(Dispatchers.IO, block = {
                val rootUri = rootHolder.selectedUri!!
                val tree = DocumentFile.fromTreeUri(context, rootUri)!!
                // Walks <root>/<child>/Media/* and remembers each known WhatsApp media folder
                tree.listFiles()?.forEach { file ->
                    if (file.name == rootName) {
                        // rootName and childName are matched exactly, so WhatsApp Business's
                        // com.whatsapp.w4b / WhatsApp Business folders are not walked for WhatsApp.
                        file.listFiles().forEach { item ->
                            if (item.name == childName) {
                                item.listFiles().forEach { sub ->
                                    if (sub.name!!.contains("Media")) {
                                        sub.listFiles().forEach { folder ->
                                            when {
                                                folder.name!!.contains("WhatsApp Images") -> {
                                                    imagesFolder.element = folder
                                                }
                                                folder.name!!.contains("WhatsApp Voice Notes") -> {
                                                    voiceNotesFolder.element = folder
                                                }
                                                folder.name!!.contains("WhatsApp Documents") -> {
                                                    documentsFolder.element = folder
                                                }
                                                folder.name!!.contains("WhatsApp Video") &&
                                                    !folder.name!!.contains("WhatsApp Video Notes") -> {
                                                    videoFolder.element = folder
                                                }
                                                folder.name!!.contains("WhatsApp Audio") -> {
                                                    audioFolder.element = folder
                                                }
                                                folder.name!!.contains(".Statuses") -> {
                                                    statusesFolder.element = folder
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            })
        }.await()

        Analytics.logger.log("processStatusFetch:Done")
        // A holder left null is stored as the text null, because Kotlin's toString on a null
        // receiver yields that string.
        prefs.preferences.edit().putString("mrWhatsAppImages", imagesFolder.element?.uri.toString()).apply()
        prefs.preferences.edit().putString("mrWhatsAppVN", voiceNotesFolder.element?.uri.toString()).apply()
        prefs.preferences.edit().putString("mrWhatsAppDocs", documentsFolder.element?.uri.toString()).apply()
        prefs.preferences.edit().putString("mrWhatsAppVideo", videoFolder.element?.uri.toString()).apply()
        prefs.preferences.edit().putString("mrWhatsAppAudio", audioFolder.element?.uri.toString()).apply()
        prefs.preferences.edit().putString("WhatsAppStatuses", statusesFolder.element?.uri.toString()).apply()

        // The repository gets the same DocumentFile objects, including null for any folder kind
        // that was not found.
        statusState.mrWhatsAppImages = imagesFolder.element
        statusState.mrWhatsAppVN = voiceNotesFolder.element
        statusState.mrWhatsAppDocs = documentsFolder.element
        statusState.mrWhatsAppVideo = videoFolder.element
        statusState.mrWhatsAppAudio = audioFolder.element
        statusState.whatsAppStatuses = statusesFolder.element

        // Runs on the dispatcher that called fetch, which is the main one when fetch was started
        // through filter.
        onDone()
    }

    companion object {
        /**
         * Looks for the WhatsApp media folders under the tree the user granted (sharedViewModel's
         * selectedUri), on the main thread's scope, then runs onDone.
         */
        @JvmStatic
        fun filter(
            rootHolder: HomeSharedViewModel,
            repository: DataRepository,
            prefs: PreferenceStore,
            onDone: Function0<*>,
            context: Context,
            rootName: String,
            childName: String
        ) {
            // Returns at once; the search and onDone happen later in the launched coroutine.
            CoroutineScope(Dispatchers.Main).launch {
                // Holders are positional: after prefs come images, statuses, the repository, then
                // voice notes, documents, video and audio. Each call starts with all holders null.
                WhatsAppRootFetcher(
                    prefs, Ref.ObjectRef(), Ref.ObjectRef(), repository, Ref.ObjectRef(), Ref.ObjectRef(),
                    Ref.ObjectRef(), Ref.ObjectRef(), { onDone.invoke() }, context, rootHolder, rootName, childName
                ).fetch()
            }
        }
    }
}
