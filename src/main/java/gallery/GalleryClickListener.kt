/*
 * Handles one click on the image gallery screen, with the behavior fixed by the action code given
 * at construction. Code 1 saves the image the pager currently shows. Code 0 wires the three
 * buttons of the activity's share dialog and shows it. Any other value closes the hint dialog. All
 * state it reads lives on the GalleryListImagesActivity passed in, so imageFiles, shareDialog or
 * hintDialog must already be set before the matching click arrives.
 */
package gallery

import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.ads2.RemoveDialogClickListener
import app.ads2.ShareDialogClickListener
import app.ads2.UndeleteDialogClickListener
import java.io.File
import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.ui.statusimagelist.StatusImageViewPager
import statussaver.deleted.messages.savevidieos.ui.watoolbox.gallery.GalleryListImagesActivity

/**
 * The action code never changes, so each button needs its own listener built with its own code.
 */
class GalleryClickListener (private val activity:GalleryListImagesActivity, private val action:Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when(action){
            1-> {
                try {
                    // currentItem indexes imageFiles, so the list must line up with the pager's
                    // pages. A null list or bad index is caught and reported to the user, and
                    // nothing is saved.
                    if (activity.imageFiles!![activity.findViewById<StatusImageViewPager>(R.id.viewpager_images).currentItem].absolutePath != "") {
                        activity.saveToStatusFolder(File(activity.imageFiles!![activity.findViewById<StatusImageViewPager>(R.id.viewpager_images).currentItem].absolutePath))
                    }
                } catch (error: Exception) {
                    error.printStackTrace()
                    Toast.makeText(activity, "Could not save image", Toast.LENGTH_SHORT).show()
                }
            }
            0-> {
                try {
                    // The !! turns a missing dialog into an exception that the outer catch prints
                    // and swallows, so the click then does nothing visible.
                    val dialog=activity.shareDialog!!
                    val shareAction=CurrentImageCheck(activity)
                    val deleteCallback=ImageDeleteCallback(activity)
                    val deleteAction=ImageDeleteAction(activity)
                    // Listeners are set again on every click and replace the previous ones, so
                    // each showing gets freshly built action objects for the current activity
                    // state.
                    val whatsappButton=dialog.findViewById<View>(R.id.whatsapp) as TextView
                    val biznessWhatsapp=dialog.findViewById<View>(R.id.whatsapp_biz) as TextView
                    val otherWhatsapp=dialog.findViewById<View>(R.id.other) as TextView

                    whatsappButton.setOnClickListener(ShareDialogClickListener(shareAction,dialog,1))
                    biznessWhatsapp.setOnClickListener(RemoveDialogClickListener(deleteCallback,dialog,1))
                    otherWhatsapp.setOnClickListener(UndeleteDialogClickListener(deleteAction,dialog,1))

                    try {
                        // If window is null, the NullPointerException is caught here on its own so
                        // dialog.show() below still runs.
                        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
                    } catch (e : NullPointerException) {
                        e.printStackTrace()
                    }

                    dialog.show()
                }catch (error:Exception){
                    error.printStackTrace()
                }
            }
            else-> {
                // The premium state is told first and the dialog is dismissed after it. A null
                // hintDialog throws here, and nothing catches it.
                activity.premiumState.onHintClosed()
                activity.hintDialog!!.dismiss()
            }
        }
    }
}
