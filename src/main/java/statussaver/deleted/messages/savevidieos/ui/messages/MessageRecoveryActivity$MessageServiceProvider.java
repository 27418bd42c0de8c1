package statussaver.deleted.messages.savevidieos.ui.messages;

import android.content.ComponentCallbacks;

import app.ads2.PreferenceStore;

import d.k_2;

import app.util.f_2;
import app.util.j_2;

/**
 * Supplies messageServiceLazy by resolving a PreferenceStore through the given callbacks; the
 * second and third constructor arguments are ignored.
 */
public final class MessageRecoveryActivity$MessageServiceProvider extends f_2 implements cb.a_2 {
    public final ComponentCallbacks callbacks;

    public MessageRecoveryActivity$MessageServiceProvider(ComponentCallbacks componentCallbacks, nc.a_2 paramsHolder, cb.a_2 function0) {
        super(0);
        callbacks = componentCallbacks;
    }

    @Override
    public final Object a() {
        return k_2.b(callbacks).b.b(j_2.a(PreferenceStore.class), null, null);
    }
}
