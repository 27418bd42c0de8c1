/*
 * A coroutine exception handler that writes each exception it receives to the debug log under the
 * "CoroutineException" tag and does nothing else. The caller picks the context key it registers
 * under.
 */
package statussaver.deleted.messages.savevidieos.ui.statussaver.showimageactivity

import android.util.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ExceptionLogger(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.d("CoroutineException", exception.toString() + " handled !")
    }
}
