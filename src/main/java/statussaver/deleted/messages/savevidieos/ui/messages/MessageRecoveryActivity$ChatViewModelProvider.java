/*
 * Supplies the HomeSharedViewModel for the activity's chatViewModelLazy field the first time that
 * field is read. invoke asks Koin's getViewModel for that class on the stored ViewModelStoreOwner,
 * with no qualifier and no parameters. The qualifier and function passed to the constructor are
 * not stored, so they have no effect on the lookup.
 */
package statussaver.deleted.messages.savevidieos.ui.messages;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.home.HomeSharedViewModel;

import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.functions.Function0;

public final class MessageRecoveryActivity$ChatViewModelProvider extends Lambda implements Function0 {
    public final ViewModelStoreOwner owner;

    public MessageRecoveryActivity$ChatViewModelProvider(ViewModelStoreOwner activity, Qualifier paramsHolder, Function0 function0) {
        super(0);
        this.owner = activity;
    }

    @Override
    public Object invoke() {
        return ViewModelStoreOwnerExtKt.getViewModel(owner, Reflection.getOrCreateKotlinClass(HomeSharedViewModel.class), null, null);
    }

}
