/*
 * Resolves the PreferenceStore for the activity's appSettings field the first time that field is
 * read. invoke reaches the Koin container through the stored ComponentCallbacks and gets that
 * class with no qualifier and no parameters. The constructor's qualifier and function arguments
 * are not kept, so they have no effect on the lookup.
 */
package statussaver.deleted.messages.savevidieos.ui.messages;

import android.content.ComponentCallbacks;

import app.ads2.PreferenceStore;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class MessageRecoveryActivity$MessageServiceProvider extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;

    public MessageRecoveryActivity$MessageServiceProvider(ComponentCallbacks componentCallbacks, Qualifier paramsHolder, Function0 function0) {
        super(0);
        callbacks = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        return ComponentCallbackExtKt.getKoin(callbacks).get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null);
    }
}
