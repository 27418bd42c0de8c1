/*
 * Function0 that, when invoked, gets the Koin instance from the stored ComponentCallbacks through
 * KoinExtensions.getKoin and returns its lookup for PreferenceStore's class; the params and
 * initializer passed to the constructor are not kept.
 */
package statussaver.deleted.messages.savevidieos.ui.watoolbox.gallery;

import android.content.ComponentCallbacks;

import app.ads2.PreferenceStore;
import app.function.Function0;

import extensions.KoinExtensions;

import app.util.ArityLambda;
import app.util.Reflection;

import params.ParamsHolder;

public final class TinyDbProvider extends ArityLambda implements Function0 {
    public final ComponentCallbacks callbacks;
    public TinyDbProvider(ComponentCallbacks callbacks, ParamsHolder params, Function0 initializer) {
        super(0);
        this.callbacks = callbacks;
    }
    @Override
    public final Object invoke() {
        return KoinExtensions.getKoin(this.callbacks).b.b(Reflection.a(PreferenceStore.class), null, null);
    }
}
