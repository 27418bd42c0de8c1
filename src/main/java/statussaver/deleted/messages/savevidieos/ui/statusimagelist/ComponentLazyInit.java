/*
 * Initializer for the activity's preferenceStoreLazy. Each invoke asks the Koin container
 * reachable from the given ComponentCallbacks for a PreferenceStore. Kotlin's lazy runs it on the
 * first getValue and caches the result, so the lookup happens no earlier than that first read.
 */
package statussaver.deleted.messages.savevidieos.ui.statusimagelist;

import android.content.ComponentCallbacks;

import app.ads2.PreferenceStore;

import org.koin.android.ext.android.ComponentCallbackExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

public final class ComponentLazyInit extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;

    public ComponentLazyInit(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        return ComponentCallbackExtKt.getKoin(this.callbacks).get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null);
    }
}
