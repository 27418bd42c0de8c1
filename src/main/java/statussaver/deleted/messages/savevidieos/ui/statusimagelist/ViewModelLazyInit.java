/*
 * Initializer behind the activity's viewModelLazy. It asks Koin for the PremiumState view model
 * kept in the owner's ViewModelStore, so an activity recreated after a configuration change gets
 * the same instance. The lazy wrapper then caches it for each activity object.
 */
package statussaver.deleted.messages.savevidieos.ui.statusimagelist;

import androidx.lifecycle.ViewModelStoreOwner;

import app.gallery.PremiumState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;

import org.koin.core.qualifier.Qualifier;

public final class ViewModelLazyInit extends Lambda implements Function0 {
    public final ViewModelStoreOwner owner;

    public ViewModelLazyInit(ViewModelStoreOwner owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return ViewModelStoreOwnerExtKt.getViewModel(this.owner, Reflection.getOrCreateKotlinClass(PremiumState.class), null, null);
    }
}
