/*
 * Supplies the lazy initializer behind OutSideVideoPlayer's viewModel field: invoke asks Koin for
 * a VideoPlayerViewModel scoped to the stored owner.
 */
package statussaver.deleted.messages.savevidieos.ui.belneno;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;

import app.videoplayer.VideoPlayerViewModel;

// Resolves the player's view model through dependency injection when first needed.
public final class PlayerViewModelProvider extends Lambda implements Function0 {
   public final ViewModelStoreOwner owner;

   @Override
   public Object invoke() {
      return ViewModelStoreOwnerExtKt.getViewModel(this.owner, Reflection.getOrCreateKotlinClass(VideoPlayerViewModel.class), null, null);
   }

   /**
    * The qualifier and parameters arguments are accepted but not stored, and invoke passes null
    * for both. super(0) declares a function of no arguments.
    */
   public PlayerViewModelProvider(ViewModelStoreOwner owner, org.koin.core.qualifier.Qualifier qualifier, Function0 parameters) {
      super(0);
      this.owner = owner;
   }
}
