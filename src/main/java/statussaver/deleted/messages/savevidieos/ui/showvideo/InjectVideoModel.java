/*
 * Lazy initializer that obtains VideoPlayerViewModel through Koin, scoped to the given
 * ViewModelStoreOwner so the model is held in that owner's ViewModelStore. VideoPlayerActivity
 * wraps it in a Lazy, so the lookup runs on first use. No qualifier or parameters are passed.
 */
package statussaver.deleted.messages.savevidieos.ui.showvideo;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;

import org.koin.core.qualifier.Qualifier;

import app.videoplayer.VideoPlayerViewModel;

public final class InjectVideoModel extends Lambda implements Function0 {
   public final ViewModelStoreOwner owner;

   public InjectVideoModel(ViewModelStoreOwner owner, Qualifier qualifier, Function0 parameters) {
      super(0);
      this.owner = owner;
   }

   @Override
   public Object invoke() {
      return ViewModelStoreOwnerExtKt.getViewModel(this.owner, Reflection.getOrCreateKotlinClass(VideoPlayerViewModel.class), null, null);
   }
}
