/*
 * Runs a started foreground service that watches fifteen WhatsApp and WhatsApp Business media
 * folders on external storage. For thirteen of them it keeps a reserved copy of each arriving file
 * in a dot-named folder, .WAReservedMedia or .BizReservedMedia, and when the original is deleted
 * it moves that copy into a DeletedMedia folder and calls notifyRecovery. The init block builds
 * every observer, onCreate starts them all and onDestroy stops them all, so watching lasts only as
 * long as the service instance. The two voice-note folders go to FileWatcher and
 * DeletedMediaWatcher with a callback that calls notifyRecovery. onStartCommand puts the service
 * in the foreground with an ongoing notification.
 */
package statussaver.deleted.messages.savevidieos.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Environment
import android.os.FileObserver
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import app.media.DeletedMediaWatcher
import app.media.FileWatcher
import app.media.LogUtils.logException
import org.koin.core.KoinComponent
import java.io.File
import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.ui.dashboard.HomeActivity
import statussaver.deleted.messages.savevidieos.ui.messages.MessageRecoveryActivity

/**
 * Every observer is held in a field for the service's whole life, because a FileObserver stops
 * delivering events once it is garbage collected; keeping them only as locals in init would end
 * watching.
 */
class MediaObserverService : Service(), KoinComponent {


    /**
     * The whatsApp* fields and androidImageObserver write to .WAReservedMedia and
     * MessageRecovery/WhatsApp/DeletedMedia. The business* fields write to .BizReservedMedia and
     * MessageRecovery/WhatsApp Business/DeletedMedia.
     */
    val whatsAppImageObserver: FileObserver
    /**
     * Watches the images folder under Android/media/com.whatsapp, a second place WhatsApp images
     * can live, and writes to the same reserved and restore folders as whatsAppImageObserver.
     */
    val androidImageObserver: FileObserver
    val whatsAppVideoObserver: FileObserver
    val whatsAppDocumentObserver: FileObserver
    /**
     * Typed as DeletedMediaWatcher rather than FileObserver; this service only gives it a folder,
     * an event mask and a callback, and what it does with events belongs to that class.
     */
    val whatsAppVoiceNotesObserver: DeletedMediaWatcher
    val whatsAppGifObserver: FileObserver
    val whatsAppStickerObserver: FileObserver
    val whatsAppAudioObserver: FileObserver
    /**
     * The business observers below share the WhatsApp Business reserved and restore folders, just
     * as the WhatsApp observers share theirs.
     */
    val businessAudioObserver: FileObserver
    val businessStickerObserver: FileObserver
    val businessGifObserver: FileObserver
    /**
     * A FileWatcher, so the business voice-notes folder is handled by that class with the callback
     * passed in init, not by inline branches like the other business folders.
     */
    val businessVoiceNotesObserver: FileWatcher
    val businessDocumentObserver: FileObserver
    val businessVideoObserver: FileObserver
    val businessImageObserver: FileObserver
    /**
     * Property initialisers and init blocks run in declaration order, so this is resolved during
     * construction, before the init block. The service's own base context is attached only after
     * construction, so this value comes from the Koin container through getKoin(). notifyRecovery
     * and onStartCommand read string resources through it.
     */
    val context: Context = getKoin().get(Context::class, null, null)

    companion object {
        const val defaultEvent = 0
    }

    // Every observer keeps a hidden copy of new media so it can be restored when the original is deleted.
    init {

        // Resolves to <external storage>/WhatsApp Business/Media/WhatsApp Business Images.
        // FileObserver watches only this folder, not its subfolders. A folder that is missing when
        // startWatching runs yields no events.
        val wbImages = File(
            Environment.getExternalStorageDirectory(),
            "WhatsApp Business" + File.separator + "Media" + File.separator + "WhatsApp Business Images"
        ).toString()
        // ALL_EVENTS subscribes to every event, but only exact matches of DELETE, MOVED_TO, CREATE
        // and CLOSE_WRITE are acted on. Any other event, such as MOVED_FROM, falls through both
        // branches, so a file moved out of the folder leaves its reserved copy in place.
        businessImageObserver = object : FileObserver(wbImages, FileObserver.ALL_EVENTS) {
            // Runs on FileObserver's background thread, not the main thread, so the file copies
            // below never block the UI. path is the file name relative to the watched folder; if
            // it is null, string concatenation turns it into the text null.
            override fun onEvent(event: Int, path: String?) {
                if (event == DELETE) {
                    Log.i("deleted_pic", "deleted picture")
                    try {
                        // java.io.File collapses the leading slash and the doubled separator, so
                        // for path photo.jpg this is <root>/Status
                        // Saver/MessageRecovery/.BizReservedMedia/photo.jpg.
                        val from = File(
                            Environment.getExternalStorageDirectory(),
                            "/Status Saver/MessageRecovery/.BizReservedMedia/" + File.separator + path
                        )
                        // Restored files go to MessageRecovery at the storage root, a separate
                        // tree from the reserved copies kept under Status Saver.
                        val to = File(
                            Environment.getExternalStorageDirectory(),
                            "/MessageRecovery/WhatsApp Business/DeletedMedia/" + File.separator + path
                        )
                        // copyTo throws when the reserved copy is missing, for example for a file
                        // that was already there before watching began. An existing target is
                        // replaced. It creates
                        // the target's parent folders itself. Because it throws first, the delete
                        // and the notification below run only after a successful copy.
                        from.copyTo(to, true)
                        // Removing the reserved copy after the restore means a second DELETE for
                        // the same name finds no copy and throws in copyTo. Each reserved copy is
                        // therefore restored at most once, until a new file of that name is
                        // reserved again.
                        from.delete()
                        // The text passed in is only logged; the notification's title and body
                        // come from string resources inside notifyRecovery.
                        notifyRecovery("Image Recovered")
                        Log.e("Exception", "copied")
                    } catch (e: Exception) {
                        // Every failure is logged and swallowed inside onEvent, so one bad event
                        // does not stop the observer from handling the next.
                        logException(e, "Exception")
                    }
                }
                // CREATE fires as soon as the file appears, which can be before its bytes are
                // written, so CLOSE_WRITE copies it again once written. MOVED_TO fires once a
                // rename into the folder has completed.
                if (event == MOVED_TO || event == CREATE || event == CLOSE_WRITE) {
                    // Worked case: chat.jpg arriving by CREATE and then CLOSE_WRITE is copied
                    // twice to .BizReservedMedia/chat.jpg, and the second copy holds the finished
                    // bytes. A later DELETE of chat.jpg copies it to MessageRecovery/WhatsApp
                    // Business/DeletedMedia/chat.jpg and removes the reserved copy.
                    try {
                        val file = File(
                            Environment.getExternalStorageDirectory().path,
                            "/Status Saver/MessageRecovery/.BizReservedMedia/"
                        )
                        // In this branch .nomedia is created only in the same pass that creates
                        // the folder; if the folder already exists without one, none is added
                        // here.
                        if (!file.exists()) {
                            // The result of mkdirs is not checked. If it fails, createNewFile
                            // throws IOException, and the catch below skips the copy for this
                            // event.
                            file.mkdirs()
                            // A .nomedia file makes the media scanner skip the folder, so reserved
                            // copies do not show up in gallery apps.
                            val noMedia = File(file.path, ".nomedia")
                            if (!noMedia.exists()) {
                                noMedia.createNewFile()
                            }
                        }
                        // Built from the same folder string the observer watches, plus the event's
                        // file name. The two strings must stay identical, or the copy reads from a
                        // different folder than the one that raised the event.
                        val source = File(
                            Environment.getExternalStorageDirectory(),
                            "WhatsApp Business" + File.separator + "Media" + File.separator + "WhatsApp Business Images" + File.separator + path
                        )
                        // The reserved copy is named by the file name alone, with no folder or
                        // type prefix; the DELETE branch relies on this to find it again.
                        val destination = File(
                            Environment.getExternalStorageDirectory(),
                            "/Status Saver/MessageRecovery/.BizReservedMedia/" + File.separator + path
                        )
                        // A later file with a name already reserved replaces the earlier copy.
                        source.copyTo(destination, true)
                        Log.e("Exception", "Save to Reserved")
                    } catch (e: Exception) {
                        logException(e, "Exception")
                    }
                }
            }
        }

        // Same two branches as the images observer, reading from WhatsApp Business Video and
        // sharing the business reserved and restore folders.
        val businessVideo = File(
            Environment.getExternalStorageDirectory(),
            "WhatsApp Business" + File.separator + "Media" + File.separator + "WhatsApp Business Video"
        ).toString()
        businessVideoObserver = object : FileObserver(businessVideo, FileObserver.ALL_EVENTS) {
            override fun onEvent(event: Int, path: String?) {
                // Videos and images reserved under one name share a single copy in
                // .BizReservedMedia, so a DELETE here restores whatever file of that name was
                // copied last.
                if (event == DELETE) {
                    Log.i("deleted_pic", "deleted picture")
                    try {
                        val from = File(
                            Environment.getExternalStorageDirectory(),
                            "/Status Saver/MessageRecovery/.BizReservedMedia/" + File.separator + path
                        )
                        val to = File(
                            Environment.getExternalStorageDirectory(),
                            "/MessageRecovery/WhatsApp Business/DeletedMedia/" + File.separator + path
                        )
                        from.copyTo(to, true)
                        from.delete()
                        notifyRecovery("Image Recovered")
                        Log.e("Exception", "copied")
                    } catch (e: Exception) {
                        logException(e, "Exception")
                    }
                }
                if (event == MOVED_TO || event == CREATE || event == CLOSE_WRITE) {
                    try {
                        val file = File(
                            Environment.getExternalStorageDirectory().path,
                            "/Status Saver/MessageRecovery/.BizReservedMedia/"
                        )
                        // As in the images branch, .nomedia is added only when this pass creates
                        // the folder.
                        if (!file.exists()) {
                            file.mkdirs()
                            val noMedia = File(file.path, ".nomedia")
                            if (!noMedia.exists()) {
                                noMedia.createNewFile()
                            }
                        }
                        val source = File(
                            Environment.getExternalStorageDirectory(),
                            "WhatsApp Business" + File.separator + "Media" + File.separator + "WhatsApp Business Video" + File.separator + path
                        )
                        val destination = File(
                            Environment.getExternalStorageDirectory(),
                            "/Status Saver/MessageRecovery/.BizReservedMedia/" + File.separator + path
                        )
                        // copyTo reads the whole file every time CREATE, CLOSE_WRITE or MOVED_TO
                        // fires, with no size check, so a large video is copied in full more than
                        // once as it is written.
                        source.copyTo(destination, true)
                        Log.e("Exception", "Save to Reserved")
                    } catch (e: Exception) {
                        logException(e, "Exception")
                    }
                }
            }
        }

        // Source is WhatsApp Business Documents. Its DELETE branch passes Media Recovered rather
        // than Image Recovered, a difference that shows only in the log.
        val waBusiness = File(
            Environment.getExternalStorageDirectory(),
            "WhatsApp Business" + File.separator + "Media" + File.separator + "WhatsApp Business Documents"
        ).toString()
        businessDocumentObserver = object : FileObserver(waBusiness, FileObserver.ALL_EVENTS) {
            override fun onEvent(event: Int, path: String?) {
                if (event == DELETE) {
                    Log.i("deleted_pic", "deleted picture")
                    try {
                        val from = File(
                            Environment.getExternalStorageDirectory(),
                            "/Status Saver/MessageRecovery/.BizReservedMedia/" + File.separator + path
                        )
                        val to = File(
                            Environment.getExternalStorageDirectory(),
                            "/MessageRecovery/WhatsApp Business/DeletedMedia/" + File.separator + path
                        )
                        from.copyTo(to, true)
                        // File.delete reports failure by returning false rather than throwing. A
                        // reserved copy that cannot be removed therefore stays, and the
                        // notification below still posts.
                        from.delete()
                        notifyRecovery("Media Recovered")
                        Log.e("Exception", "copied")
                    } catch (e: Exception) {
                        logException(e, "Exception")
                    }
                }
                if (event == MOVED_TO || event == CREATE || event == CLOSE_WRITE) {
                    try {
                        val file = File(
                            Environment.getExternalStorageDirectory().path,
                            "/Status Saver/MessageRecovery/.BizReservedMedia/"
                        )
                        if (!file.exists()) {
                            file.mkdirs()
                            val noMedia = File(file.path, ".nomedia")
                            if (!noMedia.exists()) {
                                noMedia.createNewFile()
                            }
                        }
                        val source = File(
                            Environment.getExternalStorageDirectory(),
                            "WhatsApp Business" + File.separator + "Media" + File.separator + "WhatsApp Business Documents" + File.separator + path
                        )
                        val destination = File(
                            Environment.getExternalStorageDirectory(),
                            "/Status Saver/MessageRecovery/.BizReservedMedia/" + File.separator + path
                        )
                        source.copyTo(destination, true)
                        Log.e("Exception", "Save to Reserved")
                    } catch (e: Exception) {
                        logException(e, "Exception")
                    }
                }
            }
        }

        // Resolves to the WhatsApp Business Voice Notes folder, which is passed to FileWatcher as
        // a plain path string.
        val whatsAppVni = File(
            Environment.getExternalStorageDirectory(),
            "WhatsApp Business" + File.separator + "Media" + File.separator + "WhatsApp Business Voice Notes"
        ).toString()
        // The lambda is the recovery callback; calling notifyRecovery with Audio is the only
        // behaviour this service supplies, and when it runs depends on FileWatcher.
        businessVoiceNotesObserver = FileWatcher(whatsAppVni, FileObserver.ALL_EVENTS, { notifyRecovery("Audio") })

        // Animated gifs of WhatsApp Business go through the same .BizReservedMedia folder and
        // restore folder as the other business media.
        val wbGif = File(
            Environment.getExternalStorageDirectory(),
            "WhatsApp Business" + File.separator + "Media" + File.separator + "WhatsApp Business Animated Gifs"
        ).toString()
        businessGifObserver = object : FileObserver(wbGif, FileObserver.ALL_EVENTS) {
            override fun onEvent(event: Int, path: String?) {
                if (event == DELETE) {
                    Log.i("deleted_pic", "deleted picture")
                    try {
                        val from = File(
                            Environment.getExternalStorageDirectory(),
                            "/Status Saver/MessageRecovery/.BizReservedMedia/" + File.separator + path
                        )
                        val to = File(
                            Environment.getExternalStorageDirectory(),
                            "/MessageRecovery/WhatsApp Business/DeletedMedia/" + File.separator + path
                        )
                        // Both paths use the file name alone, so the copy restored here is
                        // whichever file of that name was last reserved from any business folder.
                        from.copyTo(to, true)
                        from.delete()
                        notifyRecovery("Image Recovered")
                        Log.e("Exception", "copied")
                    } catch (e: Exception) {
                        logException(e, "Exception")
                    }
                }
                if (event == MOVED_TO || event == CREATE || event == CLOSE_WRITE) {
                    try {
                        val file = File(
                            Environment.getExternalStorageDirectory().path,
                            "/Status Saver/MessageRecovery/.BizReservedMedia/"
                        )
                        // Like the image, video and document observers, this branch gives the
                        // folder a .nomedia file.
                        if (!file.exists()) {
                            file.mkdirs()
                        }
                        val noMedia = File(file.path, ".nomedia")
                        if (!noMedia.exists()) {
                            noMedia.createNewFile()
                        }
                        // Source and watched folder both name WhatsApp Business Animated Gifs; the
                        // file name from the event joins them.
                        val source = File(
                            Environment.getExternalStorageDirectory(),
                            "WhatsApp Business" + File.separator + "Media" + File.separator + "WhatsApp Business Animated Gifs" + File.separator + path
                        )
                        val destination = File(
                            Environment.getExternalStorageDirectory(),
                            "/Status Saver/MessageRecovery/.BizReservedMedia/" + File.separator + path
                        )
                        source.copyTo(destination, true)
                        Log.e("Exception", "Save to Reserved")
                    } catch (e: Exception) {
                        logException(e, "Exception")
                    }
                }
            }
        }

        // Stickers follow the same reserve-on-arrival and restore-on-delete pattern, with WhatsApp
        // Business Stickers as the source folder.
        val wbSticker = File(
            Environment.getExternalStorageDirectory(),
            "WhatsApp Business" + File.separator + "Media" + File.separator + "WhatsApp Business Stickers"
        ).toString()
        businessStickerObserver = object : FileObserver(wbSticker, FileObserver.ALL_EVENTS) {
            override fun onEvent(event: Int, path: String?) {
                if (event == DELETE) {
                    Log.i("deleted_pic", "deleted picture")
                    try {
                        val from = File(
                            Environment.getExternalStorageDirectory(),
                            "/Status Saver/MessageRecovery/.BizReservedMedia/" + File.separator + path
                        )
                        val to = File(
                            Environment.getExternalStorageDirectory(),
                            "/MessageRecovery/WhatsApp Business/DeletedMedia/" + File.separator + path
                        )
                        // A sticker deleted before any CREATE, MOVED_TO or CLOSE_WRITE was seen
                        // has no reserved copy, so copyTo throws and no notification is posted.
                        from.copyTo(to, true)
                        from.delete()
                        notifyRecovery("Image Recovered")
                        Log.e("Exception", "copied")
                    } catch (e: Exception) {
                        logException(e, "Exception")
                    }
                }
                if (event == MOVED_TO || event == CREATE || event == CLOSE_WRITE) {
                    try {
                        val file = File(
                            Environment.getExternalStorageDirectory().path,
                            "/Status Saver/MessageRecovery/.BizReservedMedia/"
                        )
                        if (!file.exists()) {
                            file.mkdirs()
                        }
                        // Here .nomedia is checked on every event, not only when the folder is
                        // created, so it is put back even if it was removed while the folder
                        // remained.
                        val noMedia = File(file.path, ".nomedia")
                        if (!noMedia.exists()) {
                            noMedia.createNewFile()
                        }
                        val source = File(
                            Environment.getExternalStorageDirectory(),
                            "WhatsApp Business" + File.separator + "Media" + File.separator + "WhatsApp Business Stickers" + File.separator + path
                        )
                        val destination = File(
                            Environment.getExternalStorageDirectory(),
                            "/Status Saver/MessageRecovery/.BizReservedMedia/" + File.separator + path
                        )
                        // Overwrite is on, so each qualifying event refreshes the reserved copy
                        // with the sticker's current bytes.
                        source.copyTo(destination, true)
                        Log.e("Exception", "Save to Reserved")
                    } catch (e: Exception) {
                        logException(e, "Exception")
                    }
                }
            }
        }

        // Business audio files use the same business reserved folder; this is separate from the
        // voice-notes folder handled by FileWatcher.
        val wbAudio = File(
            Environment.getExternalStorageDirectory(),
            "WhatsApp Business" + File.separator + "Media" + File.separator + "WhatsApp Business Audio"
        ).toString()
        businessAudioObserver = object : FileObserver(wbAudio, FileObserver.ALL_EVENTS) {
            override fun onEvent(event: Int, path: String?) {
                if (event == DELETE) {
                    Log.i("deleted_pic", "deleted picture")
                    try {
                        val from = File(
                            Environment.getExternalStorageDirectory(),
                            "/Status Saver/MessageRecovery/.BizReservedMedia/" + File.separator + path
                        )
                        val to = File(
                            Environment.getExternalStorageDirectory(),
                            "/MessageRecovery/WhatsApp Business/DeletedMedia/" + File.separator + path
                        )
                        from.copyTo(to, true)
                        from.delete()
                        // Audio recoveries pass the Image Recovered text as well; it reaches only
                        // the log, since the notification text is fixed.
                        notifyRecovery("Image Recovered")
                        Log.e("Exception", "copied")
                    } catch (e: Exception) {
                        logException(e, "Exception")
                    }
                }
                if (event == MOVED_TO || event == CREATE || event == CLOSE_WRITE) {
                    try {
                        val file = File(
                            Environment.getExternalStorageDirectory().path,
                            "/Status Saver/MessageRecovery/.BizReservedMedia/"
                        )
                        if (!file.exists()) {
                            file.mkdirs()
                        }
                        val noMedia = File(file.path, ".nomedia")
                        if (!noMedia.exists()) {
                            noMedia.createNewFile()
                        }
                        val source = File(
                            Environment.getExternalStorageDirectory(),
                            "WhatsApp Business" + File.separator + "Media" + File.separator + "WhatsApp Business Audio" + File.separator + path
                        )
                        val destination = File(
                            Environment.getExternalStorageDirectory(),
                            "/Status Saver/MessageRecovery/.BizReservedMedia/" + File.separator + path
                        )
                        // If the source has already vanished by the time this runs, for example a
                        // file created and deleted at once, copyTo throws and the event is only
                        // logged.
                        source.copyTo(destination, true)
                        Log.e("Exception", "Save to Reserved")
                    } catch (e: Exception) {
                        logException(e, "Exception")
                    }
                }
            }
        }

        // From here on the observers watch the WhatsApp tree and write to .WAReservedMedia and
        // MessageRecovery/WhatsApp/DeletedMedia instead of the business folders.
        val waImages = File(
            Environment.getExternalStorageDirectory(),
            "WhatsApp" + File.separator + "Media" + File.separator + "WhatsApp Images"
        ).toString()
        whatsAppImageObserver = object : FileObserver(waImages, FileObserver.ALL_EVENTS) {
            override fun onEvent(event: Int, path: String?) {
                if (event == DELETE) {
                    Log.i("deleted_pic", "deleted picture")
                    try {
                        val from = File(
                            Environment.getExternalStorageDirectory(),
                            "/Status Saver/MessageRecovery/.WAReservedMedia/" + File.separator + path
                        )
                        val to = File(
                            Environment.getExternalStorageDirectory(),
                            "/MessageRecovery/WhatsApp/DeletedMedia/" + File.separator + path
                        )
                        // For path IMG-1.jpg this copies <root>/Status
                        // Saver/MessageRecovery/.WAReservedMedia/IMG-1.jpg to
                        // <root>/MessageRecovery/WhatsApp/DeletedMedia/IMG-1.jpg, replacing any
                        // earlier restored file of that name.
                        from.copyTo(to, true)
                        from.delete()
                        notifyRecovery("Image Recovered")
                        Log.e("Exception", "copied")
                    } catch (e: Exception) {
                        logException(e, "Exception")
                    }
                }
                if (event == MOVED_TO || event == CREATE || event == CLOSE_WRITE) {
                    try {
                        // The folder checked here is Status Saver/MessageRecovery/.WAReservedMedia,
                        // the same folder the copy below writes under.
                        val file = File(
                            Environment.getExternalStorageDirectory().path + "/Status Saver/MessageRecovery",
                            ".WAReservedMedia"
                        )
                        if (!file.exists()) {
                            // mkdirs, as the .nomedia below needs the folder (without it the
                            // copy never ran).
                            file.mkdirs()
                        }
                        // .nomedia is checked on every event, so it is added even when the
                        // reserved folder already existed.
                        val noMedia = File(file.path, ".nomedia")
                        if (!noMedia.exists()) {
                            noMedia.createNewFile()
                        }
                        // The source path must repeat the watched folder exactly,
                        // WhatsApp/Media/WhatsApp Images, for the copy to find the file named by
                        // the event.
                        val source = File(
                            Environment.getExternalStorageDirectory(),
                            "WhatsApp" + File.separator + "Media" + File.separator + "WhatsApp Images" + File.separator + path
                        )
                        val destination = File(
                            Environment.getExternalStorageDirectory(),
                            "/Status Saver/MessageRecovery/.WAReservedMedia/" + File.separator + path
                        )
                        source.copyTo(destination, true)
                        Log.e("Exception", "Save to Reserved")
                    } catch (e: Exception) {
                        logException(e, "Exception")
                    }
                }
            }
        }

        // Resolves to Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images. Files from here
        // land in the same .WAReservedMedia folder as those from WhatsApp/Media/WhatsApp Images,
        // named only by file name.
        val androidImages = File(
            Environment.getExternalStorageDirectory(),
            "Android" + File.separator + "media" + File.separator + "com.whatsapp" + File.separator + "WhatsApp" + File.separator + "Media" + File.separator + "WhatsApp Images"
        ).toString()
        androidImageObserver = object : FileObserver(androidImages, FileObserver.ALL_EVENTS) {
            override fun onEvent(event: Int, path: String?) {
                if (event == DELETE) {
                    Log.i("deleted_pic", "deleted picture")
                    try {
                        val from = File(
                            Environment.getExternalStorageDirectory(),
                            "/Status Saver/MessageRecovery/.WAReservedMedia/" + File.separator + path
                        )
                        val to = File(
                            Environment.getExternalStorageDirectory(),
                            "/MessageRecovery/WhatsApp/DeletedMedia/" + File.separator + path
                        )
                        // A file deleted from either images location restores from the one shared
                        // reserved folder, so the two image observers can restore each other's
                        // copies when names match.
                        from.copyTo(to, true)
                        from.delete()
                        notifyRecovery("Image Recovered")
                        Log.e("Exception", "copied")
                    } catch (e: Exception) {
                        logException(e, "Exception")
                    }
                }
                if (event == MOVED_TO || event == CREATE || event == CLOSE_WRITE) {
                    try {
                        val file = File(
                            Environment.getExternalStorageDirectory().path + "/Status Saver/MessageRecovery",
                            ".WAReservedMedia"
                        )
                        if (!file.exists()) {
                            file.mkdirs()
                        }
                        val noMedia = File(file.path, ".nomedia")
                        if (!noMedia.exists()) {
                            noMedia.createNewFile()
                        }
                        // The long source path mirrors the androidImages string above; a change to
                        // one needs the same change to the other.
                        val source = File(
                            Environment.getExternalStorageDirectory(),
                            "Android" + File.separator + "media" + File.separator + "com.whatsapp" + File.separator + "WhatsApp" + File.separator + "Media" + File.separator + "WhatsApp Images" + File.separator + path
                        )
                        val destination = File(
                            Environment.getExternalStorageDirectory(),
                            "/Status Saver/MessageRecovery/.WAReservedMedia/" + File.separator + path
                        )
                        source.copyTo(destination, true)
                        Log.e("Exception", "Save to Reserved")
                    } catch (e: Exception) {
                        logException(e, "Exception")
                    }
                }
            }
        }

        // Videos of the WhatsApp tree follow the same reserve and restore branches, with WhatsApp
        // Video as the source folder.
        val whatsAppVideo = File(
            Environment.getExternalStorageDirectory(),
            "WhatsApp" + File.separator + "Media" + File.separator + "WhatsApp Video"
        ).toString()
        whatsAppVideoObserver = object : FileObserver(whatsAppVideo, FileObserver.ALL_EVENTS) {
            override fun onEvent(event: Int, path: String?) {
                if (event == DELETE) {
                    Log.i("deleted_pic", "deleted picture")
                    try {
                        val from = File(
                            Environment.getExternalStorageDirectory(),
                            "/Status Saver/MessageRecovery/.WAReservedMedia/" + File.separator + path
                        )
                        val to = File(
                            Environment.getExternalStorageDirectory(),
                            "/MessageRecovery/WhatsApp/DeletedMedia/" + File.separator + path
                        )
                        from.copyTo(to, true)
                        from.delete()
                        notifyRecovery("Image Recovered")
                        Log.e("Exception", "copied")
                    } catch (e: Exception) {
                        logException(e, "Exception")
                    }
                }
                if (event == MOVED_TO || event == CREATE || event == CLOSE_WRITE) {
                    try {
                        val file = File(
                            Environment.getExternalStorageDirectory().path + "/Status Saver/MessageRecovery",
                            ".WAReservedMedia"
                        )
                        if (!file.exists()) {
                            file.mkdirs()
                        }
                        val noMedia = File(file.path, ".nomedia")
                        if (!noMedia.exists()) {
                            noMedia.createNewFile()
                        }
                        val source = File(
                            Environment.getExternalStorageDirectory(),
                            "WhatsApp" + File.separator + "Media" + File.separator + "WhatsApp Video" + File.separator + path
                        )
                        val destination = File(
                            Environment.getExternalStorageDirectory(),
                            "/Status Saver/MessageRecovery/.WAReservedMedia/" + File.separator + path
                        )
                        // Each qualifying event copies the whole video again, overwriting the
                        // earlier reserved copy.
                        source.copyTo(destination, true)
                        Log.e("Exception", "Save to Reserved")
                    } catch (e: Exception) {
                        logException(e, "Exception")
                    }
                }
            }
        }

        // Documents from WhatsApp Documents go to the shared .WAReservedMedia folder; unlike the
        // business document observer, this DELETE branch passes Image Recovered.
        val whatsDoc = File(
            Environment.getExternalStorageDirectory(),
            "WhatsApp" + File.separator + "Media" + File.separator + "WhatsApp Documents"
        ).toString()
        whatsAppDocumentObserver = object : FileObserver(whatsDoc, FileObserver.ALL_EVENTS) {
            override fun onEvent(event: Int, path: String?) {
                if (event == DELETE) {
                    Log.i("deleted_pic", "deleted picture")
                    try {
                        val from = File(
                            Environment.getExternalStorageDirectory(),
                            "/Status Saver/MessageRecovery/.WAReservedMedia/" + File.separator + path
                        )
                        val to = File(
                            Environment.getExternalStorageDirectory(),
                            "/MessageRecovery/WhatsApp/DeletedMedia/" + File.separator + path
                        )
                        from.copyTo(to, true)
                        from.delete()
                        // The argument only labels the log line; every recovery posts the same
                        // notification text.
                        notifyRecovery("Image Recovered")
                        Log.e("Exception", "copied")
                    } catch (e: Exception) {
                        logException(e, "Exception")
                    }
                }
                if (event == MOVED_TO || event == CREATE || event == CLOSE_WRITE) {
                    try {
                        val file = File(
                            Environment.getExternalStorageDirectory().path + "/Status Saver/MessageRecovery",
                            ".WAReservedMedia"
                        )
                        if (!file.exists()) {
                            file.mkdirs()
                        }
                        val noMedia = File(file.path, ".nomedia")
                        if (!noMedia.exists()) {
                            noMedia.createNewFile()
                        }
                        val source = File(
                            Environment.getExternalStorageDirectory(),
                            "WhatsApp" + File.separator + "Media" + File.separator + "WhatsApp Documents" + File.separator + path
                        )
                        val destination = File(
                            Environment.getExternalStorageDirectory(),
                            "/Status Saver/MessageRecovery/.WAReservedMedia/" + File.separator + path
                        )
                        source.copyTo(destination, true)
                        Log.e("Exception", "Save to Reserved")
                    } catch (e: Exception) {
                        logException(e, "Exception")
                    }
                }
            }
        }

        // Resolves to the WhatsApp Voice Notes folder, which is passed as a path string to
        // DeletedMediaWatcher.
        val whatsAppVn = File(
            Environment.getExternalStorageDirectory(),
            "WhatsApp" + File.separator + "Media" + File.separator + "WhatsApp Voice Notes"
        ).toString()
        // Same callback shape as the business voice notes, but built as DeletedMediaWatcher rather
        // than FileWatcher.
        whatsAppVoiceNotesObserver = DeletedMediaWatcher(whatsAppVn, FileObserver.ALL_EVENTS, { notifyRecovery("Audio") })

        // Animated gifs of the WhatsApp tree share .WAReservedMedia with the other WhatsApp
        // observers.
        val whatsAppGif = File(
            Environment.getExternalStorageDirectory(),
            "WhatsApp" + File.separator + "Media" + File.separator + "WhatsApp Animated Gifs"
        ).toString()
        whatsAppGifObserver = object : FileObserver(whatsAppGif, FileObserver.ALL_EVENTS) {
            override fun onEvent(event: Int, path: String?) {
                if (event == DELETE) {
                    Log.i("deleted_pic", "deleted picture")
                    try {
                        val from = File(
                            Environment.getExternalStorageDirectory(),
                            "/Status Saver/MessageRecovery/.WAReservedMedia/" + File.separator + path
                        )
                        val to = File(
                            Environment.getExternalStorageDirectory(),
                            "/MessageRecovery/WhatsApp/DeletedMedia/" + File.separator + path
                        )
                        // Overwrite is on, so a restored gif replaces any earlier restored file of
                        // the same name in WhatsApp/DeletedMedia.
                        from.copyTo(to, true)
                        from.delete()
                        notifyRecovery("Image Recovered")
                        Log.e("Exception", "copied")
                    } catch (e: Exception) {
                        logException(e, "Exception")
                    }
                }
                if (event == MOVED_TO || event == CREATE || event == CLOSE_WRITE) {
                    try {
                        val file = File(
                            Environment.getExternalStorageDirectory().path + "/Status Saver/MessageRecovery",
                            ".WAReservedMedia"
                        )
                        if (!file.exists()) {
                            file.mkdirs()
                        }
                        val noMedia = File(file.path, ".nomedia")
                        if (!noMedia.exists()) {
                            noMedia.createNewFile()
                        }
                        val source = File(
                            Environment.getExternalStorageDirectory(),
                            "WhatsApp" + File.separator + "Media" + File.separator + "WhatsApp Animated Gifs" + File.separator + path
                        )
                        val destination = File(
                            Environment.getExternalStorageDirectory(),
                            "/Status Saver/MessageRecovery/.WAReservedMedia/" + File.separator + path
                        )
                        source.copyTo(destination, true)
                        Log.e("Exception", "Save to Reserved")
                    } catch (e: Exception) {
                        logException(e, "Exception")
                    }
                }
            }
        }

        // Stickers of the WhatsApp tree follow the same pattern, reading from WhatsApp Stickers.
        val whatsAppSticker = File(
            Environment.getExternalStorageDirectory(),
            "WhatsApp" + File.separator + "Media" + File.separator + "WhatsApp Stickers"
        ).toString()
        whatsAppStickerObserver = object : FileObserver(whatsAppSticker, FileObserver.ALL_EVENTS) {
            override fun onEvent(event: Int, path: String?) {
                if (event == DELETE) {
                    Log.i("deleted_pic", "deleted picture")
                    try {
                        val from = File(
                            Environment.getExternalStorageDirectory(),
                            "/Status Saver/MessageRecovery/.WAReservedMedia/" + File.separator + path
                        )
                        val to = File(
                            Environment.getExternalStorageDirectory(),
                            "/MessageRecovery/WhatsApp/DeletedMedia/" + File.separator + path
                        )
                        from.copyTo(to, true)
                        from.delete()
                        notifyRecovery("Image Recovered")
                        Log.e("Exception", "copied")
                    } catch (e: Exception) {
                        logException(e, "Exception")
                    }
                }
                if (event == MOVED_TO || event == CREATE || event == CLOSE_WRITE) {
                    try {
                        val file = File(
                            Environment.getExternalStorageDirectory().path + "/Status Saver/MessageRecovery",
                            ".WAReservedMedia"
                        )
                        // mkdirs also creates Status Saver and MessageRecovery if they are absent,
                        // so the first qualifying event on a fresh device sets up the whole chain.
                        if (!file.exists()) {
                            file.mkdirs()
                        }
                        val noMedia = File(file.path, ".nomedia")
                        if (!noMedia.exists()) {
                            noMedia.createNewFile()
                        }
                        val source = File(
                            Environment.getExternalStorageDirectory(),
                            "WhatsApp" + File.separator + "Media" + File.separator + "WhatsApp Stickers" + File.separator + path
                        )
                        val destination = File(
                            Environment.getExternalStorageDirectory(),
                            "/Status Saver/MessageRecovery/.WAReservedMedia/" + File.separator + path
                        )
                        source.copyTo(destination, true)
                        Log.e("Exception", "Save to Reserved")
                    } catch (e: Exception) {
                        logException(e, "Exception")
                    }
                }
            }
        }

        // Audio of the WhatsApp tree is the last inline observer; it reads from WhatsApp Audio and
        // shares the WhatsApp reserved and restore folders.
        val waAudio = File(
            Environment.getExternalStorageDirectory(),
            "WhatsApp" + File.separator + "Media" + File.separator + "WhatsApp Audio"
        ).toString()
        whatsAppAudioObserver = object : FileObserver(waAudio, FileObserver.ALL_EVENTS) {
            override fun onEvent(event: Int, path: String?) {
                if (event == DELETE) {
                    Log.i("deleted_pic", "deleted picture")
                    try {
                        val from = File(
                            Environment.getExternalStorageDirectory(),
                            "/Status Saver/MessageRecovery/.WAReservedMedia/" + File.separator + path
                        )
                        val to = File(
                            Environment.getExternalStorageDirectory(),
                            "/MessageRecovery/WhatsApp/DeletedMedia/" + File.separator + path
                        )
                        from.copyTo(to, true)
                        from.delete()
                        notifyRecovery("Image Recovered")
                        Log.e("Exception", "copied")
                    } catch (e: Exception) {
                        logException(e, "Exception")
                    }
                }
                if (event == MOVED_TO || event == CREATE || event == CLOSE_WRITE) {
                    try {
                        val file = File(
                            Environment.getExternalStorageDirectory().path + "/Status Saver/MessageRecovery",
                            ".WAReservedMedia"
                        )
                        if (!file.exists()) {
                            file.mkdirs()
                        }
                        val noMedia = File(file.path, ".nomedia")
                        if (!noMedia.exists()) {
                            noMedia.createNewFile()
                        }
                        val source = File(
                            Environment.getExternalStorageDirectory(),
                            "WhatsApp" + File.separator + "Media" + File.separator + "WhatsApp Audio" + File.separator + path
                        )
                        val destination = File(
                            Environment.getExternalStorageDirectory(),
                            "/Status Saver/MessageRecovery/.WAReservedMedia/" + File.separator + path
                        )
                        // As with the other observers, a source that no longer exists when this
                        // runs makes copyTo throw, and the catch only logs it.
                        source.copyTo(destination, true)
                        Log.e("Exception", "Save to Reserved")
                    } catch (e: Exception) {
                        logException(e, "Exception")
                    }
                }
            }
        }
    }


    /**
     * Posts the recovery notification for every inline observer's DELETE branch and for both
     * voice-note callbacks. contentText reaches only the log; the title and body always come from
     * the media_recovered and media_file_recvd strings.
     */
    fun notifyRecovery(contentText:String) {
        Log.i("recovered_media",contentText)
        // Opens MessageRecoveryActivity with the boolean extra tab set to true; what that extra
        // selects is up to the activity.
        val intent = Intent(context, MessageRecoveryActivity::class.java)
        intent.putExtra("tab", true)
        // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent on every call and
        // refreshes its extras, rather than adding a new one each time.
        val pendingIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        // Notification channels exist only from API 26 (O), so older versions skip this. Creating
        // a channel that already exists does not add a second one, so repeated calls are cheap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel2("my_service12", "My Background Service12",NotificationManager.IMPORTANCE_HIGH)
        }

        // The builder takes the service itself as context, while the strings come from the Koin
        // context. The channel id must match the one created just above.
        val notBuilder = NotificationCompat.Builder(this,"my_service12")
        notBuilder.setContentTitle(context.getString(R.string.media_recovered))
        notBuilder.setContentText(context.getString(R.string.media_file_recvd))
        notBuilder.setSmallIcon(R.drawable.status_saver_notification_icon)
        // From API 26 the channel's IMPORTANCE_HIGH governs how the notification is shown; this
        // priority applies only on older versions.
        notBuilder.priority = NotificationCompat.PRIORITY_DEFAULT
        notBuilder.setContentIntent(pendingIntent)
        // Auto cancel dismisses the notification when the user taps it to open the recovery
        // screen.
        notBuilder.setAutoCancel(true)

        val notification = notBuilder.build()
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The fixed id 122 makes each recovery replace the previous recovery notification instead
        // of stacking. It differs from the foreground id 1, so the two never replace each other.
        notificationManager.notify(122, notification)
    }

    /**
     * Runs on every start request. Each call rebuilds the ongoing notification and calls
     * startForeground again with id 1, which updates that same notification rather than adding
     * one.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val notificationIntent = Intent(this, HomeActivity::class.java)
        notificationIntent.putExtra("tab", true)
        // Request code 0 with FLAG_CANCEL_CURRENT drops any earlier PendingIntent for this intent
        // and makes a fresh one on each start. It opens HomeActivity with the extra tab set to
        // true.
        val pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_LOW on the channel, together with setSound(null) below, keeps the ongoing
            // notification quiet.
            createNotificationChannel2("my_service", "My Background Service",NotificationManager.IMPORTANCE_LOW)
        }

        val notBuilder = NotificationCompat.Builder(this,"my_service")
        notBuilder.setContentTitle(context.getString(R.string.message_recovery))
        notBuilder.setContentText(context.getString(R.string.watch_for_msg))
        notBuilder.setSmallIcon(R.drawable.status_saver_notification_icon)
        notBuilder.setContentIntent(pendingIntent)
        notBuilder.priority = NotificationCompat.PRIORITY_LOW
        notBuilder.setTicker(context.getString(R.string.watch_for_msgs))
        notBuilder.setSound(null)

        val notification = notBuilder.build()
        try {
            // If entering the foreground throws, the error is only printed; the service goes on,
            // and the observers started in onCreate stay active.
            startForeground(1, notification)
        }
        catch (e:Exception)
        {
            e.printStackTrace()
        }


        // Service's default returns START_STICKY, so the system may recreate the service after
        // killing it and call this again with a null intent; the intent is not read here.
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Requires API 26, so both callers check SDK_INT first. VISIBILITY_PRIVATE hides the
     * notification's content on a secure lock screen, and the light colour applies to devices with
     * a notification LED.
     */
    fun createNotificationChannel2(channelId: String, channelName: String, importance: Int): String {
        val channel = NotificationChannel(channelId, channelName, importance)
        channel.lightColor = Color.BLUE
        channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
        return channelId
    }


    /**
     * Returning null means no client can bind; the service runs only as a started service.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * onCreate runs once per instance, before the first onStartCommand, so watching starts as soon
     * as the service is created and is not restarted by later start requests. The observers
     * already exist because the init block ran during construction.
     */
    override fun onCreate() {
        super.onCreate()
        whatsAppImageObserver.startWatching()
        androidImageObserver.startWatching()
        whatsAppVideoObserver.startWatching()
        whatsAppDocumentObserver.startWatching()
        whatsAppVoiceNotesObserver.startWatching()
        whatsAppGifObserver.startWatching()
        whatsAppStickerObserver.startWatching()
        whatsAppAudioObserver.startWatching()
        businessImageObserver.startWatching()
        businessVideoObserver.startWatching()
        businessDocumentObserver.startWatching()
        businessVoiceNotesObserver.startWatching()
        businessGifObserver.startWatching()
        businessStickerObserver.startWatching()
        businessAudioObserver.startWatching()

    }

    /**
     * Mirrors onCreate: every observer started there is stopped here, so no events arrive after
     * the service ends. An observer added to one list must also be added to the other.
     */
    override fun onDestroy() {
        super.onDestroy()
        whatsAppImageObserver.stopWatching()
        androidImageObserver.stopWatching()
        whatsAppVideoObserver.stopWatching()
        whatsAppDocumentObserver.stopWatching()
        whatsAppVoiceNotesObserver.stopWatching()
        whatsAppGifObserver.stopWatching()
        whatsAppStickerObserver.stopWatching()
        whatsAppAudioObserver.stopWatching()
        businessImageObserver.stopWatching()
        businessVideoObserver.stopWatching()
        businessDocumentObserver.stopWatching()
        businessVoiceNotesObserver.stopWatching()
        businessGifObserver.stopWatching()
        businessStickerObserver.stopWatching()
        businessAudioObserver.stopWatching()

    }


}
