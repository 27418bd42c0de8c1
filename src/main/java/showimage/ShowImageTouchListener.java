package showimage;

import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.statussaver.showimageactivity.ShowImageActivity;

/**
 * A touch on the playing video of the recovered-media viewer shows the pause icon and restarts
 * the timer that hides it. The touch is not consumed.
 */
public final class ShowImageTouchListener implements View.OnTouchListener {
    public final ShowImageActivity activity;

    public ShowImageTouchListener(ShowImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (((VideoView) activity.findViewById(R.id.show_video)).isPlaying()) {
            ((ImageView) activity.findViewById(R.id.pause_btn)).setVisibility(View.GONE);
            ImageView playButton = (ImageView) activity.findViewById(R.id.play_btn);
            playButton.setImageResource(R.drawable.pause_video_icon1);
            playButton.setVisibility(View.VISIBLE);
            CountDownTimer timer = activity.getControlsTimer();
            if (timer != null) {
                timer.start();
            }
        }
        return false;
    }
}
