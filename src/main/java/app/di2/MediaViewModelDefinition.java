/*
 * Koin builder for PremiumState, registered as a Factory keyed on PremiumState and marked as a
 * view model, so each request builds a new one.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import app.data.DataRepository;
import app.gallery.PremiumState;

public final class MediaViewModelDefinition extends Lambda implements Function2 {
    public static final MediaViewModelDefinition INSTANCE = new MediaViewModelDefinition();

    public MediaViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object params) {
        Scope scope2 = (Scope) scope;
        DefinitionParameters viewModelParams = (DefinitionParameters) params;
        Intrinsics.checkNotNullParameter(scope2, "$this$viewModel");
        Intrinsics.checkNotNullParameter(viewModelParams, "it");
        // PremiumState receives the root-scope DataRepository, so all instances share one
        // repository.
        return new PremiumState((DataRepository) scope2.get(DataRepository.class, null, null));
    }
}
