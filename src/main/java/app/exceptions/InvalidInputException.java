/*
 * Checked exception for a message that must not be null; a null message is rejected after super(s)
 * has run.
 */
package app.exceptions;

public final class InvalidInputException extends Exception {
    public InvalidInputException(String s) {
        super(s);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(s, "s");
    }
}
