package statussaver.deleted.messages.savevidieos.utils;

import app.util.f_2;
import app.util.j_2;

import app.ads2.PreferenceStore;

/**
 * Resolves the PreferenceStore from the given scope when first requested.
 */
public final class PreferencesProvider extends f_2 implements cb.a_2 {
    public final oc.a_2 scope;

    /**
     * qualifier and parameters are accepted but not kept.
     */
    public PreferencesProvider(oc.a_2 scope, nc.a_2 qualifier, cb.a_2 parameters) {
        super(0);
        this.scope = scope;
    }

    @Override
    public final Object a() {
        // Called with no qualifier or parameters, whatever the constructor received.
        return this.scope.b(j_2.a(PreferenceStore.class), null, null);
    }
}
