// Stand-in for firebase-database's DatabaseReference (the registry does not serve firebase-database).
package com.google.firebase.database;

public class DatabaseReference extends Query {
    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path);
    }

    public String getKey() {
        return key();
    }

    /**
     * Invalid path characters are not rejected here, unlike the real child(), which throws.
     */
    public DatabaseReference child(String pathString) {
        String child = FirebaseDatabase.normalize(pathString);
        return new DatabaseReference(database, path.isEmpty() ? child : path + "/" + child);
    }
}
