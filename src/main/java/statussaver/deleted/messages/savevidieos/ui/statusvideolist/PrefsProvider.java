package statussaver.deleted.messages.savevidieos.ui.statusvideolist;

import android.content.ComponentCallbacks;

import app.ads2.PreferenceStore;

import app.function.Function0;

import app.util.ArityLambda;
import app.util.Reflection;

import qualifiers.ParamsHolder;

import injection.KoinHelper;

/**
 * Lazy supplier of the PreferenceStore, taken from Koin through the given component. The params
 * and default arguments are ignored.
 */
public final class PrefsProvider extends ArityLambda implements Function0 {

    public final ComponentCallbacks callbacks;

    public PrefsProvider(ComponentCallbacks callbacks, ParamsHolder params, Function0 defaultValue) {
        super(0);
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke() {

        return KoinHelper.getKoin(this.callbacks).resolver.get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null);

    }
}
