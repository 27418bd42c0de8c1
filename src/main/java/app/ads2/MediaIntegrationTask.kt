package app.ads2

import android.content.Context
import androidx.documentfile.provider.DocumentFile
import app.data.DataRepository
import app.home.HomeSharedViewModel
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * The WhatsApp Business folder setup as a coroutine body that Java code can launch
 * (`BuildersKt.launch(scope, context, start, task)`): it runs [fetchWhatsAppBusinessRootURIs]
 * with the arguments it was built with. The trailing continuation of the constructor is not used.
 */
class MediaIntegrationTask(
    private val prefs: PreferenceStore,
    private val businessImages: Ref.ObjectRef<DocumentFile?>,
    private val businessStatuses: Ref.ObjectRef<DocumentFile?>,
    private val settings: DataRepository,
    private val businessVoiceNotes: Ref.ObjectRef<DocumentFile?>,
    private val businessDocs: Ref.ObjectRef<DocumentFile?>,
    private val businessVideos: Ref.ObjectRef<DocumentFile?>,
    private val businessAudio: Ref.ObjectRef<DocumentFile?>,
    private val onDone: Function0<*>,
    private val context: Context,
    private val root: HomeSharedViewModel,
    private val rootName: String,
    private val subFolderName: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fetchWhatsAppBusinessRootURIs(
            prefs, businessImages, businessStatuses, settings, businessVoiceNotes, businessDocs,
            businessVideos, businessAudio, { onDone.invoke() }, context, root, rootName, subFolderName
        )
    }
}
