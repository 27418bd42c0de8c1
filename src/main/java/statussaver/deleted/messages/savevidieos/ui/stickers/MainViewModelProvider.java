/*
 * Zero-argument function that, when invoked, asks Koin for the StickersViewModel2 kept in the
 * owner's ViewModelStore. StickersMainActivity wraps it in a Kotlin lazy, so the lookup runs on
 * first access and later accesses reuse the same instance.
 */
package statussaver.deleted.messages.savevidieos.ui.stickers;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;
import org.koin.core.qualifier.Qualifier;

public final class MainViewModelProvider extends Lambda implements kotlin.jvm.functions.Function0 {
   public final ViewModelStoreOwner owner;

   public MainViewModelProvider(ViewModelStoreOwner owner, Qualifier qualifier, kotlin.jvm.functions.Function0 parameters) {
      super(0);
      this.owner = owner;
   }

   @Override
   public Object invoke() {
      return ViewModelStoreOwnerExtKt.getViewModel(this.owner, Reflection.getOrCreateKotlinClass(app.stickers.StickersViewModel2.class), null, null);
   }
}
