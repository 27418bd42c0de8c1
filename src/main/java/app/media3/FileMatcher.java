package app.media3;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class FileMatcher {
    /**
     * Passes the absolute path, expected, ignoreCase and i to jb.f_2.f; name labels the null
     * check.
     */
    public static boolean matchesExtension(File file, String name, String expected, boolean ignoreCase, int i) {
        String absolutePath = file.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, name);
        return jb.f_2.f(absolutePath, expected, ignoreCase, i);
    }
}
