package fastscroll

import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller
import kotlinx.coroutines.delay

private suspend fun RecyclerViewFastScroller.hideHandle() {

    // Hide the handle once the handle visibility duration has passed
    if (this.handleVisibilityDuration > 0) {
        // Cancelling during the delay throws, so the handle stays visible.
        delay(this.handleVisibilityDuration)
    }

    this.i(RecyclerViewFastScroller.b(this), false)
}
