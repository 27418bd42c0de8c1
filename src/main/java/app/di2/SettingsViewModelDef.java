/*
 * Constructs a PreferencesViewModel from the DataRepository resolved in the calling Scope.
 * INSTANCE carries no state.
 */
package app.di2;

import app.function.TwoArgFunction;
import app.home.PreferencesViewModel;
import app.util.ArityLambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import app.data.DataRepository;

public final class SettingsViewModelDef extends ArityLambda implements TwoArgFunction {
    public static final SettingsViewModelDef INSTANCE = new SettingsViewModelDef();

    public SettingsViewModelDef() {
        super(2);
    }

    @Override // app.function.TwoArgFunction
    public Object invoke(Object p1, Object p2) {
        Scope viewModel = (Scope) p1;
        DefinitionParameters it = (DefinitionParameters) p2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // A DataRepository definition must be reachable from the same Scope, or the lookup throws.
        // Every call yields a new PreferencesViewModel.
        return new PreferencesViewModel((DataRepository) viewModel.get(Reflection.getOrCreateKotlinClass(DataRepository.class), null, null));
    }
}
