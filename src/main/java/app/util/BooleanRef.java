package app.util;

import java.io.Serializable;

/**
 * Mutable boolean box. toString prints only the value, for example "true".
 */
public final class BooleanRef implements Serializable {
    /** The contained value. */
    public boolean value;

    /**
     * Returns the string representation of this object.
     */
    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
