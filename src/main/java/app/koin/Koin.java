/*
 * Holds the root scope and a scope registry with an initial capacity of 16. notifyCallbacks sends
 * one ScopeEvent to each callback registered on the root scope.
 */
package app.koin;

import app.di.ModelBuilder;
import event.ScopeEvent;
import registry.ScopeRegistry;
import scope.Scope;

import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public final class Koin {
    public final Scope rootScope;
    public final ScopeRegistry registry = new ScopeRegistry<>(16);

    public Koin() {
        new ConcurrentHashMap();
        // The root scope is named "-Root-", flagged as root and given this container as owner;
        // notifyCallbacks depends on that flag through its isRoot test.
        rootScope = new Scope("-Root-", true, this);
    }

    public final void notifyCallbacks() {
        Scope rootScope = this.rootScope;
        if (rootScope.isRoot) {
            // The callbacks collection is cast to HashSet, so callbacks are visited in no set
            // order. A non-root scope or an empty set sends no events.
            HashSet callbacks = (HashSet)rootScope.instanceRegistry.callbacks;
            if (!callbacks.isEmpty()) {
                Iterator it = callbacks.iterator();
                while (it.hasNext()) {
                    ((ModelBuilder)it.next()).accept(new ScopeEvent(rootScope.scopeId, rootScope, null, 4));
                }
                return;
            }
        }
    }
}
