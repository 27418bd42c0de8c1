/*
 * Holds the root Koin container and registers module definitions into it. registerModules walks
 * the modules twice. First each definition is added to the root scope's instance registry, then
 * each is registered with the container's scope registry, so every instance definition is in place
 * before any scope registration begins.
 */
package app.koin;

import instance.InstanceFactoryRegistry;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import logging.EmptyLogger;
import logging.Logger;
import modules.ModuleDefinition;
import registry.ScopeRegistry;

import java.util.Objects;

public final class DataStore {
    /**
     * This static logger is shared by all DataStore instances and starts as an EmptyLogger.
     */
    public static Logger logger = new EmptyLogger();
    public static final DataStore NONE = null;
    public final Koin rootContext = new Koin();

    public DataStore() {
    }

    public DataStore(DefaultConstructorMarker marker) {
    }

    public final void registerModules(Iterable<ModuleDefinition> modules) {
        InstanceFactoryRegistry instanceRegistry = this.rootContext.rootScope.instanceRegistry;
        // The instance registry is checked before the first loop, but the scope registry only
        // after it. A null scope registry therefore throws after every module has already been
        // added to the instance registry.
        Objects.requireNonNull(instanceRegistry);
        Intrinsics.checkParameterIsNotNull(modules, "modules");
        for (ModuleDefinition moduleDefinition : modules) {
            instanceRegistry.registerDefinition(moduleDefinition);
        }
        ScopeRegistry scopeRegistry = this.rootContext.registry;
        Objects.requireNonNull(scopeRegistry);
        Intrinsics.checkParameterIsNotNull(modules, "modules");
        for (ModuleDefinition moduleDefinition : modules) {
            scopeRegistry.register(moduleDefinition);
        }
    }
}
