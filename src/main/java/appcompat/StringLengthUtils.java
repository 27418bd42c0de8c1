/*
 * Returns initialLength plus the length of str's string form. A null str becomes "null", so it
 * adds 4.
 */
package appcompat;

public final class StringLengthUtils {
    public static int addStringLength(String str, int initialLength) {
        return String.valueOf(str).length() + initialLength;
    }
}
