package albefen

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import models.MessageItem

/**
 * TextMessageFragment's callbacks: kinds 0 and 2 show a loaded chat list, kind 1 is the
 * swipe-to-refresh that reloads it.
 */
class FragmentCallback(private val fragment: TextMessageFragment, private val kind: Int) :
    Observer<List<MessageItem>>, SwipeRefreshLayout.OnRefreshListener {

    override fun onChanged(list: List<MessageItem>?) {
        fragment.updateList(ArrayList(list ?: emptyList()))
    }

    override fun onRefresh() {
        fragment.onComplete()
    }
}
