package app.fakechat.handlers

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.CallsDetail
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.FakeChatActivity

/**
 * Stores a new, default-valued CallsDetail through the shared view model.
 */
suspend fun insertCallsDetail(instance: FakeChatActivity) {
    val callsDetail = CallsDetail()
    suspendCoroutineUninterceptedOrReturn<Long> { instance.getSharedViewModel().insetCallsDetailToDB(callsDetail, it) }
}

/**
 * The launch block Java callers start (`new InsertCallsDetailCoroutine(activity, null)`): runs [insertCallsDetail] on the
 * launching scope's dispatcher.
 */
class InsertCallsDetailCoroutine(private val instance: FakeChatActivity, completion: Continuation<*>?) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { insertCallsDetail(instance) }.startCoroutineUninterceptedOrReturn(continuation)
}
