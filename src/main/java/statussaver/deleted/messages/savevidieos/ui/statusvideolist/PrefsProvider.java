/*
 * Lazy initializer behind StatusListVideoActivity.prefsLazy. On invoke it reaches the Koin
 * container through the given ComponentCallbacks and fetches the PreferenceStore binding with no
 * qualifier or parameters. The qualifier and default-value constructor arguments are not kept, so
 * they have no effect on the lookup.
 */
package statussaver.deleted.messages.savevidieos.ui.statusvideolist;

import android.content.ComponentCallbacks;

import app.ads2.PreferenceStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

import org.koin.android.ext.android.ComponentCallbackExtKt;

public final class PrefsProvider extends Lambda implements Function0 {

    public final ComponentCallbacks callbacks;

    public PrefsProvider(ComponentCallbacks callbacks, Qualifier params, Function0 defaultValue) {
        super(0);
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke() {

        return ComponentCallbackExtKt.getKoin(this.callbacks).get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null);

    }
}
