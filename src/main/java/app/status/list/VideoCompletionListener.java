/*
 * Completion callback for a video page: when playback ends it shows the play icon again and seeks
 * the video back to 1 ms, near its start.
 */
package app.status.list;

import android.view.View;
import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.VideoView;

import kotlin.jvm.internal.Intrinsics;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final ImageView playIcon;
    public final VideoView videoView;
    
    public VideoCompletionListener(ImageView playIcon, VideoView videoView) {
        this.playIcon = playIcon;
        this.videoView = videoView;
    }

    // The pager adapters' form; the page index is not needed to rewind the page's own video.
    public VideoCompletionListener(ImageView playIcon, VideoView videoView, int position) {
        this(playIcon, videoView);
    }
    
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        Intrinsics.checkNotNullParameter(playIcon, "$playIcon");
        Intrinsics.checkNotNullParameter(videoView, "$videoView");
        playIcon.setVisibility(View.VISIBLE);
        // Only repositions the video; start is not called, so it stays stopped near the beginning.
        videoView.seekTo(1);
    }
}
