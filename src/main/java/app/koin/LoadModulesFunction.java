/*
 * Wraps module loading as a deferred call. Invoking it registers the captured module list into the
 * captured DataStore and returns Unit, so registration happens only when invoke runs, not at
 * construction.
 */
package app.koin;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class LoadModulesFunction extends Lambda implements Function0 {
    public final DataStore app;
    public final List modules;

    @Override
    public Object invoke() {
        app.registerModules(modules);
        return Unit.INSTANCE;
    }

    public LoadModulesFunction(DataStore dataStore, List list) {
        super(0);
        this.app = dataStore;
        this.modules = list;
    }
}
