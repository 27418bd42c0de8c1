/*
 * Inclusive int range with step 1, where first greater than last means empty.
 */
package range;

public final class IntRange extends Progression {
    public static final IntRange NULL_RANGE = null;
    public static final IntRange EMPTY = new IntRange(1, 0);

    public IntRange(int first, int last) {
        super(first, last, 1);
    }

    public boolean equals(Object other) {
        if (other instanceof IntRange) {
            // All empty ranges are equal, so new IntRange(5, 2) equals EMPTY despite different
            // bounds, and hashCode gives -1 for each.
            if (!(isEmpty() && ((IntRange) other).isEmpty()) && (first != ((IntRange) other).first || last != ((IntRange) other).last)) {
                return false;
            }
            return true;
        }
        return false;
    }

    public int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        return (first * 31) + last;
    }

    public boolean isEmpty() {
        return first > last;
    }

    public String toString() {
        return first + ".." + last;
    }
}
