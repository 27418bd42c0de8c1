/*
 * Supplies a PreferenceStore to kotlin.Lazy. Each invoke asks the Koin scope by class alone; the
 * qualifier and parameters passed to the constructor are dropped, so lookups always use null for
 * both.
 */
package statussaver.deleted.messages.savevidieos.utils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

import app.ads2.PreferenceStore;

/**
 * Resolves the PreferenceStore from the given scope when first requested.
 */
public final class PreferencesProvider extends Lambda implements Function0 {
    public final Scope scope;

    public PreferencesProvider(Scope scope, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        return this.scope.get(PreferenceStore.class, null, null);
    }
}
