package app.fakechat.handlers

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.NewChatActivity

suspend fun updateChatItem(instance: NewChatActivity) {
    // chatItem must be non-null when this runs; it is passed to the update call unchanged.
    suspendCoroutineUninterceptedOrReturn<Int> { instance.getSharedViewModel().updateChatItemToDB(instance.chatItem!!, it) }
}

/**
 * The launch block Java callers start (`new UpdateChatItemCoroutine(activity, null)`): runs [updateChatItem] on the
 * launching scope's dispatcher.
 */
class UpdateChatItemCoroutine(private val instance: NewChatActivity, completion: Continuation<*>?) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { updateChatItem(instance) }.startCoroutineUninterceptedOrReturn(continuation)
}
