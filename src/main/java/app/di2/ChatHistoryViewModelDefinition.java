/*
 * Koin builder for DataViewModel. AppModuleDeclaration registers it as a Factory keyed on
 * DataViewModel, so invoke runs again for each request.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import app.clicks.DataViewModel;
import app.data.DataRepository;

public final class ChatHistoryViewModelDefinition extends Lambda implements Function2 {
    public static final ChatHistoryViewModelDefinition INSTANCE = new ChatHistoryViewModelDefinition();

    public ChatHistoryViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object params) {
        Scope scope2 = (Scope) scope;
        DefinitionParameters viewModelParams = (DefinitionParameters) params;
        Intrinsics.checkNotNullParameter(scope2, "$this$viewModel");
        Intrinsics.checkNotNullParameter(viewModelParams, "it");
        // The repository comes from the root-scope Single, so every DataViewModel built here wraps
        // the same instance; the lookup fails if DataRepository has no definition.
        return new DataViewModel((DataRepository) scope2.get(DataRepository.class, null, null));
    }
}
