/*
 * Coroutine exception handler that writes each uncaught coroutine failure to the debug log under
 * the tag "CoroutineException" and does nothing else, so the failure ends here.
 */
package statussaver.deleted.messages.savevidieos.ui.watoolbox.gallery;

import android.util.Log;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class CoroutineErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        Log.d("CoroutineException", exception + " handled !");
    }

    public CoroutineErrorHandler(CoroutineContext.Key key) {
        super(key);
    }
}
