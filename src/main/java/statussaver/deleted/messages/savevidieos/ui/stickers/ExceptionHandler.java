package statussaver.deleted.messages.savevidieos.ui.stickers;

import android.util.Log;

import kotlinx.coroutines.CoroutineExceptionHandler;

import va.f_2;

/**
 * Logs each uncaught coroutine exception at debug level and never rethrows it.
 */
public final class ExceptionHandler extends va.a_2 implements CoroutineExceptionHandler {
   public ExceptionHandler(f_2.b_2 key) {
      super(key);
   }

   @Override
   public void handleException(f_2 context, Throwable exception) {
      Log.d("CoroutineException", exception + " handled !");
   }
}
