/*
 * Wraps the player activity's back press as a no-argument Kotlin function, so code that expects a
 * Function0 can trigger it; invoke forwards to onBackPressed and returns Unit.
 */
package app.videoplayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import statussaver.deleted.messages.savevidieos.ui.showvideo.VideoPlayerActivityFromSaved;

public final class BackPressTask extends Lambda<Unit> implements Function0<Unit> {
    public final VideoPlayerActivityFromSaved activity;

    public BackPressTask(VideoPlayerActivityFromSaved videoPlayerActivityFromSaved) {
        super(0);
        this.activity = videoPlayerActivityFromSaved;
    }

    @Override
    public Unit invoke() {
        this.activity.onBackPressed();
        return Unit.INSTANCE;
    }
}
