package app.videoplayer;

import android.media.MediaPlayer;
import android.widget.Toast;

import statussaver.deleted.messages.savevidieos.ui.showvideo.VideoPlayerActivity;

/**
 * A file the player cannot play: the user is told, and the player closes instead of staying on a
 * black screen.
 */
public final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    public final VideoPlayerActivity activity;

    public PlayerErrorListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Toast.makeText(activity, "Can't play this video", Toast.LENGTH_SHORT).show();
        activity.finish();
        return true;
    }
}
