/*
 * Answers DocumentsContract URIs under com.android.externalstorage.documents from files below
 * Robolectric's external storage directory. install registers the provider with the shadow package
 * manager. query, getType, openFile and call all resolve a URI's document id to a file through
 * fileOf, which strips the "primary:" prefix. query answers both a single-document URI and a
 * "children" URI with MatrixCursor rows from addRow, whose MIME type comes from the extension
 * switch in mimeOf. Deletion comes through call as "android:deleteDocument"; insert, delete and
 * update change nothing.
 */
package host;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Locale;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the phone's external-storage documents provider
 * ({@code com.android.externalstorage.documents}), which the Robolectric host lacks: it serves the
 * Android 11+ folder trees the app is granted, over Robolectric's external storage folder.
 * Document ids are {@code primary:<path below the storage root>}, as on a phone.
 */
public class ExternalStorageDocumentsProvider extends ContentProvider {
    public static final String AUTHORITY = "com.android.externalstorage.documents";
    /**
     * The default columns, used when a query passes a null projection.
     */
    private static final String[] DOCUMENT_COLUMNS = {Document.COLUMN_DOCUMENT_ID,
            Document.COLUMN_DISPLAY_NAME, Document.COLUMN_MIME_TYPE, Document.COLUMN_LAST_MODIFIED,
            Document.COLUMN_SIZE, Document.COLUMN_FLAGS};

    /**
     * Registers the provider with the host, with the DOCUMENTS_PROVIDER filter that
     * {@code DocumentsContract.isDocumentUri} looks for.
     */
    public static void install(Context context) {
        ProviderInfo info = new ProviderInfo();
        info.authority = AUTHORITY;
        info.packageName = "com.android.externalstorage";
        info.name = ExternalStorageDocumentsProvider.class.getName();
        info.exported = true;
        info.grantUriPermissions = true;
        info.readPermission = Manifest.permission.MANAGE_DOCUMENTS;
        info.writePermission = Manifest.permission.MANAGE_DOCUMENTS;
        // Creating through Robolectric attaches the ProviderInfo and runs onCreate, so content
        // resolver calls for AUTHORITY reach this instance.
        Robolectric.buildContentProvider(ExternalStorageDocumentsProvider.class).create(info);
        ComponentName component = new ComponentName(info.packageName, info.name);
        // Lets the package manager resolve the authority; the intent filter added next marks the
        // provider as a documents provider.
        shadowOf(context.getPackageManager()).addOrUpdateProvider(info);
        shadowOf(context.getPackageManager()).addIntentFilterForProvider(component,
                new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
    }

    /** The document id a phone gives the file or folder at this path below the storage root. */
    public static String documentId(String relativePath) {
        // For example, documentId("WhatsApp/Media") gives "primary:WhatsApp/Media", and
        // documentId("") gives "primary:", the storage root.
        return "primary:" + relativePath;
    }

    private static File fileOf(String documentId) throws FileNotFoundException {
        // An id without the prefix throws here. query turns this into an empty cursor, getType
        // into null, and openFile passes it to its caller.
        if (!documentId.startsWith("primary:")) throw new FileNotFoundException(documentId);
        // substring(8) skips the 8 characters of "primary:", so "primary:" alone maps to the
        // storage root itself.
        return new File(Environment.getExternalStorageDirectory(), documentId.substring(8));
    }

    private static String mimeOf(File file) {
        // Directories are checked first, so a folder name containing a dot still gets
        // MIME_TYPE_DIR.
        if (file.isDirectory()) return Document.MIME_TYPE_DIR;
        String name = file.getName().toLowerCase(Locale.ROOT);
        // When there is no dot, lastIndexOf gives -1 and ext is the whole name. For example,
        // "Photo.JPG" gives "jpg" and image/jpeg, while "notes" falls to application/octet-stream.
        String ext = name.substring(name.lastIndexOf('.') + 1);
        switch (ext) {
            case "jpg": case "jpeg": return "image/jpeg";
            case "png": return "image/png";
            case "webp": return "image/webp";
            case "mp4": return "video/mp4";
            case "3gp": return "video/3gpp";
            case "opus": return "audio/ogg";
            default: return "application/octet-stream";
        }
    }

    private static void addRow(MatrixCursor cursor, String documentId, File file) {
        // Every row advertises delete and write support, whatever the file is.
        cursor.newRow()
                .add(Document.COLUMN_DOCUMENT_ID, documentId)
                .add(Document.COLUMN_DISPLAY_NAME, file.getName())
                .add(Document.COLUMN_MIME_TYPE, mimeOf(file))
                .add(Document.COLUMN_LAST_MODIFIED, file.lastModified())
                .add(Document.COLUMN_SIZE, file.length())
                .add(Document.COLUMN_FLAGS, Document.FLAG_SUPPORTS_DELETE | Document.FLAG_SUPPORTS_WRITE);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** A document, or a folder's children (a phone's DocumentsProvider answers the same URIs). */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // With an explicit projection, MatrixCursor's row builder ignores values for columns that
        // are not in it, so addRow can always add all six columns.
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : DOCUMENT_COLUMNS);
        String documentId = DocumentsContract.getDocumentId(uri);
        try {
            File file = fileOf(documentId);
            // A children URI from DocumentsContract.buildChildDocumentsUri ends in the segment
            // "children"; any other URI is read as a single document.
            if ("children".equals(uri.getLastPathSegment())) {
                File[] children = file.listFiles();
                // The root id already ends in ':', so its children become "primary:Download". Any
                // deeper folder gets a slash, as in "primary:Download/a.jpg".
                String prefix = documentId.endsWith(":") ? documentId : documentId + "/";
                // listFiles returns null for a missing path or a plain file, and then the cursor
                // stays empty.
                if (children != null) for (File child : children) addRow(cursor, prefix + child.getName(), child);
            } else if (file.exists()) {
                addRow(cursor, documentId, file);
            }
        } catch (FileNotFoundException e) {
            return cursor;
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        try {
            // mimeOf goes by the extension for paths that do not exist, so a missing "x.png" still
            // reports image/png.
            return mimeOf(fileOf(DocumentsContract.getDocumentId(uri)));
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // parseMode turns mode strings such as "r", "w" or "rw" into open flags. A bad id's
        // FileNotFoundException reaches the caller.
        return ParcelFileDescriptor.open(fileOf(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.parseMode(mode));
    }

    /** DocumentsContract.deleteDocument (method "android:deleteDocument", the document in EXTRA_URI). */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // Only the delete method with extras is handled here; any other call goes to
        // ContentProvider's default.
        if ("android:deleteDocument".equals(method) && extras != null) {
            Uri uri = extras.getParcelable("uri");
            try {
                // File.delete returns false for a missing file or a non-empty folder, and this
                // surfaces to the caller as IllegalStateException.
                if (!fileOf(DocumentsContract.getDocumentId(uri)).delete()) throw new IllegalStateException("not deleted: " + uri);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
            // An empty Bundle signals that the document was deleted.
            return new Bundle();
        }
        return super.call(method, arg, extras);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // insert returns null and delete and update return 0: these table-style calls change no
        // files.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
