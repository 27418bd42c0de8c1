/*
 * Coroutine context element registered under CoroutineExceptionHandler.Key. It receives uncaught
 * coroutine exceptions and only logs each one at debug level under the tag CoroutineException.
 * StickersMainActivity adds it to its coroutine context.
 */
package statussaver.deleted.messages.savevidieos.ui.stickers;

import android.util.Log;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlin.coroutines.CoroutineContext;

public final class ExceptionHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements CoroutineExceptionHandler {
   public ExceptionHandler(CoroutineContext.Key<?> key) {
      super(key);
   }

   @Override
   public void handleException(CoroutineContext context, Throwable exception) {
      Log.d("CoroutineException", exception + " handled !");
   }
}
