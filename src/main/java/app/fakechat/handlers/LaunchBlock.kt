package app.fakechat.handlers

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * A launch block Java callers start (`BuildersKt.launch(scope, context, start, new XCoroutine(activity, null))`):
 * runs [work] on the launching scope's dispatcher.
 */
abstract class LaunchBlock(private val work: suspend () -> Unit) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        work.startCoroutineUninterceptedOrReturn(continuation)
}
