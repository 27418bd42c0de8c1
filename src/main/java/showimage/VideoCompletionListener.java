package showimage;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.statussaver.showimageactivity.ShowImageActivity;

/**
 * At the end of a recovered video or audio file the play button comes back and the next tap
 * plays it again from the start.
 */
public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final ShowImageActivity activity;

    public VideoCompletionListener(ShowImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        activity.setSavedPosition(1);
        activity.setPlaybackState(2);
        ImageView playButton = (ImageView) activity.findViewById(R.id.play_btn);
        playButton.setImageResource(R.drawable.video_icon_png);
        playButton.setVisibility(View.VISIBLE);
        ((VideoView) activity.findViewById(R.id.show_video)).seekTo(1);
    }
}
