/*
 * Lazy initializer behind StatusListVideoActivity.videoModelLazy. It obtains PremiumViewModel
 * through Koin from the owner's ViewModelStore, so repeated lookups from the same owner share one
 * instance. The qualifier and default-value constructor arguments are not kept and do not affect
 * the lookup.
 */
package statussaver.deleted.messages.savevidieos.ui.statusvideolist;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import app.status.list.PremiumViewModel;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;

public final class VideoModelProvider extends  Lambda implements Function0 {
    public final ViewModelStoreOwner owner;

    public VideoModelProvider(ViewModelStoreOwner owner, Qualifier params, Function0 defaultValue) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return ViewModelStoreOwnerExtKt.getViewModel(this.owner, Reflection.getOrCreateKotlinClass(PremiumViewModel.class), null, null);
    }
}
