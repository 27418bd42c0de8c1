/*
 * Feeds the recovered-chats RecyclerView from items, binding each row's text, picture and overlay
 * from the same position. items and selectedPositions are filled from outside and only read here
 * at bind time, so a change shows once the affected rows are rebound.
 */
package albefen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ads2.loadImage
import app.callbacks2.ProgressListener
import models.MessageItem
import statussaver.deleted.messages.savevidieos.R
import java.text.DateFormat
import java.util.Date

/**
 * The recovered chats: picture, name, latest message and its time; selected rows show an overlay.
 * selectionListener hears the selection count.
 */
class MessageAdapter(val selectionListener: ProgressListener) :
    RecyclerView.Adapter<MessageAdapter.ChatViewHolder>() {
    val items: MutableList<MessageItem> = ArrayList()
    /** List indices of the selected chats. */
    val selectedPositions: MutableList<Int> = ArrayList()

    class ChatViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder =
        ChatViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.text_msg_item_layout, parent, false))

    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        val item = items[position]
        val view = holder.itemView
        view.findViewById<TextView>(R.id.chat_name).text = item.name
        view.findViewById<TextView>(R.id.chat_last_msg).text = item.lastMessage
        // item.time is read as epoch milliseconds and formatted with the default locale's short
        // date and short time styles.
        view.findViewById<TextView>(R.id.chat_time).text =
            DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(Date(item.time))
        val picture = view.findViewById<ImageView>(R.id.chat_profile_pic)
        // An empty path sets the placeholder explicitly, because a recycled row would otherwise
        // keep the previous chat's picture.
        if (item.profilePic.isNotEmpty()) {
            loadImage(view.context, item.profilePic, picture)
        } else {
            picture.setImageResource(R.drawable.ic_placeholder)
        }
        // Visibility is set in both directions for the same reason: the overlay must not carry
        // over from the row's last use. Matching is by list position, so selectedPositions must
        // follow any reordering or removal of items.
        view.findViewById<View>(R.id.chat_selection).visibility =
            if (selectedPositions.contains(position)) View.VISIBLE else View.GONE
    }

    override fun getItemCount(): Int = items.size
}
