package adapters

import android.view.ViewGroup
import androidx.documentfile.provider.DocumentFile
import androidx.recyclerview.widget.RecyclerView

/**
 * The status video grid on Android 11+: the video documents of the granted .Statuses folder, each
 * cell a frame of the video with the play mark. selectedPositions holds the positions drawn as
 * selected.
 */
class StatusListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: ArrayList<DocumentFile> = ArrayList()
    val selectedPositions: MutableList<Int> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        createStatusGridCell(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        bindStatusGridCell(holder, items[position].uri, selectedPositions, true)

    override fun getItemCount(): Int = items.size
}
