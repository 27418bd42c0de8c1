/*
 * Handles three kinds of click on the status image screen, chosen by the type given at
 * construction. Type 0 wires up and shows the share dialog, type 1 saves the image on the pager's
 * current page, and any other value records and closes the swipe hint dialog. Each branch reads
 * state held by the activity, so the matching dialog or pager must exist before a click arrives.
 */
package app.gallery

import android.view.View
import android.widget.TextView
import app.ads2.RemoveDialogClickListener
import app.ads2.ShareDialogClickListener
import app.ads2.UndeleteDialogClickListener
import java.io.File
import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.ui.statusimagelist.StatusImageViewPager
import statussaver.deleted.messages.savevidieos.ui.statusimagelist.StatusListImagesActivity

class DialogClickListener(
    val activity: StatusListImagesActivity,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                try {
                    // Each of the three option views gets a listener that runs share, save or copy
                    // on the activity, bound to this dialog with the same code 1. These listeners
                    // are set again on every click.
                    val dialogView = activity.shareDialog!!

                    val share = { StatusListImagesActivity.share(activity) }
                    val save = { StatusListImagesActivity.save(activity) }
                    val copy = { StatusListImagesActivity.copy(activity) }

                    val whatsappTextView = dialogView.findViewById<View>(R.id.whatsapp) as TextView
                    val whatsappBusinessTextView = dialogView.findViewById<View>(R.id.whatsapp_biz) as TextView
                    val otherTextView = dialogView.findViewById<View>(R.id.other) as TextView

                    whatsappTextView.setOnClickListener(ShareDialogClickListener(share, dialogView, 1))
                    whatsappBusinessTextView.setOnClickListener(RemoveDialogClickListener(save, dialogView, 1))
                    otherTextView.setOnClickListener(UndeleteDialogClickListener(copy, dialogView, 1))

                    try {
                        // A dialog without a window only loses its transparent background and is
                        // still shown.
                        dialogView.window!!.setBackgroundDrawableResource(android.R.color.transparent)
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                    }

                    dialogView.show()

                } catch (e: Exception) { }
            }

            1 -> {
                try {
                    val viewPager = activity.findViewById<StatusImageViewPager>(R.id.viewpager_images)
                    // The pager's current item indexes imageFiles directly, so both must keep the
                    // same order. An out-of-range index is caught and logged.
                    val filePath = activity.imageFiles[viewPager.currentItem].absolutePath
                    if (filePath != "") {
                        activity.saveImage(File(filePath))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                // The view model is told before the dialog closes. A missing dialog throws here,
                // because this branch has no catch.
                activity.adsViewModel.onSwipeHintDismissed()
                activity.swipeHintDialog!!.dismiss()
            }
        }
    }
}
