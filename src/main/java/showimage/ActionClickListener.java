/*
 * Click handler for the viewer's buttons that reads and writes the activity's playback state,
 * saved position and controls timer. ShowImageTouchListener and VideoCompletionListener change the
 * same fields, so a new state value must be handled by all three.
 */
package showimage;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import java.io.File;

import app.ads2.KotlinUtilityKt;
import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.statussaver.showimageactivity.ShowImageActivity;

/**
 * The play, share and back buttons of the recovered-media viewer: kind 0 toggles playback, kind 1
 * shares the shown file, any other kind goes back.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final ShowImageActivity activity;
    public final int kind;

    public ActionClickListener(ShowImageActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                try {
                    // State 0 starts, state 1 pauses, any other state resumes from savedPosition.
                    int state = activity.getPlaybackState();
                    VideoView videoView = (VideoView) activity.findViewById(R.id.show_video);
                    ImageView playButton = (ImageView) activity.findViewById(R.id.play_btn);
                    // Pausing records the position so a later tap can seek back to it. It cancels
                    // the controls timer and returns before the start path below.
                    if (state == 1) {
                        activity.setSavedPosition(videoView.getCurrentPosition());
                        videoView.pause();
                        playButton.setImageResource(R.drawable.video_icon_png);
                        CountDownTimer timer = activity.getControlsTimer();
                        if (timer != null) {
                            timer.cancel();
                        }
                        // State 2 marks a paused video, so the next tap resumes it.
                        activity.setPlaybackState(2);
                        return;
                    }
                    playButton.setVisibility(View.GONE);
                    // Only the first start, state 0, skips the seek. After completion the saved
                    // position is 1, so the next start replays from the beginning.
                    if (state != 0) {
                        videoView.seekTo(activity.getSavedPosition());
                    }
                    videoView.start();
                    activity.setPlaybackState(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                try {
                    // A null media file or a failed share is swallowed, and the tap then does
                    // nothing.
                    File file = activity.getMediaFile();
                    KotlinUtilityKt.shareStatus(view.getContext(), new File(file.getAbsolutePath()));
                } catch (Exception ignored) {
                }
                return;
            default:
                activity.onBackPressed();
        }
    }
}
