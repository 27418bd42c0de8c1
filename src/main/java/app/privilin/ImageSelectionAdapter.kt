package app.privilin

import adapters.bindStatusGridCell
import adapters.createStatusGridCell
import android.view.ViewGroup
import androidx.documentfile.provider.DocumentFile
import androidx.recyclerview.widget.RecyclerView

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
        createStatusGridCell(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        bindStatusGridCell(holder, items[position].uri, selectedPositions, false)

    override fun getItemCount(): Int = items.size
}
