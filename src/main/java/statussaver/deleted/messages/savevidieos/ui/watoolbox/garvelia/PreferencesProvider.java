/*
 * Lazy initializer that, when invoked, resolves a PreferenceStore through k_2.b on the stored
 * callbacks. The qualifier and parameters given to the constructor are never stored, and the
 * lookup is passed nulls.
 */
package statussaver.deleted.messages.savevidieos.ui.watoolbox.garvelia;

import android.content.ComponentCallbacks;

import d.k_2;

import app.function.Function0;

import app.ads2.PreferenceStore;

import internal.Lambda;
import app.util.Reflection;

import qualifier.Qualifier;

public final class PreferencesProvider extends Lambda implements Function0 {
   public final ComponentCallbacks $this_inject;

   public PreferencesProvider(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
      super(0);
      this.$this_inject = callbacks;
   }

   @Override
   public final Object invoke() {
      return k_2.b($this_inject).b.b(Reflection.a(PreferenceStore.class), null, null);
   }
}
