/*
 * Exposes the running container. getApplication returns the root context of the DataStore held in
 * SharedStore, and throws IllegalStateException if none has been stored yet.
 */
package app.koin;

import shared.SharedStore;

public interface KoinComponent {
    Koin getKoin();

    final class Companion {
        public static Koin getApplication() {
            DataStore app = SharedStore.store;
            if (app == null) {
                throw new IllegalStateException("KoinApplication has not been started".toString());
            }
            return app.rootContext;
        }
    }
}
