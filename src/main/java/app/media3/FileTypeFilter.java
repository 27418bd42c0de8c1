/*
 * A FileFilter that keeps a file only when getMediaType, applied to the file's path, returns the
 * same object (==) that fileTypeRef currently holds.
 */
package app.media3;

import app.ads2.KotlinUtilityKt;

import java.io.File;
import java.io.FileFilter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class FileTypeFilter implements FileFilter {
    public final int mode;
    /**
     * This shared reference is read on every accept call rather than copied, so setting its
     * element later changes what later calls accept.
     */
    public final Ref.ObjectRef fileTypeRef;

    public FileTypeFilter(Ref.ObjectRef fileTypeRef, int mode) {
        this.mode = mode;
        this.fileTypeRef = fileTypeRef;
    }

    @Override // java.io.FileFilter
    public final boolean accept(File file) {
        // Mode 0 and every other mode run the same test.
        switch (this.mode) {
            case 0:
                Ref.ObjectRef objectRef = this.fileTypeRef;
                Intrinsics.checkNotNullParameter(objectRef, "$fileTypeForFilter");
                return KotlinUtilityKt.getMediaType(file.getPath()) == objectRef.element;
            default:
                Ref.ObjectRef objectRef2 = this.fileTypeRef;
                Intrinsics.checkNotNullParameter(objectRef2, "$fileTypeForFilter");
                return KotlinUtilityKt.getMediaType(file.getPath()) == objectRef2.element;
        }
    }
}
