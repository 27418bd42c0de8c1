package app.privilin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.documentfile.provider.DocumentFile
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import statussaver.deleted.messages.savevidieos.R

/**
 * The status image grid on Android 11+: the image documents of the granted .Statuses folder.
 * selectedPositions holds the adapter positions drawn as selected.
 */
class ImageSelectionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField var items: ArrayList<DocumentFile> = ArrayList()
    @JvmField val selectedPositions: MutableList<Int> = ArrayList()

    /** The same list under the name the savers and the viewer hand-over read. */
    val images: ArrayList<DocumentFile> get() = items

    fun updateItems(list: ArrayList<DocumentFile>) {
        items = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.image_item_layout, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val selected = if (selectedPositions.contains(holder.adapterPosition)) View.VISIBLE else View.GONE
        holder.itemView.findViewById<ImageView>(R.id.selected_icon).visibility = selected
        holder.itemView.findViewById<ImageView>(R.id.gray_bg).visibility = selected
        holder.itemView.findViewById<ImageView>(R.id.video_icon_png).visibility = View.GONE
        Glide.with(holder.itemView.context).load(items[position].uri)
            .into(holder.itemView.findViewById<ImageView>(R.id.imageView))
    }

    override fun getItemCount(): Int = items.size
}
