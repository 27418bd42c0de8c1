/*
 * Collects every element of a sequence into a new ArrayList, in iteration order, then returns the
 * result of androidx.lifecycle.c_2.g applied to that list.
 */
package app.sequences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SequencesKt extends SequenceBase {
    public static final <T> List<T> toList(Sequence<? extends T> sequence) {

        ArrayList list = new ArrayList();
        Iterator<? extends T> iterator = sequence.iterator();

        // An empty sequence skips the loop, so an empty list is what gets passed on.
        while(iterator.hasNext()) {
            T element = iterator.next();
            list.add(element);
        }

        return androidx.lifecycle.c_2.g((List)list);
    }
}
