/*
 * Wraps shutdown as a deferred call. When invoked, the DataStore's root container notifies its
 * root-scope callbacks, and the call returns Unit.
 */
package app.koin;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StopAppFunction extends Lambda implements Function0 {
    public final DataStore app;

    @Override
    public Object invoke() {
        app.rootContext.notifyCallbacks();
        return Unit.INSTANCE;
    }

    public StopAppFunction(DataStore dataStore) {
        super(0);
        this.app = dataStore;
    }
}
