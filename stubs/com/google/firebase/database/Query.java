// Stand-in for firebase-database's Query (the registry does not serve firebase-database): a
// location of the database whose value listeners read it through the REST interface.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class Query {
    final FirebaseDatabase database;
    final String path;
    volatile boolean synced;
    private final List<ValueEventRegistration> registrations = new ArrayList<>();

    Query(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    String key() {
        int slash = path.lastIndexOf('/');
        return path.isEmpty() ? null : path.substring(slash + 1);
    }

    /** Keeps the last value read of this location on disk, so it is there when the network is not. */
    public void keepSynced(boolean keepSynced) {
        if (path.equals(".info") || path.startsWith(".info/")) {
            throw new DatabaseException("Can't call keepSynced() on .info paths.");
        }
        synced = keepSynced;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        if (listener == null) {
            throw new NullPointerException("listener must not be null");
        }
        ValueEventRegistration registration = new ValueEventRegistration(this, listener);
        synchronized (registrations) {
            registrations.add(registration);
        }
        registration.start();
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        synchronized (registrations) {
            for (int i = registrations.size() - 1; i >= 0; i--) {
                if (registrations.get(i).listener() == listener) {
                    registrations.remove(i).remove();
                }
            }
        }
    }
}
