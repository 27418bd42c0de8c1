/*
 * One click listener serves the video viewer's controls, with the action chosen by the kind passed
 * in. Kind 0 wires the three text options of the activity's directShareDialog to dialog click
 * listeners and shows it. Kind 1 saves the video at activity.currentPosition through saveVideo in
 * a coroutine on the activity. Any other kind steps the playing video view through layout sizes
 * derived from the screen size. All the state it reads or writes, such as the dialog, file list,
 * orientation and layout params, lives on the StatusListVideoActivity.
 */
package app.status.list

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ads2.RemoveDialogClickListener
import app.ads2.ShareDialogClickListener
import app.ads2.UndeleteDialogClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.ui.statusvideolist.StatusListVideoActivity

class StatusListClickListener(
    val activity: StatusListVideoActivity,
    val kind: Int,
    ) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val directShareDialog = this.activity.directShareDialog
                    // Any exception while wiring or showing the dialog is swallowed, so the click
                    // then has no visible effect; a null dialog is skipped the same way.
                    try {
                        if (directShareDialog != null) {
                            val firstActionFn = FirstVideoActionFunction(
                                 this.activity
                            )
                            val secondActionFn = SecondVideoActionFunction(
                                this.activity
                             )
                            val shareFn = ShareVideoFunction(
                                activity
                            , v)
                            val secondAction = directShareDialog.findViewById<View>(
                                             R.id.whatsapp
                                        ) as TextView
                            val undeleteOption = directShareDialog.findViewById<View>(
                                             R.id.whatsapp_biz
                                        ) as TextView
                            val shareAction = directShareDialog.findViewById<View>(
                                             R.id.other
                                        ) as TextView
                 // The pairings go by the code, not by the variable names: the view stored as
                 // secondAction runs firstActionFn, undeleteOption runs secondActionFn, and
                 // shareAction runs shareFn. Each listener also receives the dialog and the value
                 // 1.
                 shareAction.setOnClickListener(UndeleteDialogClickListener(shareFn, directShareDialog, 1))
                                             secondAction.setOnClickListener(ShareDialogClickListener(firstActionFn, directShareDialog, 1))
                            undeleteOption.setOnClickListener(RemoveDialogClickListener(secondActionFn, directShareDialog, 1))
                            try {
                                // The window can be null before the dialog is attached, and a
                                // NullPointerException from the !! is caught so the dialog still
                                // shows with its default background.
                                directShareDialog.window!!.setBackgroundDrawableResource(
                                    android.R.color.transparent
                                )
                             } catch (e: NullPointerException) {
                                             e.printStackTrace()
                                         }
                            directShareDialog.show()
                        }
                    } catch (e: Exception) {
                    }
                return
            }
            1 -> {
                try {
                    val videoPath1 = activity.videoFiles
                    // A null videoFiles or an out-of-range currentPosition throws here and is
                    // swallowed below, so nothing is saved.
                    val videoPath = videoPath1!![activity.currentPosition].absolutePath
                    val file = File(videoPath)
                    // activity.launch works because the activity is itself a CoroutineScope;
                    // starting on Main keeps the toast in saveVideo on the UI thread while the
                    // copy runs on IO.
                    activity.launch(Dispatchers.Main) {
                        saveVideo(activity, file)
                    }
                } catch (_: Exception) {
                }
                return
            }
            else -> {
                    val player = activity.player
                    // Resizing happens only while video is playing; with a missing player or
                    // paused video the click is ignored.
                    if (player != null && player.videoView != null && player.videoView!!.isPlaying) {
                        // Cycles the video view through four size presets.
                        when (activity.orientation) {
                            // Example on a 1080x2000 screen: preset 0 gives 1030x1950, 1 gives
                            // 780x1900, 2 gives MATCH_PARENT x 2000, 3 gives 1080x1500, and the
                            // next click returns to preset 0.
                            0 -> {
                                // saveLayoutState runs before every change. layoutParams is
                                // mutated in place and then reassigned to videoView, because
                                // setting the params again makes the view request a new layout.
                                activity.saveLayoutState()
                                // screenWidth and screenHeight must already be set, since the !!
                                // throws if either is null.
                                activity.layoutParams?.width = activity.screenWidth!! - 50
                                activity.layoutParams?.height = activity.screenHeight!! - 50
                                activity.videoView?.layoutParams = activity.layoutParams
                                activity.orientation = 1
                            }
                            1 -> {
                                activity.saveLayoutState()
                                activity.layoutParams?.width = activity.screenWidth!! - 300
                                activity.layoutParams?.height = activity.screenHeight!! - 100
                                activity.videoView?.layoutParams = activity.layoutParams
                                activity.orientation = 2
                            }
                            2 -> {
                                activity.saveLayoutState()
                                activity.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
                                activity.layoutParams?.height = activity.screenHeight!!
                                activity.videoView?.layoutParams = activity.layoutParams
                                activity.orientation = 3
                            }
                            3 -> {
                                activity.saveLayoutState()
                                activity.layoutParams?.width = activity.screenWidth!!
                                activity.layoutParams?.height = activity.screenHeight!! - 500
                                activity.videoView?.layoutParams = activity.layoutParams
                                activity.orientation = 0
                            }
                        }
            }
           }
       }
    }

}
