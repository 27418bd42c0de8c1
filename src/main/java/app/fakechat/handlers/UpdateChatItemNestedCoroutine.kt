package app.fakechat.handlers

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.NewChatActivity

suspend fun updateChatItemNested(instance: NewChatActivity) {
    // This makes the same update call as updateChatItem, and chatItem must be non-null here too.
    suspendCoroutineUninterceptedOrReturn<Int> { instance.getSharedViewModel().updateChatItemToDB(instance.chatItem!!, it) }
}

/**
 * The launch block Java callers start (`new UpdateChatItemNestedCoroutine(activity, null)`): runs [updateChatItemNested] on the
 * launching scope's dispatcher.
 */
class UpdateChatItemNestedCoroutine(private val instance: NewChatActivity, completion: Continuation<*>?) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { updateChatItemNested(instance) }.startCoroutineUninterceptedOrReturn(continuation)
}
