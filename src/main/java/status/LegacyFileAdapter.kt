package status

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import statussaver.deleted.messages.savevidieos.R
import java.io.File

/**
 * The status video grid below Android 11: the .mp4 files of the .Statuses folder, each cell a
 * frame of the video with the play mark. selectedPositions holds the positions drawn as selected.
 */
class LegacyFileAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items: ArrayList<File> = ArrayList()

    /** The same list under the name the savers and the player hand-over read. */
    val files: ArrayList<File> get() = items
    val selectedPositions: MutableList<Int> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.image_item_layout, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val selected = if (selectedPositions.contains(holder.adapterPosition)) View.VISIBLE else View.GONE
        holder.itemView.findViewById<ImageView>(R.id.selected_icon).visibility = selected
        holder.itemView.findViewById<ImageView>(R.id.gray_bg).visibility = selected
        holder.itemView.findViewById<ImageView>(R.id.video_icon_png).visibility = View.VISIBLE
        Glide.with(holder.itemView.context).load(items[position])
            .into(holder.itemView.findViewById<ImageView>(R.id.imageView))
    }

    override fun getItemCount(): Int = items.size
}
