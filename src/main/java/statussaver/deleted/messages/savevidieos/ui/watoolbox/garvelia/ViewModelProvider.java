package statussaver.deleted.messages.savevidieos.ui.watoolbox.garvelia;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;

import org.koin.core.qualifier.Qualifier;

import statussaver.deleted.messages.savevidieos.ui.watoolbox.garvelia.viewmodels.GarveLiaViewModel;

/**
 * Lazy initializer that resolves GarveLiaViewModel for the owner. The qualifier and parameters
 * passed in are dropped, and the lookup always gets nulls.
 */
public final class ViewModelProvider extends Lambda implements Function0 {
   public final ViewModelStoreOwner $this_viewModel;

   public ViewModelProvider(ViewModelStoreOwner owner, Qualifier qualifier, Function0 parameters) {
      super(0);
      this.$this_viewModel = owner;
   }

   @Override
   public Object invoke() {
      return ViewModelStoreOwnerExtKt.getViewModel($this_viewModel, Reflection.getOrCreateKotlinClass(GarveLiaViewModel.class), null, null);
   }
}
