/*
 * Value holder pairing a video file with its duration text. equals compares both fields with
 * null-tolerant checks. hashCode multiplies the file's hash by 31 and adds the duration's hash,
 * using 0 for a null duration. Both fields are mutable, so changing one after the object is used
 * as a hash key or set element changes its hash.
 */
package app.ads2;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class VideoFileDetail {
    public File file;
    public String duration;

    public VideoFileDetail(File fileObject, String duration) {
        this.file = fileObject;
        this.duration = duration;
    }

    /** Home's video query passes the size too; no list reads it, so it is not kept. */
    public VideoFileDetail(File fileObject, String duration, String size) {
        // The size argument is accepted and dropped; only file and duration are stored.
        this(fileObject, duration);
    }

    @Override
    public boolean equals(Object second) {
        if (this == second) {
            return true;
        }
        if (!(second instanceof VideoFileDetail)) {
            return false;
        }
        VideoFileDetail firstVideoFileDetail = (VideoFileDetail) second;
        if (!Intrinsics.areEqual(this.file, firstVideoFileDetail.file)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.duration, firstVideoFileDetail.duration)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The file must be non-null here; with a null duration the result is 31 times the file's
        // hash, e.g. file hash 10 gives 310.
        int result = this.file.hashCode() * 31;
        String duration = this.duration;
        if (duration == null) {
            result = result + 0;
            return result;
        }
        result = result + duration.hashCode();
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("VideoFileDetail(fileObject=");
        builder.append(this.file);
        builder.append(", duration=");
        builder.append((Object) this.duration);
        builder.append(')');
        return builder.toString();
    }
}
