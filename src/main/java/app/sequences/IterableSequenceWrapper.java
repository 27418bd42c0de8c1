/*
 * Lets a Kotlin Sequence stand in wherever a Java Iterable is expected, such as a for-each loop;
 * each iterator() call is passed straight to the wrapped sequence.
 */
package app.sequences;

import java.util.Iterator;
import kotlin.sequences.Sequence;

public final class IterableSequenceWrapper implements Iterable {
    
    public final Sequence source;

    public IterableSequenceWrapper(Sequence source) {
        this.source = source;
    }

    @Override
    public Iterator iterator() {
        return this.source.iterator();
    }
}
