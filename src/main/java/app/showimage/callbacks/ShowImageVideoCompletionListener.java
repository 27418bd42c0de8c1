/*
 * Resets the saved video to its start when playback ends: the play button reappears with the play
 * icon. playbackState 2 with savedPosition 1 makes the next ShowImageFromSavedClickListener click
 * take its seek-and-resume path, which seeks to 1 ms and restarts.
 */
package app.showimage.callbacks;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;
import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.VideoView;

import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.statussaver.showimageactivity.ShowImageActivityFromSaved;

public final class ShowImageVideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final ShowImageActivityFromSaved activity;

    public ShowImageVideoCompletionListener(ShowImageActivityFromSaved showImageActivityFromSaved) {
        this.activity = showImageActivityFromSaved;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        ShowImageActivityFromSaved showImageActivityFromSaved = this.activity;
        int i = ShowImageActivityFromSaved.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(showImageActivityFromSaved, "this$0");
        // These values match the seekTo(1) below, so the frame shown now and the point the next
        // click resumes from agree.
        showImageActivityFromSaved.savedPosition = 1;
        showImageActivityFromSaved.playbackState = 2;
        ((ImageView) showImageActivityFromSaved.findViewById(R.id.play_btn)).setImageResource(R.drawable.video_icon_png);
        ((ImageView) showImageActivityFromSaved.findViewById(R.id.play_btn)).setVisibility(View.VISIBLE);
        ((VideoView) showImageActivityFromSaved.findViewById(R.id.show_video)).seekTo(1);
    }
}
