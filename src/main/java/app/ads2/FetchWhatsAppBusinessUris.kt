/*
 * Finds the per-type media folders inside a user-chosen document tree by matching folder names
 * level by level. It then publishes the results in three places: the caller's Ref holders, a
 * preference store as uri strings, and a data repository as DocumentFile objects. Only the tree
 * walk runs off the calling dispatcher; the preference writes, repository assignments and onDone
 * follow in that order on the caller's context. The Refs serve as both input and output, so values
 * a caller puts in them beforehand survive a walk that finds nothing.
 */
package app.ads2

import android.content.Context
import app.data.DataRepository
import app.home.HomeSharedViewModel
import androidx.documentfile.provider.DocumentFile
import kotlinx.coroutines.Dispatchers
import timber.log.Timber
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Walks four levels under root.selectedUri (rootName, subFolderName, "Media", then the per-type
 * folders). It stores each match in its Ref, saves its uri to preferences, copies it into
 * settings, then calls onDone. A Ref with no match keeps the value it had on entry.
 */
suspend fun fetchWhatsAppBusinessRootURIs(
    prefs: PreferenceStore,
    businessImages: Ref.ObjectRef<DocumentFile?>,
    businessStatuses: Ref.ObjectRef<DocumentFile?>,
    settings: DataRepository,
    businessVoiceNotes: Ref.ObjectRef<DocumentFile?>,
    businessDocs: Ref.ObjectRef<DocumentFile?>,
    businessVideos: Ref.ObjectRef<DocumentFile?>,
    businessAudio: Ref.ObjectRef<DocumentFile?>,
    onDone: Function0<Unit>,
    context: Context,
    root: HomeSharedViewModel,
    rootName: String,

    subFolderName: String
)
{
    coroutineScope {
        // The walk runs on Dispatchers.IO and is awaited, so preferences and settings are written
        // only after it finishes.
        async(Dispatchers.IO) {
            // selectedUri must be set before this runs. The !! on the next line throws when it is
            // null, or when fromTreeUri returns null. That exception leaves coroutineScope, so no
            // preference, setting or onDone call happens.
            val selectedRootUri = (root.selectedUri)

            val hello3 = DocumentFile.fromTreeUri(context, selectedRootUri!!)!!
                .listFiles()

            // If listFiles() returns null, nothing matches and every Ref keeps its earlier value.
            hello3?.forEach { folder ->

                if (folder.name!!.contains(
                        rootName,
                        false,
                    )
                ) {
                    // Matching is a case-sensitive substring test, so every top-level folder whose
                    // name contains rootName is searched. When several match, a later folder's
                    // finds overwrite an earlier one's in the Refs. A child with a null name makes
                    // the !! throw and ends the whole walk.
                    folder.listFiles().forEach { selectedFolder ->

                        if (selectedFolder.name!!.contains(
                                subFolderName,
                                false,
                            )
                        ) {
                            selectedFolder.listFiles().forEach { mediaFolder ->

                                // Process media folder
                                if (mediaFolder.name!!.contains(
                                        "Media",
                                        false,
                                    )
                                ) {
                                    // Now we check the file type
                                    mediaFolder
                                        .listFiles()
                                        .forEach { files ->
                                            when {
                                                // The when takes only the first branch whose text
                                                // the name contains, so branch order settles names
                                                // that contain more than one key. A name that
                                                // matches none of the six is skipped.
                                                files.name!!.contains(
                                                    "WhatsApp Business Images",
                                                    false,
                                                ) -> {
                                                    businessImages.element = files

                                                }

                                                files.name!!.contains(
                                                    "WhatsApp Business Voice Notes",
                                                    false,
                                                ) -> {
                                                    businessVoiceNotes.element =
                                                        files

                                                }

                                                files.name!!.contains(
                                                    "WhatsApp Business Documents",
                                                    false,
                                                ) -> {
                                                    businessDocs.element = files

                                                }

                                                // As a substring test, this also matches longer
                                                // names that begin with this text, for example one
                                                // ending in Videos.
                                                files.name!!.contains(
                                                    "WhatsApp Business Video",
                                                    false,
                                                ) -> {
                                                    businessVideos.element = files

                                                }

                                                files.name!!.contains(
                                                    "WhatsApp Business Audio",
                                                    false,
                                                ) -> {
                                                    businessAudio.element = files

                                                }

                                                // The leading dot is part of the match, so a folder
                                                // named Statuses without the dot is not picked up.
                                                files.name!!.contains(
                                                    ".Statuses",
                                                    false,
                                                ) -> {
                                                    businessStatuses.element = files

                                                }

                                            }
                                        }
                                }


                            }


                        }
                    }
                }

            }
        }.await()
    }


    // The empty spread passes Timber no format arguments.
    Timber.d(
        "processStatusFetch:Done",
        *arrayOfNulls<Any>(0)
    )

    // A null element makes ?.uri yield null, and toString on a null reference gives the text
    // "null". The key is therefore stored as that string rather than removed. Each key gets its
    // own editor and apply() call.
    prefs.preferences.edit()
        .putString(
            "mrWhatsAppBusinessImages",
            businessImages.element?.uri
                .toString()
        )
        .apply()
    prefs.preferences.edit()
        .putString(
            "mrWhatsAppBusinessVN",
            businessVoiceNotes.element?.uri
                .toString()
        )
        .apply()

    prefs.preferences.edit()
        .putString(
            "mrWhatsAppBusinessDocs",
            businessDocs.element?.uri
                .toString()
        )
        .apply()

    prefs.preferences.edit()
        .putString(
            "mrWhatsAppBusinessVideo",
            businessVideos.element?.uri
                .toString()
        )
        .apply()

    prefs.preferences.edit()
        .putString(
            "mrWhatsAppBusinessAudio",
            businessAudio.element?.uri
                .toString()
        )
        .apply()

    // The ?: null leaves the value unchanged, so this key behaves like the five above; unlike
    // them, its name has no mr prefix.
    prefs.preferences.edit()
        .putString(
            "WhatsAppBusinessStatuses",
            (businessStatuses.element?.uri
                ?: null).toString()
        )
        .apply()




    // The repository receives the DocumentFile objects themselves. These are null for any type
    // that had no match and no value on entry.
    settings.mrWhatsAppBusinessImages = businessImages.element
    settings.mrWhatsAppBusinessVN = businessVoiceNotes.element
    settings.mrWhatsAppBusinessDocs = businessDocs.element
    settings.mrWhatsAppBusinessVideo = businessVideos.element
    settings.mrWhatsAppBusinessAudio = businessAudio.element
    settings.whatsAppBusinessStatuses = businessStatuses.element
    // apply() has already updated the in-memory preferences, so code run by onDone reads the new
    // values even while the disk writes are pending.
    onDone()
}
