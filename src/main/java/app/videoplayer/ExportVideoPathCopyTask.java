package app.videoplayer;

import java.io.File;

import app.ads2.KotlinUtilityKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import statussaver.deleted.messages.savevidieos.ui.showvideo.VideoPlayerActivityFromSaved;

/**
 * This has the same body as ExportVideoPathTask: it shares the file's absolute path and swallows
 * every exception, including a null file.
 */
public final class ExportVideoPathCopyTask extends Lambda<Unit> implements Function0<Unit> {
    public final VideoPlayerActivityFromSaved activity;

    public ExportVideoPathCopyTask(VideoPlayerActivityFromSaved videoPlayerActivityFromSaved) {
        super(0);
        this.activity = videoPlayerActivityFromSaved;
    }

    @Override
    public Unit invoke() {
        try {
            VideoPlayerActivityFromSaved videoPlayerActivityFromSaved = this.activity;
            File file = this.activity.file;
            Intrinsics.checkNotNull(file);
            String absolutePath = file.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "file!!.absolutePath");
            // The flag 1 and the absolute path are passed unchanged to shareFile.
            KotlinUtilityKt.shareFile(videoPlayerActivityFromSaved, 1, absolutePath);
        } catch (Exception unused) {
        }
        return Unit.INSTANCE;
    }
}
