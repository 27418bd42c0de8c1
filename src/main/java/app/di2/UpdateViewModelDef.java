/*
 * Returns an UpdateRepository that depends only on the PreferenceStore resolved from the calling
 * Scope. INSTANCE holds no state.
 */
package app.di2;

import app.function.TwoArgFunction;
import app.util.ArityLambda;
import kotlin.jvm.internal.Reflection;
import app.ads2.PreferenceStore;
import app.status.fragment.UpdateRepository;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class UpdateViewModelDef extends ArityLambda implements TwoArgFunction {
    public static final UpdateViewModelDef INSTANCE = new UpdateViewModelDef();

    public UpdateViewModelDef() {
        super(2);
    }

    @Override // app.function.TwoArgFunction
    public Object invoke(Object p1, Object p2) {
        Scope viewModel = (Scope) p1;
        DefinitionParameters it = (DefinitionParameters) p2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // If PreferenceStore has no definition in this Scope, the lookup throws;
        // ConnectivityCheckerDef builds one. Otherwise each call returns a new UpdateRepository.
        return new UpdateRepository((PreferenceStore) viewModel.get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null));
    }
}
