package app.media3;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class FileMatcher {
    /**
     * Tells whether the absolute path ends with expected; i is not used; name labels the null
     * check.
     */
    public static boolean matchesExtension(File file, String name, String expected, boolean ignoreCase, int i) {
        String absolutePath = file.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, name);
        return kotlin.text.StringsKt.endsWith(absolutePath, expected, ignoreCase);
    }
}
