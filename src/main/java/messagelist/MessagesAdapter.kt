/*
 * Binds message entities to rows of a RecyclerView. messages and selectedPositions are public
 * fields that the click listener changes before calling notifyDataSetChanged. Each bind looks up
 * the row's views, shows the selection overlay if its layout position is selected, and formats the
 * time relative to now. It also colours the background by the deleted flag and sets the text.
 */
package messagelist

import android.view.LayoutInflater.from
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import database.MessageEntity
import statussaver.deleted.messages.savevidieos.R
import java.text.DateFormat
import java.util.Date

class MessagesAdapter: RecyclerView.Adapter<MessagesAdapter.MessageViewHolder>()
{
    @JvmField
    var messages = mutableListOf<MessageEntity>()
     @JvmField
     var selectedPositions = mutableListOf<Int>()

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {

        val item = messages[position]
        val txtTitle = holder.itemView.findViewById<View>(R.id.msg_list_item_txt) as TextView
        val item_layout = holder.itemView.findViewById<View>(R.id.msg_layout) as ConstraintLayout
        val selectionView = holder.itemView.findViewById<View>(R.id.selection_view1)

        val txtTime = holder.itemView.findViewById<View>(R.id.msg_time) as TextView


        // Checks layoutPosition, not the position parameter, against the selected indices.
        if (selectedPositions.contains(holder.layoutPosition)) {
            selectionView.visibility = View.VISIBLE
        } else
            selectionView.visibility = View.GONE


        val date = Date(item.timestamp)
        val now = Date(System.currentTimeMillis())
        // Integer division by one hour in milliseconds. A 100,800,000 ms gap is 28 hours, which
        // shows "Yesterday". Gaps up to 24 hours, and future timestamps with a negative result,
        // fall to the time-only branch.
        val hours = (now.time - date.time)/3600000

        if (hours in 25..48) {
            txtTime.text = "Yesterday"

        } else if (hours > 48) {
            // Over 48 hours shows the short date and time in the default locale.
            txtTime.text = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(Date(item.timestamp))
        } else {
            txtTime.text = DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(item.timestamp))
        }

        // Both branches set a colour, so a recycled row never keeps the previous item's
        // background.
        if (item.deleted)
            item_layout.setBackgroundColor(item_layout.context.resources.getColor(R.color.deleted_color))
        else
            item_layout.setBackgroundColor(item_layout.context.resources.getColor(R.color.white))

        txtTitle.text = item.text
    }

    /**
     * Inflates without attaching, because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        return MessageViewHolder(
            from(parent.context)
                .inflate(R.layout.msg_list_item_layout, parent, false)
        )
    }

    /**
     * Holds no view references, so onBindViewHolder calls findViewById on every bind.
     */
    inner class MessageViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int {
        return messages.size
    }
}
