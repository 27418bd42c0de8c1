package albefen

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * TextMessageFragment's callbacks: kinds 0 and 2 show a loaded chat list (as MessageObserver),
 * kind 1 is the swipe-to-refresh that reloads it.
 */
class FragmentCallback(fragment: TextMessageFragment, kind: Int) :
    MessageObserver(fragment, kind), SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        fragment.onComplete()
    }
}
