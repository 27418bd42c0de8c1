package status

import adapters.bindStatusGridCell
import adapters.createStatusGridCell
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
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
        createStatusGridCell(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        bindStatusGridCell(holder, items[position], selectedPositions, true)

    override fun getItemCount(): Int = items.size
}
