/*
 * Function object handed to a lazy delegate, so the gallery view model is looked up from the
 * owner's view-model store on first use and the result is reused from then on.
 */
package gallery;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;
import org.koin.core.qualifier.Qualifier;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.gallery.GalleryViewModel;

/**
 * Resolves GalleryViewModel for the owner on each invoke() call. The qualifier and parameters are
 * ignored.
 */
public final class GalleryViewModelProvider extends Lambda implements Function0 {
    public final ViewModelStoreOwner owner;

    @Override
    public Object invoke() {
        // Passing null for the qualifier and the parameters asks for the default, unqualified
        // GalleryViewModel definition.
        return ViewModelStoreOwnerExtKt.getViewModel(owner, Reflection.getOrCreateKotlinClass(GalleryViewModel.class), null, null);
    }

    public GalleryViewModelProvider(ViewModelStoreOwner owner, Qualifier qualifier, Function0 parameters) {
        // An arity of 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.owner = owner;
    }
}
