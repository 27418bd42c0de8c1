/*
 * Adds delta to a boxed base, failing on a null base.
 */
package app.ads;

import kotlin.jvm.internal.Intrinsics;

public final class IntegerUtils {
    public static int addInteger(Integer base, int delta) {
        Intrinsics.checkNotNull(base);
        return base + delta;
    }
}
