package app.ui;

import android.util.Log;

public final class Logger {
    /**
     * Logs at info level under tag. Note that tag is the last parameter, not the first.
     */
    public static final void logWithIndex(int index, String message, String tag) {
        Log.i(tag, m8.a_2.l(message, Integer.valueOf(index)));
    }
}
