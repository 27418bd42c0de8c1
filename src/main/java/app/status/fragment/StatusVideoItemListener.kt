/*
 * Handles taps and long presses on the status video grid, switching between a selection mode and
 * opening a video player. A long press outside selection mode sets fragment.initialLoadDone, marks
 * the pressed item in the adapter's selectedPositions and calls onSelectionStarted on
 * StatusActivity. Later taps toggle items and report the new count, and removing the last one
 * clears the flag so taps open videos again. On API 30 and above the fragment's statusListAdapter,
 * whose items carry a uri, is used; below it the legacyFileAdapter of File objects is used, and
 * the two branches mirror each other.
 */
package app.status.fragment

import android.content.Intent
import android.os.Build
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ads2.RecyclerClickListener
import statussaver.deleted.messages.savevidieos.sdk30.activities.StatusListVideoActivitySDK30
import statussaver.deleted.messages.savevidieos.ui.statussaver.statusmainActivity.StatusActivity
import statussaver.deleted.messages.savevidieos.ui.statussaver.statusvideofragment.StatusVideoFragment
import statussaver.deleted.messages.savevidieos.ui.statusvideolist.StatusListVideoActivity
import statussaver.deleted.messages.savevidieos.utils.MemoryCache

class StatusVideoItemListener(
    val fragment: StatusVideoFragment
) : RecyclerClickListener.OnItemClickListener {

    // In selection mode a tap toggles the item, otherwise it opens the video player.
    override fun onItemClick(view: View, position: Int) {
        // initialLoadDone acts as the selection-mode flag here: onItemLongClick sets it, and this
        // method clears it once the selection becomes empty.
        if (fragment.initialLoadDone) {
            val adapter: RecyclerView.Adapter<*>
            if (Build.VERSION.SDK_INT >= 30) {
                val statusAdapter = fragment.statusListAdapter
                // A tap on an already-selected index unselects it; e.g. with {2, 5} selected,
                // tapping 5 leaves {2}, and tapping 2 then leaves {} and ends selection mode.
                if (statusAdapter.selectedPositions.contains(position)) {
                    statusAdapter.selectedPositions.remove(position)
                    if (statusAdapter.selectedPositions.size == 0) {
                        fragment.initialLoadDone = false
                    }
                } else if (position > -1 && position < statusAdapter.items.size) {
                    statusAdapter.selectedPositions.add(position)
                }
                (fragment.context as StatusActivity).updateSelectionCount(statusAdapter.selectedPositions.size)
                adapter = statusAdapter
            } else {
                val legacyAdapter = fragment.legacyFileAdapter
                if (legacyAdapter.selectedPositions.contains(position)) {
                    legacyAdapter.selectedPositions.remove(position)
                    if (legacyAdapter.selectedPositions.size == 0) {
                        fragment.initialLoadDone = false
                    }
                } else if (position > -1 && position < legacyAdapter.files.size) {
                    legacyAdapter.selectedPositions.add(position)
                }
                (fragment.context as StatusActivity).updateSelectionCount(legacyAdapter.selectedPositions.size)
                adapter = legacyAdapter
            }
            // Rebinds only the tapped row so its selected look matches the set; both branches
            // reach this call through the shared adapter type.
            adapter.notifyItemChanged(position)
        } else {
            if (Build.VERSION.SDK_INT >= 30) {
                val adapter = fragment.statusListAdapter
                if (position > -1 && position < adapter.items.size) {
                    val uri = adapter.items[position].uri
                    if (uri.path != "") {
                        val intent = Intent(
                            fragment.context!!,
                            StatusListVideoActivitySDK30::class.java
                        )
                        // The whole adapter list goes to MemoryCache and only the tapped index
                        // travels as the "position" extra, so the player receives the full list
                        // along with where to start.
                        MemoryCache.getInstance().setWaUrisStatusVids(adapter.items)
                        intent.putExtra("position", position)
                        intent.putExtra("isFromGallery", false)
                        fragment.context!!.startActivity(intent)
                    }
                }
            } else {
                val adapter = fragment.legacyFileAdapter
                if (position > -1 && position < adapter.files.size) {
                    val fileObj = adapter.files[position]
                    if (fileObj.absolutePath != "") {
                        val intent = Intent(
                            fragment.context!!,
                            StatusListVideoActivity::class.java
                        )
                        // Same hand-off as the API 30 branch, but with the File list and the
                        // player activity for older versions.
                        MemoryCache.getInstance().setWafilesStatusVids(adapter.files)
                        intent.putExtra("position", position)
                        intent.putExtra("isFromGallery", false)
                        fragment.context!!.startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * Does nothing while selection mode is already on; onSelectionStarted is still called when the
     * position fails the bound check, which leaves selection mode on with nothing selected.
     */
    override fun onItemLongClick(view: View, position: Int) {
        if (!fragment.initialLoadDone) {
            fragment.initialLoadDone = true
            if (Build.VERSION.SDK_INT >= 30) {
                if (position > -1 && position < fragment.statusListAdapter.items.size) {
                    val adapter = fragment.statusListAdapter
                    adapter.selectedPositions.add(position)
                    adapter.notifyItemChanged(position)
                }
            } else {
                if (position > -1 && position < fragment.legacyFileAdapter.files.size) {
                    val adapter = fragment.legacyFileAdapter
                    adapter.selectedPositions.add(position)
                    adapter.notifyItemChanged(position)
                }
            }
            (fragment.context as StatusActivity).onSelectionStarted()
        }
    }

}
