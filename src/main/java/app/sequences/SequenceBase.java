/*
 * Turns an Iterator into a Sequence by wrapping it in IteratorSequence, then in
 * ConstrainedSequence. Both helper checks run on their argument before it is used.
 */
package app.sequences;

import java.util.Iterator;

import app.database.validation.NodeValidator;

public class SequenceBase extends NodeValidator {
  public static final <T> Sequence<T> asSequence(Iterator<? extends T> iterator) {
        m8.a_2.g(iterator, "$this$asSequence");
        Sequence sequence = (Sequence)(new IteratorSequence((Iterator)iterator));
        m8.a_2.g(sequence, "$this$constrainOnce");
        // The instanceof test avoids wrapping a sequence that is already a ConstrainedSequence a
        // second time.
        return sequence instanceof ConstrainedSequence?sequence:(Sequence)(new ConstrainedSequence(sequence));
    }
}
