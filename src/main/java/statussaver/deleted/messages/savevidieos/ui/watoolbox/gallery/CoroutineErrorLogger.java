package statussaver.deleted.messages.savevidieos.ui.watoolbox.gallery;

import android.util.Log;

import context.ContextElementBase;
import context.TaskContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Logs only the message at debug level and swallows the exception. String.valueOf turns a null
 * message into "null".
 */
public final class CoroutineErrorLogger extends ContextElementBase implements CoroutineExceptionHandler {
    public CoroutineErrorLogger(TaskContext.Key key) {
        super(key);
    }

    @Override
    public void handleException(TaskContext coroutineContext, Throwable e) {
        Log.d("exceptionHandler", String.valueOf(e.getMessage()));
    }
}
