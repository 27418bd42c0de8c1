package albefen

import androidx.lifecycle.Observer
import models.MessageItem

/** Shows a loaded chat list in TextMessageFragment (kind 0 on creation, 1 on reload). */
open class MessageObserver(protected val fragment: TextMessageFragment, private val kind: Int) :
    Observer<List<MessageItem>> {

    override fun onChanged(list: List<MessageItem>?) {
        fragment.updateList(ArrayList(list ?: emptyList()))
    }
}
