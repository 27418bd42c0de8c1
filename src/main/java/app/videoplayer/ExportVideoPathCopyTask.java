package app.videoplayer;

import java.io.File;

import app.ads2.KotlinUtilityKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import statussaver.deleted.messages.savevidieos.ui.showvideo.VideoPlayerActivityFromSaved;

/**
 * Like ExportVideoPathTask, but to WhatsApp Business (flag 2): it shares the file's absolute path and swallows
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
            // Flag 2 selects WhatsApp Business, the dialog row this task serves.
            KotlinUtilityKt.shareFile(videoPlayerActivityFromSaved, 2, absolutePath);
        } catch (Exception unused) {
        }
        return Unit.INSTANCE;
    }
}
