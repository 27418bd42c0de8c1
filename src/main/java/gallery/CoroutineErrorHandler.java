/*
 * Coroutine context element that receives uncaught coroutine exceptions and logs only their
 * message at debug level, or "null" when there is none, without rethrowing.
 */
package gallery;

import android.util.Log;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public CoroutineErrorHandler(CoroutineContext.Key key) {
        super(key);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        Log.d("exceptionHandler", String.valueOf(exception.getMessage()));
    }
}
