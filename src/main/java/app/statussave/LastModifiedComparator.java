/*
 * Swaps the arguments when comparing file modification times. So a file modified at 200 sorts
 * before one modified at 100.
 */
package app.statussave;

import kotlin.comparisons.ComparisonsKt;

import java.io.File;
import java.util.Comparator;

// Orders files newest first
public final class LastModifiedComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T o1, T o2) {
        // Elements that are not File instances throw ClassCastException here.
        return ComparisonsKt.compareValues((((File) o2).lastModified()), (((File) o1).lastModified()));
    }
}
