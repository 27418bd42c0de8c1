/*
 * Wraps sharing the player activity's current video as a no-argument Kotlin function: invoke
 * passes the File itself to KotlinUtilityKt.shareStatus rather than its path, and any exception is
 * swallowed so the call always returns Unit.
 */
package app.videoplayer;

import java.io.File;

import app.ads2.KotlinUtilityKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import statussaver.deleted.messages.savevidieos.ui.showvideo.VideoPlayerActivityFromSaved;

public final class ShareVideoFileTask extends Lambda<Unit> implements Function0<Unit> {
    public final VideoPlayerActivityFromSaved activity;

    public ShareVideoFileTask(VideoPlayerActivityFromSaved videoPlayerActivityFromSaved) {
        super(0);
        this.activity = videoPlayerActivityFromSaved;
    }

    @Override
    public Unit invoke() {
        try {
            VideoPlayerActivityFromSaved videoPlayerActivityFromSaved = this.activity;
            File file = this.activity.file;
            // A null file throws here and is caught below, so nothing is shared.
            Intrinsics.checkNotNull(file);
            KotlinUtilityKt.shareStatus(videoPlayerActivityFromSaved, file);
        } catch (Exception unused) {
        }
        return Unit.INSTANCE;
    }
}
