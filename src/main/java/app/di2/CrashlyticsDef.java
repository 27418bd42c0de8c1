/*
 * Supplies the FirebaseCrashlytics component of the default FirebaseApp to the container. It does
 * not create Crashlytics itself; it reads the component from the app's component registry.
 */
package app.di2;

import com.google.firebase.FirebaseApp;

import java.util.Objects;

import app.function.TwoArgFunction;
import app.util.ArityLambda;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class CrashlyticsDef extends ArityLambda implements TwoArgFunction {
    public static final CrashlyticsDef INSTANCE = new CrashlyticsDef();

    public CrashlyticsDef() {
        super(2);
    }

    @Override // app.function.TwoArgFunction
    public Object invoke(Object p1, Object p2) {
        Scope single = (Scope) p1;
        DefinitionParameters it = (DefinitionParameters) p2;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // getInstance throws IllegalStateException when the default app has not been initialized,
        // so this definition can only be resolved after Firebase setup.
        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        FirebaseCrashlytics instance = firebaseApp.get(FirebaseCrashlytics.class);
        // A missing component becomes a NullPointerException with this message, so callers never
        // receive null.
        Objects.requireNonNull(instance, "FirebaseCrashlytics component is not present.");
        return instance;
    }
}
