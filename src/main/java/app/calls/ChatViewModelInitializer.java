/*
 * Serves as the zero-argument initializer for ChatsFragment's lazy view model. Each invoke asks
 * Koin for FakeChatSharedViewModel from the given owner's ViewModelStore, so repeated calls on the
 * same owner share one instance.
 */
package app.calls;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;
import org.koin.core.qualifier.Qualifier;

import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.viewmodels.FakeChatSharedViewModel;

public final class ChatViewModelInitializer extends Lambda implements Function0 {
    public final ViewModelStoreOwner owner;
    /**
     * Only the owner is kept. The qualifier and function arguments are not stored.
     */
    public ChatViewModelInitializer(ViewModelStoreOwner owner, Qualifier paramsHolder, Function0 function0) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        // When the owner is a Fragment, reading its ViewModelStore throws until it is attached to
        // an activity.
        return ViewModelStoreOwnerExtKt.getViewModel(owner, Reflection.getOrCreateKotlinClass(FakeChatSharedViewModel.class), null, null);
    }
}
