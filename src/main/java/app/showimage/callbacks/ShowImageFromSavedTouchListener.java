/*
 * Touch handler for the saved video view that brings the play button back, showing the pause icon,
 * while the video plays. It checks the VideoView's own isPlaying rather than playbackState, so it
 * reacts only when the player is actually running.
 */
package app.showimage.callbacks;

import kotlin.jvm.internal.Intrinsics;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.statussaver.showimageactivity.ShowImageActivityFromSaved;

public final class ShowImageFromSavedTouchListener implements View.OnTouchListener {
    public final ShowImageActivityFromSaved activity;

    public ShowImageFromSavedTouchListener(ShowImageActivityFromSaved showImageActivityFromSaved) {
        this.activity = showImageActivityFromSaved;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ShowImageActivityFromSaved showImageActivityFromSaved = this.activity;
        int i = ShowImageActivityFromSaved.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(showImageActivityFromSaved, "this$0");
        // While playing, a touch shows the pause icon and restarts the hide timer.
        if (((VideoView) showImageActivityFromSaved.findViewById(R.id.show_video)).isPlaying()) {
            ((ImageView) showImageActivityFromSaved.findViewById(R.id.pause_btn)).setVisibility(View.GONE);
            ((ImageView) showImageActivityFromSaved.findViewById(R.id.play_btn)).setImageResource(R.drawable.pause_video_icon1);
            ((ImageView) showImageActivityFromSaved.findViewById(R.id.play_btn)).setVisibility(View.VISIBLE);
            CountDownTimer countDownTimer = showImageActivityFromSaved.countDownTimer;
            Intrinsics.checkNotNull(countDownTimer);
            // If countDownTimer is null this throws after the icons have already changed, and
            // nothing here catches it.
            countDownTimer.start();
        }
        // Returning false leaves the touch unconsumed, so the view's normal handling, including
        // its click listener, still runs.
        return false;
    }
}
