/*
 * Checked exception that pairs a message, which must not be null, with a cause exception, which
 * may be null.
 */
package app.exceptions;

public final class WrappedException extends Exception {
    public WrappedException(String msg, Exception cause) {
        super(msg, cause);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(msg, "msg");
    }
}
