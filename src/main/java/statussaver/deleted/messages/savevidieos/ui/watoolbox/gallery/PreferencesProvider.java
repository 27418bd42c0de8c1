/*
 * Looks up the PreferenceStore in the Koin root scope of the given component each time it is
 * invoked, with no qualifier and no parameters.
 */
package statussaver.deleted.messages.savevidieos.ui.watoolbox.gallery;

import android.content.ComponentCallbacks;

import extensions.ExtensionsKt;

import function.NoArgFunction;

import app.ads2.PreferenceStore;

import qualifier.ParamsHolder;

import app.util.ArityLambda;
import util.TypeReferences;

public final class PreferencesProvider extends ArityLambda implements NoArgFunction {
    public final ComponentCallbacks callbacks;

    /**
     * params and parameters are ignored; only the component is kept.
     */
    public PreferencesProvider(ComponentCallbacks componentCallbacks, ParamsHolder params, NoArgFunction parameters) {
        super(0);
        this.callbacks = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        // Each call performs a fresh lookup; the resulting instance is whatever the root scope
        // returns for PreferenceStore.
        return ExtensionsKt.getKoin(this.callbacks).rootScope.get(TypeReferences.forClass(PreferenceStore.class), null, null);
    }
}
