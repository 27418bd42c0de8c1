// Stand-in for firebase-database's FirebaseDatabase (the registry does not serve firebase-database).
// It reads the database as JSON over HTTP, as the database's REST interface serves it
// (GET <url>/<path>.json), from the URL in the app's settings (`firebase_database_url`, which the
// real firebase-common reads into FirebaseOptions). With persistence on, the last value read of
// each location is kept in the app's files and served when the network is not there.
package com.google.firebase.database;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final FirebaseApp app;

    private final String url;
    private final Context context;
    private boolean persistenceEnabled;

    private FirebaseDatabase(FirebaseApp app, String url, Context context) {
        this.app = app;
        this.url = url;
        this.context = context;
    }

    public static synchronized FirebaseDatabase getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        // one database per Firebase app, as the real one: a re-initialised app gets its own
        if (instance == null || instance.app != app) {
            String url = app.getOptions().getDatabaseUrl();
            if (url == null || url.isEmpty()) {
                throw new DatabaseException("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.");
            }
            instance = new FirebaseDatabase(app, url, app.getApplicationContext());
        }
        return instance;
    }

    public synchronized void setPersistenceEnabled(boolean isEnabled) {
        persistenceEnabled = isEnabled;
    }

    public DatabaseReference getReference() {
        return getReference("");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, normalize(path));
    }

    synchronized boolean persistenceEnabled() {
        return persistenceEnabled;
    }

    File cacheFile(String path) {
        if (context == null) {
            return null;
        }
        String name = path.isEmpty() ? "root" : path.replace('/', '#');
        return new File(context.getDir("firebase_database", Context.MODE_PRIVATE), name + ".json");
    }

    /** GET address of a location: <url>/<path>.json, any query of the settings' URL kept. */
    String restUrl(String path) {
        String base = url;
        String query = "";
        int q = base.indexOf('?');
        if (q >= 0) {
            query = base.substring(q);
            base = base.substring(0, q);
        }
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        StringBuilder address = new StringBuilder(base).append('/');
        String[] segments = path.isEmpty() ? new String[0] : path.split("/");
        for (int i = 0; i < segments.length; i++) {
            try {
                address.append(i == 0 ? "" : "/").append(URLEncoder.encode(segments[i], "UTF-8").replace("+", "%20"));
            } catch (UnsupportedEncodingException e) {
                throw new DatabaseException("Invalid Firebase Database path: " + path, e);
            }
        }
        return address.append(".json").append(query).toString();
    }

    static String normalize(String path) {
        String p = path == null ? "" : path.trim();
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }
}
