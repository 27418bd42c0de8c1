/*
 * Supplies the MainViewModel behind the activity's recoveryViewModelLazy, and through it
 * getMainViewModel. invoke calls Koin's getViewModel for that class on the stored
 * ViewModelStoreOwner, with no qualifier and no parameters. The qualifier and function passed to
 * the constructor are discarded.
 */
package statussaver.deleted.messages.savevidieos.ui.messages;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.functions.Function0;

import app.ui.MainViewModel;

public final class MessageRecoveryActivity$RecoveryViewModelProvider extends Lambda implements Function0 {
    public final ViewModelStoreOwner owner;

    public MessageRecoveryActivity$RecoveryViewModelProvider(ViewModelStoreOwner activity, Qualifier paramsHolder, Function0 function0) {
        super(0);
        this.owner = activity;
    }

    @Override
    public Object invoke() {
        return ViewModelStoreOwnerExtKt.getViewModel(owner, Reflection.getOrCreateKotlinClass(MainViewModel.class), null, null);
    }

}
