/*
 * Produces a HomeSharedViewModel from the DataRepository resolved in the calling Scope. The
 * stateless INSTANCE can be reused for every resolution.
 */
package app.di2;

import app.function.TwoArgFunction;
import app.home.HomeSharedViewModel;
import app.util.ArityLambda;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import app.data.DataRepository;
import kotlin.jvm.internal.Reflection;

public final class WorkerServiceDef extends ArityLambda implements TwoArgFunction {
    public static final WorkerServiceDef INSTANCE = new WorkerServiceDef();

    public WorkerServiceDef() {
        super(2);
    }

    @Override // app.function.TwoArgFunction
    public Object invoke(Object p1, Object p2) {
        Scope single = (Scope) p1;
        DefinitionParameters it = (DefinitionParameters) p2;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The object built is a HomeSharedViewModel, so it is looked up under that type. A fresh
        // one is created on each call unless the registration caches it.
        return new HomeSharedViewModel((DataRepository) single.get(Reflection.getOrCreateKotlinClass(DataRepository.class), null, null));
    }
}
