/*
 * On every scroll of the fragment's video grid, checks whether the first item is fully visible and
 * toggles the fragment's SwipeRefreshLayout to match, so a pull refreshes only from the top.
 */
package gallery

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import statussaver.deleted.messages.savevidieos.R

class ScrollToggleListener (private val fragment: WhatsAppVideosFragment) : RecyclerView.OnScrollListener () {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // If the fragment has no view, the non-null cast to GridLayoutManager throws.
        val layoutManager: GridLayoutManager =
            fragment.view?.findViewById<RecyclerView> (R.id.rvAllVideos)?.layoutManager as GridLayoutManager
        // swipe-to-refresh stays enabled only while the layout manager reports position 0
        val atTop: Boolean = layoutManager.findFirstCompletelyVisibleItemPosition() == 0
        fragment.view?.findViewById<SwipeRefreshLayout> (R.id.gallery_video_swipe)!!.isEnabled = atTop
    }
}
