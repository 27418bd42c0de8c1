/*
 * Logs uncaught coroutine failures at debug level and is registered under the key given to its
 * constructor, so it can be added to a coroutine context.
 */
package statussaver.deleted.messages.savevidieos.ui.watoolbox.gallery;

import android.util.Log;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineErrorLogger extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public CoroutineErrorLogger(CoroutineContext.Key key) {
        super(key);
    }

    @Override
    public void handleException(CoroutineContext coroutineContext, Throwable e) {
        // String.valueOf turns a null message into "null". The throwable is only logged, not
        // rethrown, and its stack trace is not recorded.
        Log.d("exceptionHandler", String.valueOf(e.getMessage()));
    }
}
