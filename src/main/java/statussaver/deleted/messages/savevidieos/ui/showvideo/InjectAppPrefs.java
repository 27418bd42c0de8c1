/*
 * Lazy initializer that VideoPlayerActivity uses to fetch its PreferenceStore from the Koin
 * container reachable from the given component. The lookup passes no qualifier or parameters.
 * Because LazyKt.lazy wraps it, the container is consulted on first use and the result is then
 * reused.
 */
package statussaver.deleted.messages.savevidieos.ui.showvideo;

import android.content.ComponentCallbacks;

import org.koin.android.ext.android.ComponentCallbackExtKt;

import app.ads2.PreferenceStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

public final class InjectAppPrefs extends Lambda implements Function0 {
   public final ComponentCallbacks callbacks;

   public InjectAppPrefs(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
      super(0);
      this.callbacks = callbacks;
   }

   @Override
   public final Object invoke() {
      return ComponentCallbackExtKt.getKoin(this.callbacks).get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null);
   }
}
