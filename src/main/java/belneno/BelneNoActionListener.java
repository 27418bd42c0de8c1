package belneno;

import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import app.videoplayer.ShareClickListener;
import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.belneno.OutSideVideoPlayer;

/**
 * Buttons of the "open with" video player: mode 0 (the hint overlay) hides the hint for good
 * through BelneNoClickListener mode 0, as the hint image does; mode 1 goes back; any other mode
 * steps the size of the playing video through four sizes, as the app's other players do.
 */
public final class BelneNoActionListener implements View.OnClickListener {
    public final OutSideVideoPlayer player;
    public final int mode;
    // The next size step of the resize button, 0 to 3.
    public int resizeStep;

    public BelneNoActionListener(OutSideVideoPlayer player, int mode) {
        this.player = player;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                new BelneNoClickListener(player, 0).onClick(view);
                return;
            case 1:
                player.onBackPressed();
                return;
            default: {
                VideoView videoView = (VideoView) player.findViewById(R.id.video_view);
                if (videoView == null || !videoView.isPlaying()) {
                    return;
                }
                player.captureDisplayMetrics();
                ViewGroup.LayoutParams params = player.layoutParams;
                Integer width = player.screenWidth;
                Integer height = player.screenHeight;
                if (params == null || width == null || height == null) {
                    return;
                }
                resizeStep = ShareClickListener.resize(params, width, height, resizeStep);
                videoView.setLayoutParams(params);
            }
        }
    }
}
