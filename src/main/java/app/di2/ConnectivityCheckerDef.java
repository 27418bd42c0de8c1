/*
 * Produces a PreferenceStore built from the Context found in the calling Scope. INSTANCE is
 * stateless, and invoke checks both arguments for null before it resolves anything.
 */
package app.di2;

import android.content.Context;

import app.ads2.PreferenceStore;
import app.function.TwoArgFunction;
import app.util.ArityLambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ConnectivityCheckerDef extends ArityLambda implements TwoArgFunction {
    public static final ConnectivityCheckerDef INSTANCE = new ConnectivityCheckerDef();

    public ConnectivityCheckerDef() {
        super(2);
    }

    @Override // app.function.TwoArgFunction
    public Object invoke(Object p1, Object p2) {
        Scope single = (Scope) p1;
        DefinitionParameters it = (DefinitionParameters) p2;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The Context is fetched by type through Scope.get rather than androidContext, so any
        // Context definition visible to this Scope is used. Each call constructs a fresh
        // PreferenceStore.
        return new PreferenceStore((Context) single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
