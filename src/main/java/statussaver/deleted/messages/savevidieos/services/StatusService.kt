/*
 * Runs as a foreground service that watches a fixed set of status media folders on external
 * storage and reacts when a file appears or changes in one of them. onCreate starts seven
 * FileObserver fields, onDestroy stops them, and onStartCommand posts the ongoing foreground
 * notification. Each observer accepts only a named child file with one of four event masks. It
 * then checks two switches in the injected DataRepository: one posts a tap-to-view notification
 * through showStatusNotification, the other copies the file into one shared destination folder and
 * asks the media scanner to index it. The two observers for folders under Android/media reach the
 * file through a granted document tree and saveStatus from API 30 on, instead of copying by path.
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
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.os.FileObserver
import android.os.IBinder
import android.provider.DocumentsContract
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import app.data.DataRepository

import app.ads2.saveStatus

import java.io.File

import org.koin.android.ext.android.inject

import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.ui.statussaver.statusmainActivity.StatusActivity

/**
 * No field records which names were already handled, so repeat copies are held back only by the
 * destination file already existing; repeat notifications are not held back at all.
 */
class StatusService : Service() {
    companion object {
        const val DEFAULT_ID: Int = 0
    }


    /**
     * Koin's inject is lazy, so this is resolved on first use. The code uses it for strings,
     * pending intents and media scans rather than the service's own context.
     */
    private val context: Context by inject()

    /**
     * Also lazy. Every accepted event reads the notification and auto-save switches from here,
     * together with the stored tree documents and the status flag that showStatusNotification
     * toggles.
     */
    private val settings: DataRepository by inject()


    /**
     * Returning null means clients can start this service but cannot bind to it.
     */
    override fun onBind(intent: Intent?): IBinder? {
        Log.e("StatusService", "onBind")
        return null
    }

    override fun onCreate() {
        super.onCreate()
        Log.e("StatusService", "onCreate")
        // The observers are built with the service instance but report nothing until startWatching
        // runs. The watch is set up only here, so a folder that does not exist at this moment
        // gives no events for the life of the service, even if it is created later.
        whatsAppObserver.startWatching()
        whatsAppAndroid11Observer.startWatching()
        businessObserver.startWatching()
        businessAndroid11Observer.startWatching()
        gbWhatsAppObserver.startWatching()
        parallelIntlObserver.startWatching()
        parallelIntlBusinessObserver.startWatching()


    }

    /**
     * This can run many times for one onCreate; each start rebuilds and reposts the foreground
     * notification.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        val intent1status = Intent(this, StatusActivity::class.java)
        intent1status.putExtra("status_tab", true)
        // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier pending intent of the same
        // identity, so only the newest one stays valid.
        val pendingIntentStatus = PendingIntent.getActivity(
            this, 0, intent1status, PendingIntent.FLAG_CANCEL_CURRENT
        )
        val id: String
        // Channels exist only from API 26. Before that, NotificationCompat ignores the channel id,
        // so a plain string is enough.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            id = createNotificationChannel4(
                "status_service", "My Background status_service",
                NotificationManager.IMPORTANCE_LOW
            )
        } else {
            id = "status_service"
        }

        val notification = NotificationCompat.Builder(this, id)
            .run {
                setContentTitle(context.getString(R.string.status_saver))
                setContentText(context.getString(R.string.text_watching_notif_status))
                setColor(ContextCompat.getColor(applicationContext, R.color.colorPrimary))
                setSmallIcon(R.drawable.status_saver_notification_icon)
                setPriority(NotificationCompat.PRIORITY_LOW)
                setContentIntent(pendingIntentStatus)




                setTicker(context.getString(R.string.text_watching_notif_status_live))
                // Together with low priority this keeps the ongoing notification silent before
                // channels existed; from API 26 on, the channel's low importance decides this
                // instead.
                setSound(null)
                build()
            }

        // If startForeground throws, the exception is only logged. The service keeps running
        // without foreground status, and its observers stay active.
        try {
            startForeground(2, notification)
        } catch (e: Exception) {
            e.printStackTrace();
        }


        // Keeps the base Service's default start mode.
        return super.onStartCommand(intent, flags, startId)
    }


    override fun onDestroy() {
        super.onDestroy()

        // Stops every watch started in onCreate, after which no more events are delivered.
        whatsAppObserver.stopWatching()
        whatsAppAndroid11Observer.stopWatching()
        businessObserver.stopWatching()
        businessAndroid11Observer.stopWatching()
        gbWhatsAppObserver.stopWatching()
        parallelIntlObserver.stopWatching()
        parallelIntlBusinessObserver.stopWatching()
        Log.e("StatusService", "onDestroy")

    }


    /**
     * Builds a channel with the given id, name and importance, registers it and returns the same
     * id for the builder. Registering an id that already exists does not create a second channel,
     * so calling this on every notification leaves the first registration in place.
     * NotificationChannel exists only from API 26, so callers must check the release first, as
     * both callers here do.
     */
    fun createNotificationChannel4(
        channelId: String, channelName: String,
        importance: Int
    ): String {
        val chan = NotificationChannel(
            channelId,
            channelName, importance
        )
        chan.lightColor = Color.BLUE
        // Private visibility shows the notification on a secure lock screen but hides its content
        // there.
        chan.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val service = Context.NOTIFICATION_SERVICE
        val manager =
            getSystemService(service) as NotificationManager
        // Registration goes through the NotificationManager system service.
        manager.createNotificationChannel(chan)
        return channelId
    }

    /**
     * Watches the folder directly under the external storage root. FileObserver reports only
     * direct children, so str is a bare file name, not a path. onEvent runs on FileObserver's own
     * background thread, so the notification and the copy below both run off the main thread.
     */
    val whatsAppObserver: FileObserver = object : FileObserver(
        File(
            Environment.getExternalStorageDirectory(),
            "WhatsApp${File.separator}Media${File.separator}.Statuses"
        ).toString(), FileObserver.ALL_EVENTS
    ) {
        override fun onEvent(i: Int, str: String?) {
            Log.e("StatusService", "onEvent")
            // i is compared with ==, so an event passes only when its mask is exactly one of the
            // four values. A single new file commonly raises CREATE and then CLOSE_WRITE, so the
            // notification and the copy can both run more than once for the same name; the copy at
            // CLOSE_WRITE replaces one taken while the file was still being written.
            if ((str != null) && (str != "")) {

                // ATTRIB, CLOSE_WRITE, MOVED_TO or CREATE
                if ((((i == 4) || (i == 8)) || (i == 128)) || (i == 256)) {


                    // The name decides the type. endsWith is case-sensitive and checks only the
                    // ending: "clip.mp4" gives 1 (video), while "clip.MP4" or "clip.jpg" give 0
                    // (image).
                    if (settings.isStatusNotificationEnabled()) {
                        (if (str.endsWith("mp4")) {
                            showStatusNotification(1)
                        } else {
                            showStatusNotification(0)
                        })

                    }


                    // Auto-save runs separately from the notification switch, so a file can be
                    // saved with notifications off.
                    if (settings.isAutoSaveEnabled()) {

                        val sourceFile =
                            File(
                                Environment.getExternalStorageDirectory(),
                                "/WhatsApp/Media/.Statuses/$str"
                            )
                        val destFile =
                            File(
                                Environment.getExternalStorageDirectory(),
                                "/Status Saver/WhatsApp Status/$str"
                            )

                        // The copy is skipped when the destination already exists, except on
                        // CLOSE_WRITE, or the source is gone. A name already saved, or the same name arriving from another
                        // watched folder, is therefore not copied again. copyTo creates missing
                        // parent directories. For example, str = "abc.mp4" copies "<external
                        // root>/WhatsApp/Media/.Statuses/abc.mp4" to "<external root>/Status
                        // Saver/WhatsApp Status/abc.mp4".
                        try {
                            if ((i == 8 || !destFile.exists()) && sourceFile.exists()) sourceFile.copyTo(destFile, true)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // The scan runs whether the copy happened, was skipped or failed, so each
                        // accepted event rescans the destination path. The empty callback discards
                        // the result.
                        MediaScannerConnection.scanFile(
                            context,
                            arrayOf(destFile.absolutePath),
                            null
                        ) { _, _ -> }


                    }


                }
            }
        }


    }

    /**
     * Watches the same kind of folder under Android/media. From API 30 the file is read through a
     * document URI under a tree grant; on older releases it is copied by path like
     * whatsAppObserver.
     */
    val whatsAppAndroid11Observer: FileObserver = object : FileObserver(
        File(
            Environment.getExternalStorageDirectory(),
            "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses"
        ).toString(), FileObserver.ALL_EVENTS
    ) {
        override fun onEvent(i: Int, str: String?) {
            Log.e("StatusService", "onEvent")

            if ((str != null) && (str != "")) {


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                    if ((((i == 4) || (i == 8)) || (i == 128)) || (i == 256)) {

                        if (settings.isStatusNotificationEnabled()) {
                            (if (str.endsWith("mp4")) {
                                showStatusNotification(1)
                            } else {
                                showStatusNotification(0)
                            })

                        }


                        if (settings.isAutoSaveEnabled()) {

                            // Scoped storage: reach the file through the tree the user granted
                            try {
                                // Without a stored tree document nothing is saved, though a
                                // notification may already have been posted above.
                                if (settings.whatsAppTreeDocument != null) {

                                    // The document id is the primary-volume prefix, then the
                                    // folder path relative to that volume's root, then the event's
                                    // name; str = "abc.jpg" gives an id ending in
                                    // ".Statuses/abc.jpg". buildDocumentUriUsingTree joins that id
                                    // to the granted tree, so the file can be opened under the
                                    // permission held for that tree.
                                    val rootURIPath =
                                        "primary:Android/media/com.whatsapp/WhatsApp/Media/.Statuses/$str"
                                    val treeUri = settings.whatsAppTreeDocument!!.uri
                                    val documentUri = DocumentsContract.buildDocumentUriUsingTree(
                                        treeUri,
                                        rootURIPath
                                    )

                                    // saveStatus receives the document URI and the bare name. Any
                                    // exception from it, from the !! above or from building the
                                    // URI is caught and logged below.
                                    saveStatus(context, documentUri, str)


                                }

                            } catch (e: Exception) {

                                e.printStackTrace()
                            }
                        }


                    }
                } else {
                    // Below API 30 the folder is reached by path. The notification and copy match
                    // whatsAppObserver except for the source folder.
                    if ((((i == 4) || (i == 8)) || (i == 128)) || (i == 256)) {


                        if (settings.isStatusNotificationEnabled()) {
                            (if (str.endsWith("mp4")) {
                                showStatusNotification(1)
                            } else {
                                showStatusNotification(0)
                            })

                        }


                        if (settings.isAutoSaveEnabled()) {

                            // Source and destination use the same name, so the saved copy keeps
                            // the original file name.
                            val sourceFile =
                                File(
                                    Environment.getExternalStorageDirectory(),
                                    "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/$str"
                                )
                            val destFile =
                                File(
                                    Environment.getExternalStorageDirectory(),
                                    "/Status Saver/WhatsApp Status/$str"
                                )

                            try {
                                if ((i == 8 || !destFile.exists()) && sourceFile.exists()) sourceFile.copyTo(destFile, true)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            MediaScannerConnection.scanFile(
                                context,
                                arrayOf(destFile.absolutePath),
                                null
                            ) { _, _ -> }


                        }


                    }
                }
            }
        }


    }

    /**
     * Same handling as whatsAppObserver for the business status folder. Its copies go into the
     * same destination folder as every other observer.
     */
    val businessObserver: FileObserver = object : FileObserver(
        File(
            Environment.getExternalStorageDirectory(),
            "WhatsApp Business${File.separator}Media${File.separator}.Statuses"
        ).toString(),


        FileObserver.ALL_EVENTS
    ) {
        override fun onEvent(i: Int, str: String?) {

            if ((str != null) && (str != "")) {


                if ((((i == 4) || (i == 8)) || (i == 128)) || (i == 256)) {

                    if (settings.isStatusNotificationEnabled()) {
                        (if (str.endsWith("mp4")) {
                            showStatusNotification(1)
                        } else {
                            showStatusNotification(0)
                        })

                    }

                    if (settings.isAutoSaveEnabled()) {

                        val sourceFile =
                            File(
                                Environment.getExternalStorageDirectory(),
                                "/WhatsApp Business/Media/.Statuses/$str"
                            )
                        val destFile =
                            File(
                                Environment.getExternalStorageDirectory(),
                                "/Status Saver/WhatsApp Status/$str"
                            )

                        try {
                            if ((i == 8 || !destFile.exists()) && sourceFile.exists()) sourceFile.copyTo(destFile, true)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        MediaScannerConnection.scanFile(
                            context,
                            arrayOf(
                                destFile.absolutePath
                            ),
                            null
                        ) { _, _ -> }


                    }


                }
            }
        }


    }

    val businessAndroid11Observer: FileObserver = object : FileObserver(
        File(
            Environment.getExternalStorageDirectory(),
            "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses"
        ).toString(),
        FileObserver.ALL_EVENTS
    ) {
        override fun onEvent(i: Int, str: String?) {

            // The empty check comes before the null check here, but str must pass both, as in the
            // other observers.
            if ((str != "") && (str != null)) {

                // The API 30 split works as in whatsAppObserver, but this observer has its own
                // folder and its own stored tree.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                    if ((((i == 4) || (i == 8)) || (i == 128)) || (i == 256)) {


                        if (settings.isStatusNotificationEnabled()) {
                            (if (str.endsWith("mp4")) {
                                showStatusNotification(1)
                            } else {
                                showStatusNotification(0)
                            })

                        }

                        if (settings.isAutoSaveEnabled()) {
                            try {
                                // Uses businessTreeDocument, a grant separate from
                                // whatsAppTreeDocument, so each folder needs its own tree for
                                // scoped saving.
                                if (settings.businessTreeDocument != null) {

                                    val rootURIPath =
                                        "primary:Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses/$str"
                                    val treeUri = settings.businessTreeDocument!!.uri
                                    val documentUri = DocumentsContract.buildDocumentUriUsingTree(
                                        treeUri,
                                        rootURIPath
                                    )
                                    saveStatus(context, documentUri, str)

                                }
                            } catch (e: Exception) {

                                e.printStackTrace()
                            }
                        }


                    }

                } else {
                    if ((((i == 4) || (i == 8)) || (i == 128)) || (i == 256)) {


                        if (settings.isStatusNotificationEnabled()) {
                            (if (str.endsWith("mp4")) {
                                showStatusNotification(1)
                            } else {
                                showStatusNotification(0)
                            })

                        }

                        if (settings.isAutoSaveEnabled()) {


                            // Below API 30 it falls back to the direct path copy, using the same
                            // destination folder.
                            val sourceFile =
                                File(
                                    Environment.getExternalStorageDirectory(),
                                    "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses/$str"
                                )
                            val destFile =
                                File(
                                    Environment.getExternalStorageDirectory(),
                                    "/Status Saver/WhatsApp Status/$str"
                                )

                            try {
                                if ((i == 8 || !destFile.exists()) && sourceFile.exists()) sourceFile.copyTo(destFile, true)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            MediaScannerConnection.scanFile(
                                context,
                                arrayOf(destFile.absolutePath),
                                null
                            ) { _, _ -> }


                        }


                    }
                }

            }
        }


    }

    /**
     * Same handling as whatsAppObserver, using the GBWhatsApp folder under the storage root both
     * as the watch path and as the copy source.
     */
    val gbWhatsAppObserver: FileObserver = object : FileObserver(
        File(
            Environment.getExternalStorageDirectory(),
            "GBWhatsApp${File.separator}Media${File.separator}.Statuses"
        ).toString(),
        FileObserver.ALL_EVENTS
    ) {
        override fun onEvent(i: Int, str: String?) {

            if ((str != null) && (str != "")) {


                if ((((i == 4) || (i == 8)) || (i == 128)) || (i == 256)) {

                    if (settings.isStatusNotificationEnabled()) {
                        (if (str.endsWith("mp4")) {
                            showStatusNotification(1)
                        } else {
                            showStatusNotification(0)
                        })

                    }

                    if (settings.isAutoSaveEnabled()) {

                        val sourceFile =
                            File(
                                Environment.getExternalStorageDirectory(),
                                "/GBWhatsApp/Media/.Statuses/$str"
                            )
                        val destFile =
                            File(
                                Environment.getExternalStorageDirectory(),
                                "/Status Saver/WhatsApp Status/$str"
                            )

                        try {
                            if ((i == 8 || !destFile.exists()) && sourceFile.exists()) sourceFile.copyTo(destFile, true)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        MediaScannerConnection.scanFile(
                            context,
                            arrayOf(destFile.absolutePath),
                            null
                        ) { _, _ -> }


                    }


                }
            }
        }


    }

    /**
     * Only the folder with the literal 0 segment below parallel_intl is watched; the copy source
     * repeats that exact path.
     */
    val parallelIntlObserver: FileObserver = object : FileObserver(
        File(
            Environment.getExternalStorageDirectory(),
            "parallel_intl${File.separator}0${File.separator}WhatsApp${File.separator}Media${File.separator}.Statuses"
        ).toString(),

        FileObserver.ALL_EVENTS
    ) {
        override fun onEvent(i: Int, str: String?) {

            if ((str != null) && (str != "")) {

                if ((((i == 4) || (i == 8)) || (i == 128)) || (i == 256)) {


                    if (settings.isStatusNotificationEnabled()) {
                        (if (str.endsWith("mp4")) {
                            showStatusNotification(1)
                        } else {
                            showStatusNotification(0)
                        })

                    }

                    if (settings.isAutoSaveEnabled()) {


                        val sourceFile =
                            File(
                                Environment.getExternalStorageDirectory(),
                                "/parallel_intl/0/WhatsApp/Media/.Statuses/$str"
                            )
                        val destFile =
                            File(
                                Environment.getExternalStorageDirectory(),
                                "/Status Saver/WhatsApp Status/$str"
                            )

                        try {
                            if ((i == 8 || !destFile.exists()) && sourceFile.exists()) sourceFile.copyTo(destFile, true)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        MediaScannerConnection.scanFile(
                            context,
                            arrayOf(destFile.absolutePath),
                            null
                        ) { _, _ -> }


                    }


                }
            }
        }


    }

    /**
     * Same as parallelIntlObserver, but for the business folder under the same 0 segment.
     */
    val parallelIntlBusinessObserver: FileObserver = object : FileObserver(
        File(
            Environment.getExternalStorageDirectory(),
            "parallel_intl${File.separator}0${File.separator}WhatsApp Business${File.separator}Media${File.separator}.Statuses"
        ).toString(),
        FileObserver.ALL_EVENTS
    ) {
        override fun onEvent(i: Int, str: String?) {

            if ((str != null) && (str != "")) {


                if ((((i == 4) || (i == 8)) || (i == 128)) || (i == 256)) {


                    if (settings.isStatusNotificationEnabled()) {
                        (if (str.endsWith("mp4")) {
                            showStatusNotification(1)
                        } else {
                            showStatusNotification(0)
                        })

                    }

                    if (settings.isAutoSaveEnabled()) {

                        val sourceFile =
                            File(
                                Environment.getExternalStorageDirectory(),
                                "/parallel_intl/0/WhatsApp Business/Media/.Statuses/$str"
                            )
                        val destFile =
                            File(
                                Environment.getExternalStorageDirectory(),
                                "/Status Saver/WhatsApp Status/$str"
                            )

                        try {
                            if ((i == 8 || !destFile.exists()) && sourceFile.exists()) sourceFile.copyTo(destFile, true)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        MediaScannerConnection.scanFile(
                            context,
                            arrayOf(destFile.absolutePath),
                            null
                        ) { _, _ -> }


                    }


                }
            }
        }


    }


    /**
     * Called from the event paths of all seven observers, on the observer thread. It flips a
     * stored flag, then posts a notification whose text and tap target depend on fileIs.
     */
    fun showStatusNotification(fileIs: Int) {
        // Both calls negate the value that was stored before this method ran, so the posted value
        // and the saved value match: a stored false gives true to both. If getBoolean returns
        // null, the !! throws a NullPointerException, and the calling onEvent does not catch it.
        settings.statusServiceFlag.postValue(
            !settings.getBoolean("status_service_flag")!!
        )
        settings.putBoolean(
            "status_service_flag",
            !settings.getBoolean("status_service_flag")!!
        )

        // The extras tab = true and flag = fileIs go to the activity with the tap.
        val intent = Intent(context, StatusActivity::class.java)
        intent.putExtra("tab", true)
        intent.putExtra("flag", fileIs)

        // Request code 1 with FLAG_UPDATE_CURRENT reuses one pending intent and overwrites its
        // extras. After a video event and then an image event, a tap carries flag 0.
        val pendingIntent = PendingIntent.getActivity(
            context,
            1,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )


        // Uses a channel separate from the foreground one; below API 26 the id string is ignored.
        val id: String
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            id = createNotificationChannel4(
                "status_notification",
                "My Background Status notification",
                NotificationManager.IMPORTANCE_LOW
            )
        } else {
            id = "status_service"
        }


        // Only 1 selects the video text; 0 or any other value gives the image text.
        val message: String = if (fileIs == 1) {
            "New video status is available,Tap here to view."
        } else {
            "New image status is available,Tap here to view."
        }
        val notification =
            NotificationCompat.Builder(this, id)
                .run {
                    setContentTitle(context.getString(R.string.status_saver))
                    setContentText(message)
                    setColor(ContextCompat.getColor(applicationContext, R.color.colorPrimary))
                    setSmallIcon(R.drawable.status_saver_notification_icon)
                    setPriority(NotificationCompat.PRIORITY_LOW)
                    setContentIntent(pendingIntent)

                    // Auto-cancel removes the notification once it is tapped.
                    setAutoCancel(true)

                    build()
                }

        val manager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The fixed id 122 makes each new notification replace the last one, so a burst of
        // statuses leaves one entry showing the latest type. It differs from the foreground id 2,
        // so the ongoing notification is not overwritten.
        manager.notify(122, notification)


    }


}
