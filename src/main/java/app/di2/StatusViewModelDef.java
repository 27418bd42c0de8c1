/*
 * Builds the StatusViewModel from app.statussave out of a PreferenceStore and a DataRepository,
 * both resolved by type from the calling Scope. INSTANCE is stateless.
 */
package app.di2;

import app.ads2.PreferenceStore;
import app.function.TwoArgFunction;
import app.statussave.StatusViewModel;
import app.util.ArityLambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import app.data.DataRepository;

public final class StatusViewModelDef extends ArityLambda implements TwoArgFunction {
    public static final StatusViewModelDef INSTANCE = new StatusViewModelDef();

    public StatusViewModelDef() {
        super(2);
    }

    @Override // app.function.TwoArgFunction
    public Object invoke(Object p1, Object p2) {
        Scope viewModel = (Scope) p1;
        DefinitionParameters it = (DefinitionParameters) p2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // PreferenceStore is resolved before DataRepository, in constructor order.
        // ToolboxViewModelDef does the same with a StatusViewModel from a different package, so
        // the two results are distinct types.
        return new StatusViewModel((PreferenceStore) viewModel.get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null), (DataRepository) viewModel.get(Reflection.getOrCreateKotlinClass(DataRepository.class), null, null));
    }
}
