/*
 * Resolves the DataRepository for the activity's mediaServiceLazy field the first time that field
 * is read. invoke reaches the Koin container through the stored ComponentCallbacks and gets that
 * class with no qualifier and no parameters. The constructor's qualifier and function arguments
 * are not kept, so every lookup is unqualified.
 */
package statussaver.deleted.messages.savevidieos.ui.messages;

import android.content.ComponentCallbacks;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.functions.Function0;

import app.data.DataRepository;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class MessageRecoveryActivity$MediaServiceProvider extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;

    public MessageRecoveryActivity$MediaServiceProvider(ComponentCallbacks componentCallbacks, Qualifier paramsHolder, Function0 function0) {
        super(0);
        callbacks = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        return ComponentCallbackExtKt.getKoin(callbacks).get(Reflection.getOrCreateKotlinClass(DataRepository.class), null, null);
    }
}
