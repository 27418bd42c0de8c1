/*
 * Produces a MediaRepository over the DataRepository resolved from the calling Scope. The
 * stateless INSTANCE can serve every request.
 */
package app.di2;

import app.function.TwoArgFunction;
import app.util.ArityLambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import albefen.MediaRepository;
import app.data.DataRepository;

public final class HomeViewModelDef extends ArityLambda implements TwoArgFunction {
    public static final HomeViewModelDef INSTANCE = new HomeViewModelDef();

    public HomeViewModelDef() {
        super(2);
    }

    @Override // app.function.TwoArgFunction
    public Object invoke(Object p1, Object p2) {
        Scope viewModel = (Scope) p1;
        DefinitionParameters it = (DefinitionParameters) p2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The object returned is a MediaRepository, so the container holds it under that type. A
        // new one is created on each call.
        return new MediaRepository((DataRepository) viewModel.get(Reflection.getOrCreateKotlinClass(DataRepository.class), null, null));
    }
}
