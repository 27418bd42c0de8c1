package host;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboIntentSender;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the phone's MediaStore provider (authority {@code media}), which the Robolectric
 * host lacks: the external images and video tables are answered from the files under Robolectric's
 * external storage folder, as the media scanner would have indexed them. It serves what the app
 * asks: the columns {@code _data}, {@code date_modified}, {@code duration}, the selection
 * {@code _data like ?} or {@code _data=?} and the order {@code date_modified DESC}. A row keeps its
 * {@code _id} for the run, and Android 11+ delete requests ({@code MediaStore.createDeleteRequest})
 * are answered as the phone does: a PendingIntent to the confirmation screen, where
 * {@link #allowDeleteRequest} plays the user who allows it.
 */
public class MediaStoreProvider extends ContentProvider {
    private static final String[] IMAGE_TYPES = {".jpg", ".jpeg", ".png", ".webp", ".gif"};
    private static final String[] VIDEO_TYPES = {".mp4", ".3gp", ".mkv", ".webm"};
    private static final Map<String, Long> IDS = new HashMap<>();
    private static int deleteRequests;

    private static long idOf(File file) {
        return IDS.computeIfAbsent(file.getAbsolutePath(), path -> IDS.size() + 1L);
    }

    /** Registers the provider with the host under the authority {@code media}. */
    public static void register() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        boolean video = uri.getPath() != null && uri.getPath().contains("/video/");
        List<File> files = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), video ? VIDEO_TYPES : IMAGE_TYPES, files);
        if (selection != null && selection.trim().toLowerCase(Locale.ROOT).startsWith("_data like")) {
            Pattern like = likePattern(selectionArgs[0]);
            files.removeIf(file -> !like.matcher(file.getAbsolutePath()).matches());
        } else if (selection != null && selection.replace(" ", "").equalsIgnoreCase("_data=?")) {
            files.removeIf(file -> !file.getAbsolutePath().equals(selectionArgs[0]));
        }
        if (sortOrder != null && sortOrder.toLowerCase(Locale.ROOT).startsWith("date_modified")) {
            files.sort((a, b) -> Long.compare(a.lastModified(), b.lastModified()));
            if (sortOrder.toUpperCase(Locale.ROOT).endsWith("DESC")) {
                Collections.reverse(files);
            }
        }
        String[] columns = projection != null ? projection : new String[]{"_id", "_data", "date_modified"};
        MatrixCursor cursor = new MatrixCursor(columns);
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            Object[] row = new Object[columns.length];
            for (int c = 0; c < columns.length; c++) {
                switch (columns[c]) {
                    case "_id": row[c] = idOf(file); break;
                    case "_data": row[c] = file.getAbsolutePath(); break;
                    case "_display_name": row[c] = file.getName(); break;
                    case "date_modified": row[c] = file.lastModified() / 1000; break;
                    // The scanner reads the duration from the file's header; the host has no
                    // decoder, so none is known (the app falls back to its own default).
                    default: row[c] = null;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    private static void collect(File dir, String[] types, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, types, out);
            } else {
                String name = child.getName().toLowerCase(Locale.ROOT);
                for (String type : types) {
                    if (name.endsWith(type)) {
                        out.add(child);
                        break;
                    }
                }
            }
        }
    }

    /** SQLite's LIKE: % is any run, _ any one character, ASCII letters match in either case. */
    private static Pattern likePattern(String like) {
        StringBuilder regex = new StringBuilder();
        for (char ch : like.toCharArray()) {
            if (ch == '%') regex.append(".*");
            else if (ch == '_') regex.append('.');
            else regex.append(Pattern.quote(String.valueOf(ch)));
        }
        return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    }

    /** MediaStore.createDeleteRequest: the items come as clip data, the answer is the confirmation screen. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!"create_delete_request".equals(method)) return super.call(method, arg, extras);
        ClipData items = extras.getParcelable("clip_data");
        ArrayList<Uri> uris = new ArrayList<>();
        for (int i = 0; i < items.getItemCount(); i++) uris.add(items.getItemAt(i).getUri());
        Intent confirm = new Intent("host.media.CONFIRM_DELETE").putParcelableArrayListExtra("uris", uris);
        Bundle result = new Bundle();
        result.putParcelable("result", PendingIntent.getActivity(getContext(), ++deleteRequests, confirm, PendingIntent.FLAG_IMMUTABLE));
        return result;
    }

    /** The user allows the delete request the app launched: the files of its rows are deleted. */
    public static void allowDeleteRequest(IntentSender request) {
        Intent confirm = shadowOf(((RoboIntentSender) request).getPendingIntent()).getSavedIntent();
        for (Uri uri : confirm.<Uri>getParcelableArrayListExtra("uris")) {
            long id = ContentUris.parseId(uri);
            IDS.forEach((path, rowId) -> {
                if (rowId == id && !new File(path).delete()) throw new IllegalStateException("not deleted: " + path);
            });
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("the host's media store is read from the files");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the host's media store is read from the files");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the host's media store is read from the files");
    }
}
