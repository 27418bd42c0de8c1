/*
 * Koin builder for StickerDataViewModel, registered as a Factory keyed on StickerDataViewModel, so
 * each request produces a fresh view model.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import app.ads2.PreferenceStore;
import app.data.DataRepository;
import app.stickers2.StickerDataViewModel;

public final class DirectMessageDefinition extends Lambda implements Function2 {
    public static final DirectMessageDefinition INSTANCE = new DirectMessageDefinition();

    public DirectMessageDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object params) {
        Scope scope2 = (Scope) scope;
        DefinitionParameters viewModelParams = (DefinitionParameters) params;
        Intrinsics.checkNotNullParameter(scope2, "$this$viewModel");
        Intrinsics.checkNotNullParameter(viewModelParams, "it");
        // The order here is DataRepository first, then PreferenceStore, the reverse of the
        // MainViewModel and app.download.StatusViewModel builders. Keep it matched to this
        // constructor's parameter order.
        return new StickerDataViewModel((DataRepository) scope2.get(DataRepository.class, null, null), (PreferenceStore) scope2.get(PreferenceStore.class, null, null));
    }
}
