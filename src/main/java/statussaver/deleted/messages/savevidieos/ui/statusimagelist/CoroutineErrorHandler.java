/*
 * Exception handler placed in StatusListImagesActivity's coroutine context. An uncaught failure
 * from a coroutine in that scope is logged at debug level under the tag CoroutineException instead
 * of reaching the thread's uncaught-exception handler.
 */
package statussaver.deleted.messages.savevidieos.ui.statusimagelist;

import android.util.Log;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public CoroutineErrorHandler(CoroutineContext.Key<?> key) {
        super(key);
    }

    @Override
    public void handleException(CoroutineContext coroutineContext, Throwable th) {
        Log.d("CoroutineException", th + " handled !");
    }
}
