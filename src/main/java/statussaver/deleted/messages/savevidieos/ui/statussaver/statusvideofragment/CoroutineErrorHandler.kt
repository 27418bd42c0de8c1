/*
 * Logs each uncaught coroutine exception under the "CoroutineException" tag at debug level and
 * does nothing more, so the exception goes no further than this log line.
 */
package statussaver.deleted.messages.savevidieos.ui.statussaver.statusvideofragment

import android.util.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CoroutineErrorHandler(key: CoroutineContext.Key<*>) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler
{
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.d("CoroutineException", "$exception handled !")
    }
}
