/*
 * Creates a ChatSettingsRepository for the container and wires it to the DataRepository that the
 * calling Scope resolves. INSTANCE holds no state and can be shared.
 */
package app.di2;

import app.function.TwoArgFunction;
import app.util.ArityLambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.parameter.DefinitionParameters;
import app.chatsettings.ChatSettingsRepository;
import org.koin.core.scope.Scope;
import app.data.DataRepository;

public final class ChatSettingsViewModelDef extends ArityLambda implements TwoArgFunction {
    public static final ChatSettingsViewModelDef INSTANCE = new ChatSettingsViewModelDef();

    public ChatSettingsViewModelDef() {
        super(2);
    }

    @Override // app.function.TwoArgFunction
    public Object invoke(Object p1, Object p2) {
        Scope viewModel = (Scope) p1;
        DefinitionParameters it = (DefinitionParameters) p2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The DataRepository comes from the same Scope, so a definition for it must be resolvable
        // there; AppServicesDef builds one. Each call returns a new ChatSettingsRepository.
        return new ChatSettingsRepository((DataRepository) viewModel.get(Reflection.getOrCreateKotlinClass(DataRepository.class), null, null));
    }
}
