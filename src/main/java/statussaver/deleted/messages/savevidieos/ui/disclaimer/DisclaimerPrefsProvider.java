/*
 * Supplies the DataRepoViewModel lazily for DisclaimerActivity. It is a zero-argument Kotlin
 * function object passed to lazy() that keeps the owner it was built with. When invoked, it asks
 * Koin for the view model, ignoring the qualifier and parameters it was given.
 */
package statussaver.deleted.messages.savevidieos.ui.disclaimer;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.koin.androidx.viewmodel.compat.ViewModelCompat;
import org.koin.core.qualifier.Qualifier;

import dataflow.DataRepoViewModel;



public final class DisclaimerPrefsProvider extends Lambda implements Function0 {
    public final ViewModelStoreOwner $this_inject;

    public DisclaimerPrefsProvider(ViewModelStoreOwner ActivityDisclaimerArg, Qualifier paramsHolder, Function0 parameters) {
        super(0);
        this.$this_inject = ActivityDisclaimerArg;

    }

    /**
     * Looks up DataRepoViewModel for the stored owner through Koin.
     */
    @Override
    public Object invoke() {
        return ViewModelCompat.getViewModel(this.$this_inject, DataRepoViewModel.class, null, null);
    }
}
