/*
 * Handles taps and long presses on message rows. Positions outside the message list are ignored.
 * In selection mode a tap toggles the row in the adapter's selectedPositions, updates the count
 * and rebinds. A tap outside selection mode opens a dialog to copy, delete or undelete the
 * message. A long press starts selection mode with that row selected and swaps the header for the
 * bulk-action controls.
 */
package messagelist

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.ads2.RecyclerClickListener
import app.ads2.RemoveDialogClickListener
import app.ads2.ShareDialogClickListener
import app.ads2.UndeleteDialogClickListener
import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.ui.messageslist.MessagesListActivity

class MessageItemClickListener(private val activity: MessagesListActivity) :
    RecyclerClickListener.OnItemClickListener {
    override fun onItemClick(view: View?, position: Int) {
        // Rejects NO_POSITION and any index stale after the list shrank.
        if(position > -1 && position < activity.adapter.messages.size){
        if (activity.selectionMode) {
            // Edit: remove or add selection
            if (activity.adapter.selectedPositions.contains(position)) {
                // On a MutableList<Int>, remove takes an element, so this removes the value equal
                // to position, not the entry at that index.
                activity.adapter!!.selectedPositions.remove(position)

                // Deselecting the last row ends selection mode, and the next tap opens the dialog
                // again.
                if (activity.adapter.selectedPositions.size == 0) {
                    activity.selectionMode = false
                }
            } else
                activity.adapter!!.selectedPositions.add(position)

            activity.updateSelectionCount(activity.adapter.selectedPositions.size)

            // Rebinds every row so each selection overlay matches selectedPositions.
            activity.adapter.notifyDataSetChanged()

        } else {
            // A null view throws here.
            val dialog = Dialog(view!!.context)
            dialog.setContentView(R.layout.delete_copy_dialog_layout)

            // Read once when the dialog opens. It decides whether delete or undelete is offered.
            val deleted = activity.adapter.messages[position].deleted

            // These lambdas index messages[position] when clicked, so they act on whatever item
            // sits at that position then.
            val copyAction = {
                val clipboard = view!!.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                val clip = ClipData.newPlainText("Copied Text", activity.adapter.messages[position].text)
                clipboard!!.setPrimaryClip(clip)

                Toast.makeText(view.context, "copied", Toast.LENGTH_SHORT).show()
            }

            // Persists the flag through the repository and also sets it in memory, so the row
            // turns the deleted colour without reloading.
            val deleteAction = {
                activity.viewModel.repository.markDeleted(activity.adapter.messages[position]!!.id, deleted = true, isMsg = true)
                activity.adapter.messages[position].deleted = true
                activity.adapter.notifyDataSetChanged()
            }

            val unDeleteAction = {
                activity.viewModel.repository.markDeleted(activity.adapter.messages[position]!!.id, deleted = false, isMsg = true)
                activity.adapter.messages[position].deleted = false
                activity.adapter.notifyDataSetChanged()
            }

            val text = activity.adapter.messages[position]!!.text

            val txtCopy = dialog.findViewById(R.id.copy_txt) as TextView
            val txtDelete = dialog.findViewById(R.id.delete_txt) as TextView
            val txtUnDelete = dialog.findViewById(R.id.undelete_txt) as TextView
            val txtSticker = dialog.findViewById(R.id.sticker_txt) as TextView


            // Exactly one of delete or undelete stays visible, matching the message's current
            // state.
            if (deleted) {
                txtDelete.visibility = View.GONE
            } else {
                txtUnDelete.visibility = View.GONE
            }

            // The message text is shown in the sticker_txt view.
            txtSticker.text = text
            txtCopy.setOnClickListener(ShareDialogClickListener(copyAction, dialog, 0))
            txtDelete.setOnClickListener(RemoveDialogClickListener(deleteAction, dialog, 0))
            txtUnDelete.setOnClickListener(UndeleteDialogClickListener(unDeleteAction, dialog, 0))
            // If the dialog has no window, the NullPointerException is printed and the dialog
            // still shows with its default background.
            try {
                val window = dialog.window
                window!!.setBackgroundDrawableResource(android.R.color.transparent)
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
            dialog.show()
        }
            }
    }

    override fun onItemLongClick(view: View?, position: Int) {
    if(position > -1 && position < activity.adapter.messages.size) {
        // A long press while already in selection mode does nothing.
        if (!activity.selectionMode) {
            // Start selection mode
            activity.selectionMode = true

            activity.adapter.selectedPositions.add(position)

            activity.updateSelectionCount(activity.adapter.selectedPositions.size)
            activity.adapter.notifyDataSetChanged()
            // Reveals the select-all and delete-all controls and the count, and hides the header.
            activity.findViewById<ImageView>(R.id.select_all).visibility = View.VISIBLE
            activity.findViewById<ImageView>(R.id.delete_all).visibility = View.VISIBLE
            activity.findViewById<TextView>(R.id.selected_txt).visibility = View.VISIBLE
            activity.findViewById<TextView>(R.id.pl_header_txt).visibility = View.GONE
        }}
    }
}
