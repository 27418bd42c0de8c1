/*
 * Returns a FakeChatRepositoryImpl built on the DataRepository from the calling Scope. INSTANCE
 * holds no state.
 */
package app.di2;

import app.function.TwoArgFunction;
import app.util.ArityLambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import messagelist.FakeChatRepositoryImpl;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import app.data.DataRepository;

public final class FakeChatViewModelDef extends ArityLambda implements TwoArgFunction {
    public static final FakeChatViewModelDef INSTANCE = new FakeChatViewModelDef();

    public FakeChatViewModelDef() {
        super(2);
    }

    @Override // app.function.TwoArgFunction
    public Object invoke(Object p1, Object p2) {
        Scope viewModel = (Scope) p1;
        DefinitionParameters it = (DefinitionParameters) p2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // This definition does not use FakeChatRepository or its database manager. Its only
        // dependency is DataRepository, resolved by type with no qualifier or parameters.
        return new FakeChatRepositoryImpl((DataRepository) viewModel.get(Reflection.getOrCreateKotlinClass(DataRepository.class), null, null));
    }
}
