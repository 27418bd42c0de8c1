/*
 * Click handler for the player screen whose mode picks the action: 0 goes back, 1 shares the
 * current file, and any other value cycles the size of the playing video. The resize path reads
 * and writes the activity's resizeMode, screenWidth, screenHeight and videoLayoutParams, so these
 * must be set before a resize click. Each step calls prepareResize first, edits the shared layout
 * params, applies them to the view with id video_view, then advances resizeMode.
 */
package app.videoplayer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import java.io.File;

import app.ads2.AdLoader;
import app.ads2.KotlinUtilityKt;
import kotlin.jvm.internal.Intrinsics;

import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.showvideo.VideoPlayerActivityFromSaved;

public final class VideoPlayerClickListener2 implements View.OnClickListener {
    /**
     * Fixed at construction; it chooses the action in onClick: 0, 1, or any other value for
     * resize.
     */
    public final int mode;
    public final VideoPlayerActivityFromSaved activity;

    public VideoPlayerClickListener2(VideoPlayerActivityFromSaved videoPlayerActivityFromSaved, int mode2) {
        this.mode = mode2;
        this.activity = videoPlayerActivityFromSaved;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        VideoPlayerActivityFromSaved videoPlayerActivityFromSaved = this.activity;
        switch (i) {
            case 0:
                videoPlayerActivityFromSaved.onBackPressed();
                return;
            case 1: {
                File file = videoPlayerActivityFromSaved.file;
                // A null file makes checkNotNull throw; this branch has no try block, so the
                // exception leaves onClick.
                Intrinsics.checkNotNull(file);
                KotlinUtilityKt.shareStatus(videoPlayerActivityFromSaved, file);
                return;
            }
            default: {
                AdLoader adLoader = videoPlayerActivityFromSaved.getMediaController();
                // Resizing needs a media controller holding a VideoView that is playing; otherwise
                // the click is ignored and resizeMode stays unchanged.
                if (adLoader == null) {
                    return;
                }
                VideoView videoView = adLoader.videoView;
                if (videoView == null || !videoView.isPlaying()) {
                    return;
                }
                // Each click moves the playing video on to the next of four sizes.
                switch (videoPlayerActivityFromSaved.resizeMode) {
                    // With a 1080 by 2340 screen, step 0 sets 1030 by 2290, 50 pixels less than
                    // the screen in each dimension, and resizeMode then becomes 1.
                    case 0: {
                        videoPlayerActivityFromSaved.prepareResize();
                        ViewGroup.LayoutParams params = videoPlayerActivityFromSaved.videoLayoutParams;
                        if (params != null) {
                            Integer width = videoPlayerActivityFromSaved.screenWidth;
                            // screenWidth and screenHeight must be set before resizing; a null
                            // value throws here and aborts the step before resizeMode advances.
                            Intrinsics.checkNotNull(width);
                            params.width = width.intValue() - 50;
                        }
                        ViewGroup.LayoutParams params1 = videoPlayerActivityFromSaved.videoLayoutParams;
                        if (params1 != null) {
                            Integer height = videoPlayerActivityFromSaved.screenHeight;
                            Intrinsics.checkNotNull(height);
                            params1.height = height.intValue() - 50;
                        }
                        // The params are applied to the view looked up by id; if that view is
                        // absent, the change is not applied but resizeMode still advances.
                        VideoView resized = (VideoView) videoPlayerActivityFromSaved.findViewById(R.id.video_view);
                        if (resized != null) {
                            resized.setLayoutParams(videoPlayerActivityFromSaved.videoLayoutParams);
                        }
                        videoPlayerActivityFromSaved.resizeMode = videoPlayerActivityFromSaved.resizeMode + 1;
                        return;
                    }
                    // Step 1 narrows more than it shortens: on a 1080 by 2340 screen it gives 780
                    // by 2240, and resizeMode then becomes 2.
                    case 1: {
                        videoPlayerActivityFromSaved.prepareResize();
                        ViewGroup.LayoutParams params = videoPlayerActivityFromSaved.videoLayoutParams;
                        if (params != null) {
                            Integer width = videoPlayerActivityFromSaved.screenWidth;
                            Intrinsics.checkNotNull(width);
                            params.width = width.intValue() - 300;
                        }
                        ViewGroup.LayoutParams params1 = videoPlayerActivityFromSaved.videoLayoutParams;
                        if (params1 != null) {
                            Integer height = videoPlayerActivityFromSaved.screenHeight;
                            Intrinsics.checkNotNull(height);
                            params1.height = height.intValue() - 100;
                        }
                        VideoView resized = (VideoView) videoPlayerActivityFromSaved.findViewById(R.id.video_view);
                        if (resized != null) {
                            resized.setLayoutParams(videoPlayerActivityFromSaved.videoLayoutParams);
                        }
                        videoPlayerActivityFromSaved.resizeMode = videoPlayerActivityFromSaved.resizeMode + 1;
                        return;
                    }
                    case 2: {
                        videoPlayerActivityFromSaved.prepareResize();
                        ViewGroup.LayoutParams params = videoPlayerActivityFromSaved.videoLayoutParams;
                        if (params != null) {
                            // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so step 2 fills the
                            // parent's width while the height is the full screen height, 2340 in
                            // the example, and resizeMode then becomes 3.
                            params.width = -1;
                        }
                        if (params != null) {
                            Integer height = videoPlayerActivityFromSaved.screenHeight;
                            Intrinsics.checkNotNull(height);
                            // The Integer is unboxed into the int height field.
                            params.height = height;
                        }
                        VideoView resized = (VideoView) videoPlayerActivityFromSaved.findViewById(R.id.video_view);
                        if (resized != null) {
                            resized.setLayoutParams(videoPlayerActivityFromSaved.videoLayoutParams);
                        }
                        videoPlayerActivityFromSaved.resizeMode = videoPlayerActivityFromSaved.resizeMode + 1;
                        return;
                    }
                    // Step 3 keeps the full width and takes 500 off the height, giving 1080 by
                    // 1840, then resets resizeMode to 0 so the next click starts the cycle again.
                    case 3: {
                        videoPlayerActivityFromSaved.prepareResize();
                        ViewGroup.LayoutParams params = videoPlayerActivityFromSaved.videoLayoutParams;
                        if (params != null) {
                            Integer width = videoPlayerActivityFromSaved.screenWidth;
                            Intrinsics.checkNotNull(width);
                            params.width = width;
                        }
                        ViewGroup.LayoutParams params1 = videoPlayerActivityFromSaved.videoLayoutParams;
                        if (params1 != null) {
                            Integer height = videoPlayerActivityFromSaved.screenHeight;
                            Intrinsics.checkNotNull(height);
                            params1.height = height.intValue() - 500;
                        }
                        VideoView resized = (VideoView) videoPlayerActivityFromSaved.findViewById(R.id.video_view);
                        if (resized != null) {
                            resized.setLayoutParams(videoPlayerActivityFromSaved.videoLayoutParams);
                        }
                        videoPlayerActivityFromSaved.resizeMode = 0;
                        return;
                    }
                    // A resizeMode outside 0 to 3 matches no step, so clicks do nothing and the
                    // value is never reset here.
                    default:
                        return;
                }
            }
        }
    }
}
