/*
 * Serializable object whose string form is always "0.0", the text of float zero.
 */
package app.util;

import java.io.Serializable;

public final class FloatZero implements Serializable {
    @Override
    public String toString() {
        return String.valueOf(0f);
    }
}
