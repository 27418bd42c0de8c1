/*
 * Stores a new, default CallsDetail through the shared view model from a coroutine.
 */
package app.fakechat.handlers

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.CallsDetail
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.FakeChatActivity

suspend fun insertCallsDetail(instance: FakeChatActivity) {
    val callsDetail = CallsDetail()
    // Passes this coroutine's continuation to the view model call. The coroutine suspends if that
    // call returns COROUTINE_SUSPENDED, and the Long it produces is discarded.
    suspendCoroutineUninterceptedOrReturn<Long> { instance.getSharedViewModel().insetCallsDetailToDB(callsDetail, it) }
}

/** The launch block of [insertCallsDetail] (Java: `new InsertCallsDetailCoroutine(activity, null)`). */
class InsertCallsDetailCoroutine(instance: FakeChatActivity, completion: Continuation<*>?) : LaunchBlock({ insertCallsDetail(instance) })
