/*
 * Appends suffix to the external storage root path, adding no separator.
 */
package app.ads;

import android.os.Environment;

public final class StoragePathUtils {
    public static String resolveExternalPath(String suffix) {
        return Environment.getExternalStorageDirectory().toString()
                + suffix;
    }
}
