package gallery;

import android.util.Log;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineErrorHandler extends va.a_2 implements CoroutineExceptionHandler {
    public CoroutineErrorHandler(va.f_2.b_2 key) {
        super(key);
    }

    @Override
    public void handleException(va.f_2 context, Throwable exception) {
        // Only the message is logged and nothing is rethrown. A null message logs as "null".
        Log.d("exceptionHandler", String.valueOf(exception.getMessage()));
    }
}
