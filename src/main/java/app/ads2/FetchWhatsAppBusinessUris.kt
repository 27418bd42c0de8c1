package app.ads2

import android.content.Context
import app.data.DataRepository
import app.home.HomeSharedViewModel
import jb.f_2
import kb.m0_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Walks four levels under root.selectedUri (rootName, subFolderName, "Media", then the per-type
 * folders). It stores each match in its Ref, saves its d() value to preferences, copies it into
 * settings, then calls onDone. A Ref with no match keeps the value it had on entry.
 */
suspend fun fetchWhatsAppBusinessRootURIs(
    prefs: PreferenceStore,
    businessImages: Ref.ObjectRef<t0.a_2?>,
    businessStatuses: Ref.ObjectRef<t0.a_2?>,
    settings: DataRepository,
    businessVoiceNotes: Ref.ObjectRef<t0.a_2?>,
    businessDocs: Ref.ObjectRef<t0.a_2?>,
    businessVideos: Ref.ObjectRef<t0.a_2?>,
    businessAudio: Ref.ObjectRef<t0.a_2?>,
    onDone: Function0<Unit>,
    context: Context,
    root: HomeSharedViewModel,
    rootName: String,

    subFolderName: String
)
{
    coroutineScope {
        // The walk runs on m0_2.b and is awaited, so preferences and settings are written only
        // after it finishes.
        async(m0_2.b) {
            val selectedRootUri = (root.selectedUri)

            // root.selectedUri must be set before this call; a null throws here.
            val hello3 = t0.a_2.a(context, selectedRootUri!!)
                .f()

            // If f() returns null, nothing matches and every Ref keeps its earlier value.
            hello3?.forEach { folder ->

                if (f_2.h(
                        folder.b(),
                        rootName,
                        false,
                        2
                    )
                ) {
                    folder.f().forEach { selectedFolder ->

                        if (f_2.h(
                                selectedFolder.b(),
                                subFolderName,
                                false,
                                2
                            )
                        ) {
                            selectedFolder.f().forEach { mediaFolder ->

                                // Process media folder
                                if (f_2.h(
                                        mediaFolder
                                            .b(),
                                        "Media",
                                        false,
                                        2
                                    )
                                ) {
                                    // Now we check the file type
                                    mediaFolder
                                        .f()
                                        .forEach { files ->
                                            when {
                                                // when takes only the first matching branch, so each
                                                // folder sets at most one Ref. If several folders
                                                // match the same name, the last one visited wins.
                                                f_2.h(
                                                    files
                                                        .b(),
                                                    "WhatsApp Business Images",
                                                    false,
                                                    2
                                                ) -> {
                                                    businessImages.element = files

                                                }

                                                f_2.h(
                                                    files
                                                        .b(),
                                                    "WhatsApp Business Voice Notes",
                                                    false,
                                                    2
                                                ) -> {
                                                    businessVoiceNotes.element =
                                                        files

                                                }

                                                f_2.h(
                                                    files
                                                        .b(),
                                                    "WhatsApp Business Documents",
                                                    false,
                                                    2
                                                ) -> {
                                                    businessDocs.element = files

                                                }

                                                f_2.h(
                                                    files
                                                        .b(),
                                                    "WhatsApp Business Video",
                                                    false,
                                                    2
                                                ) -> {
                                                    businessVideos.element = files

                                                }

                                                f_2.h(
                                                    files
                                                        .b(),
                                                    "WhatsApp Business Audio",
                                                    false,
                                                    2
                                                ) -> {
                                                    businessAudio.element = files

                                                }

                                                // The statuses folder name starts with a dot, unlike
                                                // the other type folders.
                                                f_2.h(
                                                    files
                                                        .b(),
                                                    ".Statuses",
                                                    false,
                                                    2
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


    ie.a_2.c.b(
        "processStatusFetch:Done",
        *arrayOfNulls<Any>(0)
    )

    // If a Ref is still null, toString on the null result stores the text "null", so every key
    // exists after this call. Each edit is applied on its own, and apply writes asynchronously.
    prefs.preferences.edit()
        .putString(
            "mrWhatsAppBusinessImages",
            businessImages.element?.d()
                .toString()
        )
        .apply()
    prefs.preferences.edit()
        .putString(
            "mrWhatsAppBusinessVN",
            businessVoiceNotes.element?.d()
                .toString()
        )
        .apply()

    prefs.preferences.edit()
        .putString(
            "mrWhatsAppBusinessDocs",
            businessDocs.element?.d()
                .toString()
        )
        .apply()

    prefs.preferences.edit()
        .putString(
            "mrWhatsAppBusinessVideo",
            businessVideos.element?.d()
                .toString()
        )
        .apply()

    prefs.preferences.edit()
        .putString(
            "mrWhatsAppBusinessAudio",
            businessAudio.element?.d()
                .toString()
        )
        .apply()

    prefs.preferences.edit()
        .putString(
            "WhatsAppBusinessStatuses",
            (businessStatuses.element?.d()
                ?: null).toString()
        )
        .apply()




    // Settings receive the same folders that were just saved, and onDone runs only after both are
    // updated.
    settings.mrWhatsAppBusinessImages = businessImages.element
    settings.mrWhatsAppBusinessVN = businessVoiceNotes.element
    settings.mrWhatsAppBusinessDocs = businessDocs.element
    settings.mrWhatsAppBusinessVideo = businessVideos.element
    settings.mrWhatsAppBusinessAudio = businessAudio.element
    settings.whatsAppBusinessStatuses = businessStatuses.element
    onDone()
}
