/*
 * Handles taps and long presses on the status image grid of StatusImageFragment, either toggling
 * items in a multi-select mode or opening a full-screen viewer. The fragment's isFetching flag
 * acts as the selection-mode switch: a long press sets it and selects the pressed item, later taps
 * toggle items, and removing the last selected item clears it. On API 30 and above documentAdapter
 * is used, below it fileAdapter, and each branch touches only its own adapter's selectedPositions.
 * Opening the viewer first puts that adapter's image list into the MemoryCache singleton, then
 * starts the activity with the tapped position as an extra.
 */
package app.statussave

import android.content.Intent
import android.os.Build
import android.view.View
import app.ads2.RecyclerClickListener
import statussaver.deleted.messages.savevidieos.sdk30.activities.StatusListImagesActivitySDK30
import statussaver.deleted.messages.savevidieos.ui.statusimagelist.StatusListImagesActivity
import statussaver.deleted.messages.savevidieos.ui.statussaver.statusimagefragment.StatusImageFragment
import statussaver.deleted.messages.savevidieos.ui.statussaver.statusmainActivity.StatusActivity
import statussaver.deleted.messages.savevidieos.utils.MemoryCache

class StatusImageClickListener(
    private val statusFragment: StatusImageFragment
) : RecyclerClickListener.OnItemClickListener {

    override fun onItemClick(view: View, position: Int) {
        // In selection mode a tap toggles the item instead of opening it; with {2, 5} selected,
        // tapping 5 leaves {2} and a count of 1, and tapping 2 then empties the set and leaves
        // selection mode.
        if (statusFragment.isFetching) {
            if (Build.VERSION.SDK_INT >= 30) {
                if (statusFragment.documentAdapter.selectedPositions.contains(position)) {
                    statusFragment.documentAdapter.selectedPositions.remove(position)
                    if (statusFragment.documentAdapter.selectedPositions.size == 0) {
                        statusFragment.isFetching = false
                    }
                } else {
                    statusFragment.documentAdapter.selectedPositions.add(position)
                }
                (statusFragment.context as StatusActivity).updateSelectionCount(
                    statusFragment.documentAdapter.selectedPositions.size
                )
                // Rebinds only the tapped item so its selected look changes; the cast just above
                // requires the fragment to be hosted by StatusActivity.
                statusFragment.documentAdapter.notifyItemRangeChanged(position, 1)
            } else {
                if (statusFragment.fileAdapter.selectedPositions.contains(position)) {
                    statusFragment.fileAdapter.selectedPositions.remove(position)
                    if (statusFragment.fileAdapter.selectedPositions.size == 0) {
                        statusFragment.isFetching = false
                    }
                } else {
                    statusFragment.fileAdapter.selectedPositions.add(position)
                }
                (statusFragment.context as StatusActivity).updateSelectionCount(
                    statusFragment.fileAdapter.selectedPositions.size
                )
                statusFragment.fileAdapter.notifyItemRangeChanged(position, 1)
            }
        } else {
            var intent: Intent? = null
            if (Build.VERSION.SDK_INT >= 30) {
                intent = Intent(
                    statusFragment.context,
                    StatusListImagesActivitySDK30::class.java
                )
                // The image list goes through the shared cache, not the intent, and is set before
                // the activity is started.
                MemoryCache.getInstance()
                    .setWafilesStatusImagesURIs(statusFragment.documentAdapter.images)
            } else {
                intent = Intent(
                    statusFragment.context,
                    StatusListImagesActivity::class.java
                )
                MemoryCache.getInstance()
                    .setWafilesStatusImages(statusFragment.fileAdapter.images)
            }
            // The tapped index and a false isFromGallery flag travel as extras alongside the
            // cached list.
            intent.putExtra("position", position)
            intent.putExtra("isFromGallery", false)
            statusFragment.context!!.startActivity(intent)
        }
    }

    override fun onItemLongClick(view: View, position: Int) {
        // A long press only enters selection mode; while already selecting it does nothing, so it
        // never deselects an item.
        if (!statusFragment.isFetching) {
            statusFragment.isFetching = true
            if (Build.VERSION.SDK_INT >= 30) {
                statusFragment.documentAdapter.selectedPositions.add(position)
                statusFragment.documentAdapter.notifyItemRangeChanged(position, 1)
            } else {
                statusFragment.fileAdapter.selectedPositions.add(position)
                statusFragment.fileAdapter.notifyItemRangeChanged(position, 1)
            }
            (statusFragment.context as StatusActivity).enterSelectionMode()
        }
    }
}
