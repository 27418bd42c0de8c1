/*
 * Logs at info level under the given tag, with the index appended to the message; for example, (3,
 * "pos:", tag) logs "pos:3".
 */
package app.ui;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class Logger {
    public static final void logWithIndex(int index, String message, String tag) {
        Log.i(tag, Intrinsics.stringPlus(message, Integer.valueOf(index)));
    }
}
