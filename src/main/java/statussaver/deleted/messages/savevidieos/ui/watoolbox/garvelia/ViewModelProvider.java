package statussaver.deleted.messages.savevidieos.ui.watoolbox.garvelia;

import androidx.lifecycle.l_2;

import app.function.Function0;

import internal.Lambda;
import app.util.Reflection;

import l0.e_2;

import qualifier.Qualifier;

import statussaver.deleted.messages.savevidieos.ui.watoolbox.garvelia.viewmodels.GarveLiaViewModel;

/**
 * Lazy initializer that resolves GarveLiaViewModel for the owner. The qualifier and parameters
 * passed in are dropped, and the lookup always gets nulls.
 */
public final class ViewModelProvider extends Lambda implements Function0 {
   public final l_2 $this_viewModel;

   public ViewModelProvider(l_2 owner, Qualifier qualifier, Function0 parameters) {
      super(0);
      this.$this_viewModel = owner;
   }

   @Override
   public Object invoke() {
      return e_2.g($this_viewModel, Reflection.a(GarveLiaViewModel.class), null, null);
   }
}
