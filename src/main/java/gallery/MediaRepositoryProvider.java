package gallery;

import android.content.ComponentCallbacks;

import app.ads2.PreferenceStore;

/**
 * Resolves PreferenceStore from the owner's container on each a() call. The qualifier and
 * parameters are never stored.
 */
public final class MediaRepositoryProvider extends db.f_2 implements cb.a_2 {
    public final ComponentCallbacks owner;

    @Override
    public final Object a() {
        return d.k_2.b(owner).b.b(db.j_2.a(PreferenceStore.class), null, null);
    }

    public MediaRepositoryProvider(ComponentCallbacks owner, nc.a_2 qualifier, cb.a_2 parameters) {
        super(0);
        this.owner = owner;
    }
}
