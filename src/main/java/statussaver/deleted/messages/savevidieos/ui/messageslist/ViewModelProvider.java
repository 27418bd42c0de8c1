/*
 * Serves as the lazy initializer for MessagesListActivity's viewModelLazy: invoke asks Koin for a
 * FakeChatRepositoryImpl scoped to the stored owner, and the activity casts the result back to
 * that type.
 */
package statussaver.deleted.messages.savevidieos.ui.messageslist;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;
import org.koin.core.qualifier.Qualifier;

import messagelist.FakeChatRepositoryImpl;

// Resolves the screen's view model through dependency injection when first needed.
public final class ViewModelProvider extends Lambda implements Function0 {
   public final ViewModelStoreOwner owner;

   @Override
   public Object invoke() {
      return ViewModelStoreOwnerExtKt.getViewModel(this.owner, Reflection.getOrCreateKotlinClass(FakeChatRepositoryImpl.class), null, null);
   }

   /**
    * The qualifier and parameters are not kept, and invoke passes null for them. super(0) marks a
    * function that takes no arguments.
    */
   public ViewModelProvider(ViewModelStoreOwner owner, Qualifier qualifier, Function0 parameters) {
      super(0);
      this.owner = owner;
   }
}
