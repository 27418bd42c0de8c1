// Part of the firebase-database stand-in: one listener on one location. It reads the location as
// JSON over HTTP (GET <database url>/<path>.json, the database's REST interface) off the main
// thread and hands the snapshot or the error to the listener on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class ValueEventRegistration implements Runnable {
    private static final ExecutorService NETWORK = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Query query;
    private final ValueEventListener listener;
    private volatile boolean removed;

    ValueEventRegistration(Query query, ValueEventListener listener) {
        this.query = query;
        this.listener = listener;
    }

    ValueEventListener listener() {
        return listener;
    }

    /**
     * Each registration reads its location once; the real listener stays attached and fires again
     * on every change, but here later changes never reach the listener.
     */
    void start() {
        NETWORK.execute(this);
    }

    void remove() {
        removed = true;
    }

    @Override
    public void run() {
        FirebaseDatabase database = query.database;
        File cache = database.cacheFile(query.path);
        boolean keep = database.persistenceEnabled() || query.synced;
        try {
            String json = read(database.restUrl(query.path));
            JsonElement value = JsonParser.parseString(json);
            if (keep && cache != null) {
                write(cache, json);
            }
            deliver(new DataSnapshot(query.key(), value), null);
        } catch (IOException | RuntimeException e) {
            // Offline with a kept copy: the listener gets the last value read, as a cached database does.
            if (keep && cache != null && cache.isFile()) {
                try {
                    String json = new String(Files.readAllBytes(cache.toPath()), StandardCharsets.UTF_8);
                    deliver(new DataSnapshot(query.key(), JsonParser.parseString(json)), null);
                    return;
                } catch (IOException | RuntimeException ignored) {
                    // fall through to the error
                }
            }
            // Any failed read without a kept copy, whether lost network or an HTTP error status,
            // cancels the listener here; the real library keeps waiting offline and cancels only
            // on errors such as a denied permission.
            deliver(null, DatabaseError.fromException(e));
        }
    }

    private void deliver(DataSnapshot snapshot, DatabaseError error) {
        MAIN.post(() -> {
            if (removed) {
                return;
            }
            if (error != null) {
                query.removeEventListener(listener);
                listener.onCancelled(error);
            } else {
                listener.onDataChange(snapshot);
            }
        });
    }

    private static String read(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try {
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status + " for " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }

    private static void write(File file, String json) throws IOException {
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }
}
