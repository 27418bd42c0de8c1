/*
 * Creates the StatusViewModel from app.statusactions and gives it the PreferenceStore and
 * DataRepository resolved from the calling Scope. INSTANCE is a stateless, shared factory.
 */
package app.di2;

import app.function.TwoArgFunction;
import app.statusactions.StatusViewModel;
import app.util.ArityLambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import app.data.DataRepository;
import app.ads2.PreferenceStore;

public final class ToolboxViewModelDef extends ArityLambda implements TwoArgFunction {
    public static final ToolboxViewModelDef INSTANCE = new ToolboxViewModelDef();

    public ToolboxViewModelDef() {
        super(2);
    }

    @Override // app.function.TwoArgFunction
    public Object invoke(Object p1, Object p2) {
        Scope viewModel = (Scope) p1;
        DefinitionParameters it = (DefinitionParameters) p2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Only the import decides which StatusViewModel is built here, and it differs from the one
        // in StatusViewModelDef. Changing the import therefore changes the type this definition
        // produces.
        return new StatusViewModel((PreferenceStore) viewModel.get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null), (DataRepository) viewModel.get(Reflection.getOrCreateKotlinClass(DataRepository.class), null, null));
    }
}
