package gallery;

import android.content.ComponentCallbacks;

import app.ads2.PreferenceStore;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

/**
 * Resolves PreferenceStore from the owner's container on each invoke() call. The qualifier and
 * parameters are never stored.
 */
public final class MediaRepositoryProvider extends Lambda implements Function0 {
    public final ComponentCallbacks owner;

    @Override
    public final Object invoke() {
        return ComponentCallbackExtKt.getKoin(owner).get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null);
    }

    public MediaRepositoryProvider(ComponentCallbacks owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
    }
}
