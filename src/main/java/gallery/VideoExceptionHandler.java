/*
 * Coroutine exception handler that logs the message of each throwable it receives at debug level
 * under the tag exceptionHandler. A null message is logged as "null". WhatsAppVideosFragment
 * builds it and adds it to the main-dispatcher context of its load coroutines.
 */
package gallery;

import android.util.Log;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class VideoExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public VideoExceptionHandler(CoroutineContext.Key key) {
        super(key);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable throwable) {
        Log.d("exceptionHandler", String.valueOf(throwable.getMessage()));
    }
}
