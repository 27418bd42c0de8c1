/*
 * Koin builder for PremiumViewModel, registered as a Factory keyed on PremiumViewModel, so invoke
 * creates a fresh instance for each request.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import app.data.DataRepository;
import app.status.list.PremiumViewModel;

public final class StatusViewModelDefinition extends Lambda implements Function2 {
    public static final StatusViewModelDefinition INSTANCE = new StatusViewModelDefinition();

    public StatusViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object params) {
        Scope scope2 = (Scope) scope;
        DefinitionParameters viewModelParams = (DefinitionParameters) params;
        Intrinsics.checkNotNullParameter(scope2, "$this$viewModel");
        Intrinsics.checkNotNullParameter(viewModelParams, "it");
        // The single argument is the shared DataRepository, and construction fails if that lookup
        // finds no definition.
        return new PremiumViewModel((DataRepository) scope2.get(DataRepository.class, null, null));
    }
}
