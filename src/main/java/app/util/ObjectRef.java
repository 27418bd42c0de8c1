package app.util;

import java.io.Serializable;

public final class ObjectRef<T> implements Serializable {
    /** The contained value. */
    public T value;

    /**
     * Returns the string representation of this object.
     */
    @Override
    public String toString() {
        // A null value renders as "null" rather than throwing.
        return String.valueOf(value);
    }
}
