/*
 * Turns pull-to-refresh on for gallery_img_swipe only while the first grid item of rvAllImages is
 * fully visible, and checks again on every scroll event.
 */
package gallery

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import statussaver.deleted.messages.savevidieos.R

class GallerySwipeScrollListener(private val fragment: WhatsAppImagesFragment) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Takes the grid from the fragment's view instead of from recyclerView; if the view or its
        // layout manager is missing, the cast throws.
        val findFirstCompletelyVisibleItemPosition: Int =
            ((fragment.view?.findViewById<View>(R.id.rvAllImages) as RecyclerView?)?.getLayoutManager() as GridLayoutManager)
                .findFirstCompletelyVisibleItemPosition()
        // Any value other than 0, including -1 when no item is fully visible, turns refresh off.
        if (findFirstCompletelyVisibleItemPosition == 0) {
            (fragment.view?.findViewById<View>(R.id.gallery_img_swipe) as SwipeRefreshLayout?)!!.setEnabled(true)
        } else {
            (fragment.view?.findViewById<View>(R.id.gallery_img_swipe) as SwipeRefreshLayout?)!!.setEnabled(false)
        }
    }
}
