/*
 * Handles three buttons of the video viewer, chosen by mode. Mode 0 wires up and shows the
 * fullscreen share dialog, mode 1 saves the video at the activity's currentPosition, and any other
 * value steps the player through four sizes. Mode 0 returns early when fullscreenDialog is null,
 * so no tasks are built in that case. The size cycle keeps its state in the activity's
 * layoutOrientation, which goes 0, 1, 2, 3 and back to 0, and it changes anything only while the
 * video is playing.
 */
package app.ads

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ads2.RemoveDialogClickListener
import app.ads2.ShareDialogClickListener
import app.ads2.UndeleteDialogClickListener
import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.sdk30.activities.StatusListVideoActivitySDK30

class StatusVideoClickListener(val activity: StatusListVideoActivitySDK30, val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val activity = activity
                StatusListVideoActivitySDK30.REQUEST_NONE

                // The early return comes before the try, so a missing dialog ends the click
                // quietly without building the three tasks.
                val shareDialog = activity.fullscreenDialog ?: return
        try {
            val shareTask = VideoShareTask(activity)
            val openTask = VideoOpenTask(activity)
            val downloadTask = VideoDownloadTask(activity)

            val tvWhatsapp = shareDialog.findViewById<TextView>(R.id.whatsapp)
            val tvWhatsappBusiness = shareDialog.findViewById<TextView>(R.id.whatsapp_biz)
            val tvOther = shareDialog.findViewById<TextView>(R.id.other)

            // Each dialog listener gets its own task and the same dialog, all in mode 1, the same
            // wiring the image viewer uses.
            tvWhatsapp.setOnClickListener(ShareDialogClickListener(shareTask, shareDialog, 1))
            tvWhatsappBusiness.setOnClickListener(
                RemoveDialogClickListener(
                    openTask,
                    shareDialog,
                    1
                )
            )
            tvOther.setOnClickListener(
                UndeleteDialogClickListener(
                    downloadTask,
                    shareDialog,
                    1
                )
            )
            try {
                shareDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
            } catch (npe: NullPointerException) {
                npe.printStackTrace()
            }
            shareDialog.show()
        } catch (e: Exception) {

        }
            }
            1 -> {
                val activity = activity
                StatusListVideoActivitySDK30.REQUEST_NONE
                try {
            // A null videoList or an out-of-range currentPosition both throw here, and the empty
            // catch drops the failure without logging it.
            val videoPath = activity.videoList!![activity.currentPosition].uri
            activity.saveVideoFile(videoPath)
        } catch (e: Exception) {
        }
            }

            else -> {
                val activity = activity
                StatusListVideoActivitySDK30.REQUEST_NONE

                activity.run {
            // A null controller or video view counts as not playing, so the click does nothing. A
            // layoutOrientation outside 0 to 3 matches no branch and keeps its value.
            if(playerController?.videoView?.isPlaying == true){
                when(layoutOrientation){
                    0 -> {
                        // updateScreenSize runs at the start of each step so the !! reads of
                        // screenWidth and screenHeight use fresh values.
                        updateScreenSize()
                        // Worked example on a 1080 by 2340 screen: step 0 gives 1030 by 2290, step
                        // 1 gives 780 by 2240, step 2 gives full width by 2340, and step 3 gives
                        // 1080 by 1840.
                        videoLayoutParams?.width = screenWidth!! - 50
                        videoLayoutParams?.height = screenHeight!! - 50
                        layoutOrientation += 1
                    }
                    1 -> {
                        updateScreenSize()
                        videoLayoutParams?.width = screenWidth!! - 300
                        videoLayoutParams?.height = screenHeight!! - 100
                        layoutOrientation += 1
                    }

                    2 -> {
                        updateScreenSize()
                        videoLayoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
                        videoLayoutParams?.height = screenHeight!!
                        layoutOrientation += 1
                    }

                    3 -> {
                        updateScreenSize()
                        videoLayoutParams?.width = screenWidth!!
                        videoLayoutParams?.height = screenHeight!! - 500
                        // Step 3 resets the counter, so the next click while playing goes back to
                        // the step 0 size.
                        layoutOrientation = 0
                    }
                }
            }
        }

            }
        }
    }
}
