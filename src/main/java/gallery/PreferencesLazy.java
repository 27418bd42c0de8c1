/*
 * a() returns what the chain starting at d.k_2.b gives for the stored ComponentCallbacks owner,
 * the PreferenceStore class and two null arguments.
 */
package gallery;

import android.content.ComponentCallbacks;

import app.ads2.PreferenceStore;

public final class PreferencesLazy extends db.f_2 implements cb.a_2 {
    public final ComponentCallbacks owner;

    @Override
    public final Object a() {
        return d.k_2.b(this.owner).b.b(db.j_2.a(PreferenceStore.class), null, null);
    }

    public PreferencesLazy(ComponentCallbacks componentCallbacks, nc.a_2 paramsHolder, cb.a_2 function0) {
        super(0);
        this.owner = componentCallbacks;
    }
}
