/*
 * Steps through ints from first toward last by a fixed step, yielding last itself as the final
 * value.
 */
package range;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntProgressionIterator extends IntIterator {
    public final int end;
    public boolean hasRemaining;
    public final int step;
    public int next;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.end = last;
        boolean z = true;
        // Empty when step is positive and first exceeds last, or when step is not positive and
        // first is below last; an empty iterator parks next at end.
        if (step <= 0 ? first < last : first > last) {
            z = false;
        }
        this.hasRemaining = z;
        this.next = z ? first : this.end;
    }

    public boolean hasNext() {
        return this.hasRemaining;
    }

    /**
     * Expects last to lie a whole number of steps from first: first 1, last 5, step 2 yields 1, 3,
     * 5.
     */
    public int nextInt() {
        int i = this.next;
        // the end value is handed out once, then the iterator is exhausted
        if (i == this.end) {
            if (this.hasRemaining) {
                this.hasRemaining = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.next += this.step;
        }
        return i;
    }
}
