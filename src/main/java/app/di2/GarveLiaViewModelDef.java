/*
 * Supplies a GarveLiaViewModel to the container, passing it the DataRepository that the calling
 * Scope resolves.
 */
package app.di2;

import app.data.DataRepository;
import app.function.TwoArgFunction;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.scope.Scope;
import app.util.ArityLambda;
import kotlin.jvm.internal.Reflection;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.garvelia.viewmodels.GarveLiaViewModel;

/**
 * Factory for GarveLiaViewModel, registered with arity 2; INSTANCE has no state, so one object
 * serves every resolution.
 */
public final class GarveLiaViewModelDef extends ArityLambda implements TwoArgFunction {
    public static final GarveLiaViewModelDef INSTANCE = new GarveLiaViewModelDef();

    public GarveLiaViewModelDef() {
        super(2);
    }

    @Override // app.function.TwoArgFunction
    public Object invoke(Object p1, Object p2) {
        Scope viewModel = (Scope) p1;
        DefinitionParameters it = (DefinitionParameters) p2;
        // A null argument fails here with a NullPointerException naming the parameter, before any
        // lookup. The DefinitionParameters are never read afterwards.
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Each call builds a new view model. The DataRepository's lifetime is set by its own
        // definition, not by this factory.
        return new GarveLiaViewModel((DataRepository) viewModel.get(Reflection.getOrCreateKotlinClass(DataRepository.class), null, null));
    }
}
