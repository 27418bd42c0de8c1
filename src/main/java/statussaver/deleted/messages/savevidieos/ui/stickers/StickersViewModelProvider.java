/*
 * Zero-argument function that, when invoked, asks Koin for the StickersViewModel held in the
 * owner's ViewModelStore. StickersMainActivity wraps it in a Kotlin lazy, so the instance is
 * fetched on first use and then reused for the activity's lifetime.
 */
package statussaver.deleted.messages.savevidieos.ui.stickers;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;
import org.koin.core.qualifier.Qualifier;

public final class StickersViewModelProvider extends Lambda implements kotlin.jvm.functions.Function0 {
   public final ViewModelStoreOwner owner;

   public StickersViewModelProvider(ViewModelStoreOwner owner, Qualifier qualifier, kotlin.jvm.functions.Function0 parameters) {
      super(0);
      this.owner = owner;
   }

   @Override
   public Object invoke() {
      return ViewModelStoreOwnerExtKt.getViewModel(this.owner, Reflection.getOrCreateKotlinClass(StickersViewModel.class), null, null);
   }
}
