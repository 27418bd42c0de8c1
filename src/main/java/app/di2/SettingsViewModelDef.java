package app.di2;

import app.function.TwoArgFunction;
import app.home.PreferencesViewModel;
import app.util.ArityLambda;
import app.util.Reflection;
import app.runtime.Intrinsics;
import app.params.ViewModelParams;
import app.scope.Scope;
import app.data.DataRepository;

/**
 * Factory whose result is a PreferencesViewModel backed by the scope's DataRepository.
 */
public final class SettingsViewModelDef extends ArityLambda implements TwoArgFunction {
    public static final SettingsViewModelDef INSTANCE = new SettingsViewModelDef();

    public SettingsViewModelDef() {
        super(2);
    }

    @Override // app.function.TwoArgFunction
    public Object invoke(Object p1, Object p2) {
        Scope viewModel = (Scope) p1;
        ViewModelParams it = (ViewModelParams) p2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // DataRepository must be resolvable from the scope; qualifier and parameters are null, and
        // the params argument is unused.
        return new PreferencesViewModel((DataRepository) viewModel.get(Reflection.getOrCreateKotlinClass(DataRepository.class), null, null));
    }
}
