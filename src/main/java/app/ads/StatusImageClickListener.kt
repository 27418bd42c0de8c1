/*
 * Handles three buttons of the image viewer, chosen by mode. Mode 0 wires up and shows the
 * activity's share dialog, mode 1 saves the image on the current pager page, and any other value
 * dismisses the swipe hint. Each mode 0 click builds fresh share, open and download tasks and
 * gives each one, with the dialog, to a listener on one of the dialog's three text views.
 * Exceptions in modes 0 and 1 are caught, but the hint branch has no guard.
 */
package app.ads

import android.view.View
import android.widget.TextView
import app.ads2.RemoveDialogClickListener
import app.ads2.ShareDialogClickListener
import app.ads2.UndeleteDialogClickListener
import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.sdk30.activities.StatusListImagesActivitySDK30
import statussaver.deleted.messages.savevidieos.ui.statusimagelist.StatusImageViewPager

class StatusImageClickListener(val activity: StatusListImagesActivitySDK30, val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val activity = activity
                StatusListImagesActivitySDK30.ZERO
                try {
            // If directShareDialog is null, the !! throws here and the outer catch swallows it, so
            // no dialog appears and nothing is logged.
            val shareDialog = activity.directShareDialog!!
            val shareTask = ImageShareTask(activity)
            val openTask = ImageOpenTask(activity)
            val downloadTask = ImageDownloadTask(activity)

            val tvWhatsapp = shareDialog.findViewById<TextView>(R.id.whatsapp)
            val tvWhatsappBusiness = shareDialog.findViewById<TextView>(R.id.whatsapp_biz)
            val tvOther = shareDialog.findViewById<TextView>(R.id.other)

            // All three dialog listeners get mode 1 and the same dialog instance, so each one can
            // act on its task and also reach the dialog.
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
            // The transparent background is best-effort: a null window is only logged, and the
            // dialog is still shown.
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
                StatusListImagesActivitySDK30.ZERO

                try {
            // The image saved is the entry in activity.statusImages at the pager's current index,
            // so pager order must match that list; a bad index is caught and logged.
            val viewPager = activity.findViewById<StatusImageViewPager>(R.id.viewpager_images)
            activity.saveImageFile(activity.statusImages[viewPager.currentItem].uri)
        } catch (e: Exception) {
            e.printStackTrace()
        }
            }
            else -> {
                val activity = activity
                StatusListImagesActivitySDK30.ZERO

                activity.viewModel.onSwipeHintDismissed()
        // The view model hears of the dismissal before the dialog closes; a null swipeHintDialog
        // throws out of onClick here.
        activity.swipeHintDialog!!.dismiss()
            }
        }
    }

}
