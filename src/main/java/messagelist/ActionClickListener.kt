/*
 * Click handler for the message list's header buttons. Kind 0 returns at once after the back
 * press, so it never opens the dialog. Every other kind, not only 1, builds a confirmation dialog.
 * The dialog hands the real work to ConfirmDialogClickListener and DialogClickListener, each given
 * the activity.
 */
package messagelist

import android.app.AlertDialog
import android.view.View
import app.ui.ConfirmDialogClickListener
import app.ui.DialogClickListener
import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.ui.messageslist.MessagesListActivity

/**
 * MessagesListActivity's header buttons: kind 0 is back, kind 1 asks before deleting the
 * selected messages (Delete deletes them, Cancel clears the selection).
 */
class ActionClickListener(private val activity: MessagesListActivity, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        if (kind == 0) {
            activity.onBackPressed()
            return
        }
        // The dialog's own buttons close it, and what Delete and Cancel change is done by the two
        // listeners.
        AlertDialog.Builder(activity)
            .setTitle(activity.getString(R.string.delete))
            .setMessage("Do you want to Delete the selected messages?")
            .setPositiveButton(activity.getString(R.string.delete), ConfirmDialogClickListener(activity))
            .setNegativeButton(activity.getString(R.string.cancel), DialogClickListener(activity))
            .create()
            .show()
    }
}
