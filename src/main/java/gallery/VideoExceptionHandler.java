package gallery;

import android.util.Log;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Logs only the message of a coroutine failure under the tag "exceptionHandler", and the stack
 * trace is dropped. A null message is logged as "null".
 */
public final class VideoExceptionHandler extends va.a_2 implements CoroutineExceptionHandler {
    public VideoExceptionHandler(va.f_2.b_2 key) {
        super(key);
    }

    @Override
    public void handleException(va.f_2 context, Throwable throwable) {
        Log.d("exceptionHandler", String.valueOf(throwable.getMessage()));
    }
}
