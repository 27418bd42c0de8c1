/*
 * Checked exception for a message that must not be null; a null message is rejected after
 * super(msg) has run.
 */
package app.exceptions;

public final class ErrorException extends Exception {
    public ErrorException(String msg) {
        super(msg);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(msg, "msg");
    }
}
