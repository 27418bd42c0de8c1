/*
 * Holds one DataStore in a static field shared process-wide, null until assigned.
 */
package shared;

import app.koin.DataStore;

public final class SharedStore {

    public static DataStore store;

}
