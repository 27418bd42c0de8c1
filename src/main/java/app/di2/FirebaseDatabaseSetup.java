/*
 * Koin Single builder for FirebaseDatabase. It takes the default instance, turns on persistence
 * while holding that instance's lock, and returns the default instance again, so the setting is
 * applied once, on the first request.
 */
package app.di2;

import com.google.firebase.database.FirebaseDatabase;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class FirebaseDatabaseSetup extends Lambda implements Function2 {
    public static final FirebaseDatabaseSetup INSTANCE = new FirebaseDatabaseSetup();

    public FirebaseDatabaseSetup() {
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object params) {
        Scope scope2 = (Scope) scope;
        DefinitionParameters viewModelParams = (DefinitionParameters) params;
        Intrinsics.checkNotNullParameter(scope2, "$this$single");
        Intrinsics.checkNotNullParameter(viewModelParams, "it");
        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        // Turns on disk persistence; only allowed before the instance is first used
        synchronized (firebaseDatabase) {
            firebaseDatabase.setPersistenceEnabled(true);
        }
        // For the default app getInstance yields the object configured above, so callers receive
        // the database with persistence already on.
        return FirebaseDatabase.getInstance();
    }
}
