/*
 * Prints the exception's stack trace, then logs its toString at error level under the given tag.
 */
package app.media;

import android.util.Log;

public final class LogUtils {
    public static void logException(Exception exception, String logTag) {
        exception.printStackTrace();
        Log.e(
                logTag,
                exception.toString()
        );
    }
}
