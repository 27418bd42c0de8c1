/*
 * Supplies the FirebaseAnalytics instance from a Koin scope when invoked as a no-argument
 * function, so it can back a Kotlin lazy value.
 */
package app.ads2;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class FirebaseAnalyticsProvider extends Lambda implements Function0 {
    public final Scope scope;

    @Override
    public final Object invoke() {
        return this.scope.get(Reflection.getOrCreateKotlinClass(FirebaseAnalytics.class), null, null);
    }

    /**
     * The qualifier and parameters are accepted but not kept, so every lookup is unqualified and
     * takes no parameters.
     */
    public FirebaseAnalyticsProvider(Scope scopeEvents, final Qualifier qualifier, final Function0 parameters) {
        super(0);
        this.scope = scopeEvents;
    }
}
