/*
 * Handles a click on the video gallery screen, with the behavior chosen by the action code given
 * at construction. Code 1 copies the video at the activity's current position into a fixed folder
 * on external storage. Code 0 wires and shows the activity's share dialog. Any other value steps
 * the player's size through a four-state cycle. The copy runs in a coroutine on the activity's
 * scope: the file work happens on Dispatchers.IO, then the media scan and the toast run on Main.
 * The outcome text travels through activity.currentPath, which the IO block writes and the Main
 * block reads after await.
 */
package gallery

import android.media.MediaScannerConnection
import android.os.Environment
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import app.ads2.RemoveDialogClickListener
import app.ads2.ShareDialogClickListener
import app.ads2.UndeleteDialogClickListener
import app.media.VideoGalleryScanListener
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.ui.watoolbox.gallery.GalleryListVideoActivity

class VideoActionClickListener(private val activity: GalleryListVideoActivity, private val action:Int):View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            1 -> {
                try {
                    // The source File is fixed before the coroutine starts, so a later change of
                    // activity.position does not change which video is copied. A null list or bad
                    // position throws here and is dropped silently by the outer catch.
                    val videoToSave: File = File(activity.videoList!![activity.position].file.absolutePath)
                    // launch here is the CoroutineScope extension, so the save job belongs to the
                    // activity's scope and is cancelled with it.
                    activity.launch(Dispatchers.Main) {
                        try {
                            val destFile = async(Dispatchers.IO) {
                                // java.io.File normalises the doubled and trailing separators, so
                                // this names one folder under the external storage root.
                                val sdcard = File(Environment.getExternalStorageDirectory().toString() + "//Status Saver/WhatsApp Status/")
                                if (!sdcard.exists())
                                    sdcard.mkdirs()
                                // The copy keeps the source file name, so saving the same video
                                // twice targets the same destination file.
                                val f = File(sdcard, videoToSave.name)
                                try {
                                    // With overwrite false, copyTo throws when f already exists,
                                    // so the saved_ line is skipped. currentPath keeps
                                    // already_exits; any other failure puts its error text there.
                                    if (f.exists()) {
                                        activity.currentPath=activity.getString(R.string.already_exits)
                                    }
                                    videoToSave.copyTo(f, false)
                                    activity.currentPath=activity.getString(R.string.saved_)
                                } catch (e: Exception) {
                                    e.printStackTrace ()
                                    if (e !is FileAlreadyExistsException) {
                                        activity.currentPath = e.localizedMessage ?: e.toString()
                                    }
                                }
                                // f is returned even when the copy failed, so the scan below still
                                // runs on the expected destination path.
                                f
                            }.await()
                            // Runs on Main after await. scanFile asks the media scanner to index
                            // the destination path and reports completion to
                            // VideoGalleryScanListener.GALLERY_VIDEOS.
                            MediaScannerConnection.scanFile(activity,  arrayOf( destFile.absolutePath  ),  null , VideoGalleryScanListener.GALLERY_VIDEOS)
                            Toast.makeText (activity, activity.currentPath, Toast.LENGTH_SHORT).show ()
                        } catch (e: Exception) {
                            e.printStackTrace ()
                        }
                    }
                } catch (e: Exception) {
                }
            }
            0 -> {
                // A null dialog is checked here instead of being forced with !!, so the click then
                // simply does nothing.
                val dialog = activity.dialog
                if (dialog != null) {
                    try {
                        // The first button is paired with VideoDeleteAction and the second with
                        // VideoShareCallback. The third gets VideoShareAction, the only one that
                        // also receives the clicked view.
                        val shareAction = VideoDeleteAction (activity)
                        val removeAction = VideoShareCallback (activity)
                        val undeleteAction = VideoShareAction (activity,view)
                        val whatsappButton = dialog.findViewById<View> (R.id.whatsapp) as TextView
                        val biznessWhatsapp = dialog.findViewById<View> (R.id.whatsapp_biz) as TextView
                        val otherWhatsapp = dialog.findViewById<View> (R.id.other) as TextView

                        whatsappButton.setOnClickListener (ShareDialogClickListener (shareAction, dialog, 1))
                        biznessWhatsapp.setOnClickListener (RemoveDialogClickListener (removeAction, dialog, 1))
                        otherWhatsapp.setOnClickListener (UndeleteDialogClickListener (undeleteAction, dialog, 1))

                        try {
                            // A null window is caught on its own so show() below still runs.
                            dialog.window!!.setBackgroundDrawableResource (android.R.color.transparent)
                        } catch (e : NullPointerException) {
                            e.printStackTrace ()
                        }

                        dialog.show ()
                    } catch (error : Exception) {
                    }
                }
            }
            else-> {
                // The size changes only while a video is playing; a null player or videoView
                // leaves the layout untouched.
                if (activity.player!=null) {
                    if (activity.player?.videoView!=null) {
                        if (activity.player?.videoView?.isPlaying!!) {
                            // Each click moves lastOrientation one step, through 0, 1, 2, 3 and
                            // back to 0. On a 1080×1920 screen, 0 gives 1030×1870, 1 gives
                            // 780×1820, 2 gives MATCH_PARENT width by 1920, and 3 gives 1080×1420.
                            // Any other value matches no branch and stays as it is. Each branch
                            // calls refreshDisplayMetrics before reading screenWidth and
                            // screenHeight.
                            when (activity.lastOrientation) {

                                0 -> {
                                    activity.refreshDisplayMetrics()
                                    activity.videoLayoutParams?.width = activity.screenWidth!! - 50
                                    activity.videoLayoutParams?.height = activity.screenHeight!! - 50
                                    activity.lastOrientation++
                                }
                                1 -> {
                                    activity.refreshDisplayMetrics()
                                    activity.videoLayoutParams?.width = activity.screenWidth!! - 300
                                    activity.videoLayoutParams?.height = activity.screenHeight!! - 100
                                    activity.lastOrientation++
                                }
                                // Branch 3 comes before 2 in the text, but when matches by value,
                                // so the order has no effect.
                                3 -> {
                                    activity.refreshDisplayMetrics()
                                    activity.videoLayoutParams?.width = activity.screenWidth!!
                                    activity.videoLayoutParams?.height = activity.screenHeight!! -500
                                    activity.lastOrientation = 0
                                }
                                2 -> {
                                    activity.refreshDisplayMetrics()
                                    activity.videoLayoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
                                    activity.videoLayoutParams?.height = activity.screenHeight!!
                                    activity.lastOrientation++
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
