/*
 * Moves a fast-scroll handle as the RecyclerView scrolls and shows or hides it. Each scroll event
 * reads the range, extent and offset along the layout manager's axis. If the content is longer
 * than the visible part, the handle and its companion view are shown and enabled, and the handle
 * position is set. Otherwise both are hidden and disabled. Nothing runs while both scroller flags
 * D and p are set.
 */
package fastscroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller

class ScrollerScrollListener(private val scroller: RecyclerViewFastScroller) :
    RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Returning here leaves the handle's visibility and position untouched for this scroll
        // event.
        if (scroller.D && scroller.p) return

        val layoutManager = (recyclerView.layoutManager as LinearLayoutManager)
        // Picks the scroll metrics for the orientation in p. Any value other than horizontal or
        // vertical throws.
        val (contentLength, visibleLength, contentOffset) = when (layoutManager.p) {
            RecyclerView.HORIZONTAL -> Triple(
                recyclerView.computeHorizontalScrollRange(),
                recyclerView.computeHorizontalScrollExtent(),
                recyclerView.computeHorizontalScrollOffset()
            )
            RecyclerView.VERTICAL -> Triple(
                recyclerView.computeVerticalScrollRange(),
                recyclerView.computeVerticalScrollExtent(),
                recyclerView.computeVerticalScrollOffset()
            )
            else -> throw IllegalStateException("The orientation of the LinearLayoutManager should be horizontal or vertical")
        }

        // Equal lengths count as not scrollable, so a list that exactly fits hides the handle.
        if (visibleLength < contentLength) {
            scroller.i(RecyclerViewFastScroller.b(scroller), true)
            RecyclerViewFastScroller.b(scroller).isEnabled = true
            RecyclerViewFastScroller.f(scroller).isEnabled = true

            // Example: offset 500, extent 1000 and range 2000 give 500 + 1000*500/2000 = 750, and
            // then a fraction of 0.375.
            val position =
                contentOffset.toFloat() + visibleLength * contentOffset.toFloat() / contentLength
            val contentPosition = position / contentLength

            // The fraction scales the gap between e and c. With e = 800 and c = 100, 0.375 gives
            // 262.5, which is passed to g.
            val relativeTrackHeight = RecyclerViewFastScroller.e(scroller) - RecyclerViewFastScroller.c(scroller)
            val relativeHandlePosition = relativeTrackHeight * contentPosition
            RecyclerViewFastScroller.g(scroller, relativeHandlePosition)

        } else {
            scroller.i(RecyclerViewFastScroller.b(scroller), false)
            RecyclerViewFastScroller.f(scroller).isEnabled = false
            RecyclerViewFastScroller.b(scroller).isEnabled = false
        }

    }
}
