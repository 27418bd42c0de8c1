package statussaver.deleted.messages.savevidieos.ui.messages;

import android.content.ComponentCallbacks;

import d.k_2;

import data.DataRepository;

import app.util.f_2;
import app.util.j_2;

/**
 * Supplies mediaServiceLazy by resolving a DataRepository through the given callbacks; the second
 * and third constructor arguments are ignored.
 */
public final class MessageRecoveryActivity$MediaServiceProvider extends f_2 implements cb.a_2 {
    public final ComponentCallbacks callbacks;

    public MessageRecoveryActivity$MediaServiceProvider(ComponentCallbacks componentCallbacks, nc.a_2 paramsHolder, cb.a_2 function0) {
        super(0);
        callbacks = componentCallbacks;
    }

    @Override
    public final Object a() {
        return k_2.b(callbacks).b.b(j_2.a(DataRepository.class), null, null);
    }
}
