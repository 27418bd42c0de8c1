/*
 * Packages sharing the player's current video as a no-argument Kotlin function: invoke reads the
 * activity's file when it is called, not when the task is built, and passes the file's absolute
 * path to KotlinUtilityKt.shareFile with flag 1, where ExportVideoPathCopyTask passes 2.
 */
package app.videoplayer;

import java.io.File;

import app.ads2.KotlinUtilityKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import statussaver.deleted.messages.savevidieos.ui.showvideo.VideoPlayerActivityFromSaved;

public final class ExportVideoPathTask extends Lambda<Unit> implements Function0<Unit> {
    public final VideoPlayerActivityFromSaved activity;

    public ExportVideoPathTask(VideoPlayerActivityFromSaved videoPlayerActivityFromSaved) {
        super(0);
        this.activity = videoPlayerActivityFromSaved;
    }

    @Override
    public Unit invoke() {
        try {
            VideoPlayerActivityFromSaved videoPlayerActivityFromSaved = this.activity;
            File file = this.activity.file;
            // A null file makes checkNotNull throw; the catch below swallows that and any
            // exception from shareFile, so invoke then does nothing and still returns Unit.
            Intrinsics.checkNotNull(file);
            String absolutePath = file.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "file!!.absolutePath");
            KotlinUtilityKt.shareFile(videoPlayerActivityFromSaved, 1, absolutePath);
        } catch (Exception unused) {
        }
        return Unit.INSTANCE;
    }
}
