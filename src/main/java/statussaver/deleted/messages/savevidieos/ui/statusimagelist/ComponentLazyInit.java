package statussaver.deleted.messages.savevidieos.ui.statusimagelist;

import android.content.ComponentCallbacks;

import app.ads2.PreferenceStore;

import d.k_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import nc.a_2;

public final class ComponentLazyInit extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;

    /**
     * The qualifier and parameters arguments are dropped. Each invoke resolves PreferenceStore by
     * class alone, passing null for both.
     */
    public ComponentLazyInit(ComponentCallbacks componentCallbacks, a_2 qualifier, Function0 parameters) {
        super(0);
        this.callbacks = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        return k_2.b(this.callbacks).b.b(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null);
    }
}
