package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.documentfile.provider.DocumentFile
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import statussaver.deleted.messages.savevidieos.R

/**
 * The status video grid on Android 11+: the video documents of the granted .Statuses folder, each
 * cell a frame of the video with the play mark. selectedPositions holds the positions drawn as
 * selected.
 */
class StatusListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: ArrayList<DocumentFile> = ArrayList()
    val selectedPositions: MutableList<Int> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.image_item_layout, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val selected = if (selectedPositions.contains(holder.adapterPosition)) View.VISIBLE else View.GONE
        holder.itemView.findViewById<ImageView>(R.id.selected_icon).visibility = selected
        holder.itemView.findViewById<ImageView>(R.id.gray_bg).visibility = selected
        holder.itemView.findViewById<ImageView>(R.id.video_icon_png).visibility = View.VISIBLE
        Glide.with(holder.itemView.context).load(items[position].uri)
            .into(holder.itemView.findViewById<ImageView>(R.id.imageView))
    }

    override fun getItemCount(): Int = items.size
}
