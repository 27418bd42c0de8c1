/*
 * Builds the FirebaseAnalytics object for the dependency container. invoke receives the resolving
 * Scope and its DefinitionParameters, and INSTANCE holds no state, so one object can serve every
 * call.
 */
package app.di2;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.function.TwoArgFunction;
import app.util.ArityLambda;
import org.koin.android.ext.koin.ModuleExtKt;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class AnalyticsDef extends ArityLambda implements TwoArgFunction {
    public static final AnalyticsDef INSTANCE = new AnalyticsDef();

    public AnalyticsDef() {
        super(2);
    }

    @Override // app.function.TwoArgFunction
    public Object invoke(Object p1, Object p2) {
        // Both arguments must be non-null, and the parameters are never read after the check.
        // androidContext reads the Context stored in the Scope and fails if the container was
        // started without one.
        Scope single = (Scope) p1;
        DefinitionParameters it = (DefinitionParameters) p2;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return FirebaseAnalytics.getInstance(ModuleExtKt.androidContext(single));
    }
}
