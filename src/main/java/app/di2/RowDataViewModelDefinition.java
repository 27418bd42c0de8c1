/*
 * Koin builder for the app.download StatusViewModel, the one this file imports.
 * AppModuleDeclaration keys it on that same class as a Factory, so each request builds a new view
 * model.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import app.ads2.PreferenceStore;
import app.data.DataRepository;
import app.download.StatusViewModel;

public final class RowDataViewModelDefinition extends Lambda implements Function2 {
    public static final RowDataViewModelDefinition INSTANCE = new RowDataViewModelDefinition();

    public RowDataViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object params) {
        Scope scope2 = (Scope) scope;
        DefinitionParameters viewModelParams = (DefinitionParameters) params;
        Intrinsics.checkNotNullParameter(scope2, "$this$viewModel");
        Intrinsics.checkNotNullParameter(viewModelParams, "it");
        // PreferenceStore comes first, then DataRepository. Both are Singles, so every view model
        // built here shares them with the other consumers.
        return new StatusViewModel((PreferenceStore) scope2.get(PreferenceStore.class, null, null), (DataRepository) scope2.get(DataRepository.class, null, null));
    }
}
