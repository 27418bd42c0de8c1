package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import statussaver.deleted.messages.savevidieos.R

/** A cell of the status grids (image_item_layout), for StatusListAdapter, LegacyFileAdapter and ImageSelectionAdapter. */
fun createStatusGridCell(parent: ViewGroup): RecyclerView.ViewHolder =
    object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.image_item_layout, parent, false)) {}

/** Draws [model] (a Uri or File) in the cell, the selection marks when [selectedPositions] holds it, the play mark for videos. */
fun bindStatusGridCell(holder: RecyclerView.ViewHolder, model: Any, selectedPositions: List<Int>, video: Boolean) {
    val selected = if (selectedPositions.contains(holder.adapterPosition)) View.VISIBLE else View.GONE
    holder.itemView.findViewById<ImageView>(R.id.selected_icon).visibility = selected
    holder.itemView.findViewById<ImageView>(R.id.gray_bg).visibility = selected
    holder.itemView.findViewById<ImageView>(R.id.video_icon_png).visibility = if (video) View.VISIBLE else View.GONE
    Glide.with(holder.itemView.context).load(model)
        .into(holder.itemView.findViewById<ImageView>(R.id.imageView))
}
