/*
 * Coroutine exception handler for the scope of StatusListVideoActivity. It logs each uncaught
 * exception under the tag "CoroutineException" and does not rethrow it, so failures in launched
 * coroutines do not crash the app.
 */
package statussaver.deleted.messages.savevidieos.ui.statusvideolist;

import android.util.Log;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class ExceptionLogger extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public ExceptionLogger(CoroutineContext.Key key) {
        super(key);
    }

    @Override public void handleException(CoroutineContext context, Throwable exception) {
        Log.d("CoroutineException", exception + " handled !");
    }

}
