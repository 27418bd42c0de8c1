/*
 * Presents a single Iterator as a Sequence; every iterator() call returns that same iterator, so
 * its elements can be walked only once.
 */
package app.sequences;

import java.util.Iterator;
import kotlin.sequences.Sequence;

public final class IteratorSequence implements Sequence {
    public final Iterator source;

    public IteratorSequence(Iterator source) {
        this.source = source;
    }

    @Override
    public Iterator iterator() {
        return this.source;
    }
}
