/*
 * Keeps its own copy of the packs and shows one row per pack; updateAdapter swaps the whole list
 * and redraws every row, and a row's tap reaches the hosting screen through the view's context.
 */
package statussaver.deleted.messages.savevidieos.ui.stickerlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.models.stickers.StickersPacksListItem
import statussaver.deleted.messages.savevidieos.ui.stickers.WAStickersActivity

/**
 * The catalog's packs on the single-list sticker screen (name and publisher); a tap downloads the
 * pack through the screen.
 */
class StickersAdapter : RecyclerView.Adapter<StickersAdapter.PackHolder>() {
    /**
     * A copy owned here, so later changes to the caller's list are not seen until the next
     * updateAdapter call.
     */
    private val packs = ArrayList<StickersPacksListItem>()

    /**
     * An empty list clears every row; the whole-set notify redraws all rows rather than animating
     * single changes.
     */
    fun updateAdapter(list: List<StickersPacksListItem>) {
        packs.clear()
        packs.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = packs.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PackHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.layout_stickers_rv_item_sub, parent, false)
    )

    override fun onBindViewHolder(holder: PackHolder, position: Int) {
        val pack = packs[position]
        holder.name.text = pack.sticker_pack_name
        holder.publisher.text = pack.publisher
        // When the row's context is not a WAStickersActivity, the safe cast gives null and the tap
        // does nothing.
        holder.itemView.setOnClickListener {
            (it.context as? WAStickersActivity)?.downloadStickerPack(pack)
        }
    }

    class PackHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvStickersName)
        val publisher: TextView = view.findViewById(R.id.tvPackName)
    }
}
