package app.fakechat.handlers

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.NewChatActivity

suspend fun insertChatItem(instance: NewChatActivity) {
    // chatItem must be set before this runs, or the !! throws a NullPointerException.
    suspendCoroutineUninterceptedOrReturn<Long> { instance.getSharedViewModel().insetChatItemToDB(instance.chatItem!!, it) }
}

/**
 * The launch block Java callers start (`new InsertChatItemCoroutine(activity, null)`): runs [insertChatItem] on the
 * launching scope's dispatcher.
 */
class InsertChatItemCoroutine(private val instance: NewChatActivity, completion: Continuation<*>?) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { insertChatItem(instance) }.startCoroutineUninterceptedOrReturn(continuation)
}
