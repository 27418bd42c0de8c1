/*
 * Descending last-modified order: with times 50 and 80, compare returns positive, so the newer
 * file sorts first; non-File elements throw ClassCastException.
 */
package app.download;

import kotlin.comparisons.ComparisonsKt;

import java.io.File;
import java.util.Comparator;

public final class NewestFirstComparatorSecond<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(((File) second).lastModified(), ((File) first).lastModified());
    }

}
