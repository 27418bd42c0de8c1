/*
 * Koin builder for DataRepoViewModel, registered as a Factory keyed on DataRepoViewModel, so each
 * request runs invoke and creates a new view model.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import app.data.DataRepository;
import dataflow.DataRepoViewModel;

public final class RepositoryDefinition extends Lambda implements Function2 {
    public static final RepositoryDefinition INSTANCE = new RepositoryDefinition();

    public RepositoryDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object params) {
        Scope scope2 = (Scope) scope;
        DefinitionParameters viewModelParams = (DefinitionParameters) params;
        Intrinsics.checkNotNullParameter(scope2, "$this$viewModel");
        Intrinsics.checkNotNullParameter(viewModelParams, "it");
        // The shared DataRepository Single is the only dependency; the lookup fails if it is
        // missing.
        return new DataRepoViewModel((DataRepository) scope2.get(DataRepository.class, null, null));
    }
}
