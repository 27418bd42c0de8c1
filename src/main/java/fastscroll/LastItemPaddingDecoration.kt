/*
 * Gives item offsets to a RecyclerView. Every item's offsets are first cleared. The item whose
 * position equals the adapter count minus one then gets bottom space. That space is the height of
 * the item view found at the position that V0 returns on the LinearLayoutManager reached through
 * the scroller.
 */
package fastscroll

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller

class LastItemPaddingDecoration(private val scroller: FastScroller) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        layoutParams.a()

        // Zeroes left, top, right and bottom through Rect's set operator, so every item except the
        // last ends with no offset at all.
        outRect[0, 0, 0] = 0

        val position = RecyclerView.L(view)?.e() ?: RecyclerView.NO_POSITION
        // With no adapter the count is NO_POSITION, so the target becomes -2 and no item gets
        // padding.
        val itemCount = parent.adapter?.itemCount ?: RecyclerView.NO_POSITION

        if (position == itemCount - 1) {
            val layoutManager = RecyclerViewFastScroller.d(scroller.fastScroller).layoutManager as LinearLayoutManager
            val firstVisibleItemPosition = layoutManager.V0()

            if (firstVisibleItemPosition != RecyclerView.NO_POSITION) {
                val previousView = parent.H(firstVisibleItemPosition)
                // When the lookup yields no holder, the bottom offset stays 0.
                outRect.bottom = previousView?.itemView?.height ?: 0
            }
        }
    }
}
