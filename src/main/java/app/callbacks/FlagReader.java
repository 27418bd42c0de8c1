/*
 * Reads a stored Boolean by key from the repository and unboxes it, throwing when the repository
 * returns null.
 */
package app.callbacks;

import app.data.DataRepository;
import kotlin.jvm.internal.Intrinsics;

public final class FlagReader {
    public static boolean readFlag(DataRepository dataRepository, String key) {
        Boolean flag = dataRepository.getBoolean(key);
        Intrinsics.checkNotNull(flag);
        return flag.booleanValue();
    }
}
