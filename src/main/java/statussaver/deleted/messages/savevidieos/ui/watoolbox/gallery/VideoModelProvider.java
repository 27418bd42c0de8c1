/*
 * Deferred factory for PremiumViewModel: invoke asks Koin's getViewModel for the instance held in
 * the stored owner's ViewModelStore, creating it on first request, with no qualifier or
 * parameters. The constructor's qualifier and initializer arguments are not kept.
 * GalleryListVideoActivity wraps it in LazyKt.lazy.
 */
package statussaver.deleted.messages.savevidieos.ui.watoolbox.gallery;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import app.status.list.PremiumViewModel;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;

import org.koin.core.qualifier.Qualifier;

public final class VideoModelProvider extends Lambda implements Function0 {
    public final ViewModelStoreOwner owner;

    public VideoModelProvider(ViewModelStoreOwner owner, Qualifier params, Function0 initializer) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return ViewModelStoreOwnerExtKt.getViewModel(owner, Reflection.getOrCreateKotlinClass(PremiumViewModel.class), null, null);
    }
}
