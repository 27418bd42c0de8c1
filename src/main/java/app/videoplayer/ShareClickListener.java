package app.videoplayer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import java.io.File;

import app.ads2.AdLoader;
import app.ads2.KotlinUtilityKt;
import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.showvideo.VideoPlayerActivity;

/**
 * Buttons of the recovered-media video player, as VideoPlayerClickListener2 is for the saved-media
 * one: mode 0 goes back, 1 shares the video, any other steps the size of the playing video through
 * four sizes (resize, which BelneNoActionListener shares).
 */
public final class ShareClickListener implements View.OnClickListener {
    public final VideoPlayerActivity activity;
    public final int mode;
    // The next size step of the resize button, 0 to 3.
    public int resizeMode;

    public ShareClickListener(VideoPlayerActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                activity.onBackPressed();
                return;
            case 1: {
                File file = activity.videoFile;
                if (file != null) {
                    KotlinUtilityKt.shareStatus(activity, file);
                }
                return;
            }
            default: {
                AdLoader player = activity.player;
                if (player == null || player.videoView == null || !player.videoView.isPlaying()) {
                    return;
                }
                activity.captureScreenSize();
                ViewGroup.LayoutParams params = activity.layoutParams;
                Integer width = activity.screenWidth;
                Integer height = activity.screenHeight;
                if (params == null || width == null || height == null) {
                    return;
                }
                resizeMode = resize(params, width, height, resizeMode);
                VideoView videoView = (VideoView) activity.findViewById(R.id.video_view);
                if (videoView != null) {
                    videoView.setLayoutParams(params);
                }
            }
        }
    }

    /** Sets params to the given step (0 to 3) of the four sizes for that screen; returns the next step. */
    public static int resize(ViewGroup.LayoutParams params, int width, int height, int step) {
        switch (step) {
            case 0:
                params.width = width - 50;
                params.height = height - 50;
                break;
            case 1:
                params.width = width - 300;
                params.height = height - 100;
                break;
            case 2:
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = height;
                break;
            default:
                params.width = width;
                params.height = height - 500;
                break;
        }
        return (step + 1) % 4;
    }
}
