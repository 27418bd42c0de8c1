package app.ads2;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.widget.VideoView;

import statussaver.deleted.messages.savevidieos.R;

/**
 * The video player controller of the player screens (their code names it AdLoader). It plays files
 * in the screen's VideoView ({@code R.id.video_view}) and tells the screen, through the slots the
 * screen fills:
 * <ul>
 * <li>that a video has ended (the completion Runnables),</li>
 * <li>that a tap showed or hid the controls (the visibility listeners),</li>
 * <li>that a horizontal swipe asks for the next or the previous video (the navigation callbacks),</li>
 * <li>that a double tap seeks back or forward (the seek listener),</li>
 * <li>that the device turned between portrait and landscape (the orientation callbacks).</li>
 * </ul>
 */
public class AdLoader {
    /** Values of {@link #targetState}: what the screen last asked playback to do. */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 2;
    /** How far a double tap seeks. */
    public static final int SEEK_STEP_MS = 10000;
    private static final int SWIPE_MIN_DISTANCE = 120;

    public final Activity activity;
    public VideoView videoView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public OrientationEventListener orientationListener;
    /** The same listener, under the name one player reads it by. */
    public OrientationEventListener orientationEventListener;
    /** Set by the screens to 2 when they pause playback themselves. */
    public int currentState;
    public int targetState = STATE_IDLE;
    public int lastPosition;
    /** While locked, the screens ignore back presses. */
    public boolean isLocked;
    private boolean controlsVisible = true;
    /** Whether playback was going on when the screen last went to the background. */
    private boolean playOnReturn = true;
    /** The device's last orientation bucket: 1 portrait, 2 landscape, 0 not known yet. */
    private int deviceOrientation;

    // Run when a video ends (each screen fills the one it knows).
    public Runnable switchRunnable;
    public Runnable switchListener;
    public Runnable startOrientationSwitchJob;
    public Runnable changeListener;

    public PlaybackCallback controller;
    public NavigationCallback videoPagerCallback;
    public NavigationListener pagerListener;
    public SettingsListener settingsListener;
    public VisibilityListener adObserver;
    public VisibilityListener adListener;
    public Listener playerCallbacks;
    public Listener handlerSwitchCallback;
    public OrientationListener orientationChangeListener;
    public MediaPlayer.OnErrorListener errorListener;
    public SeekListener fullscreenListener;

    public AdLoader(Activity activity) {
        this.activity = activity;
        this.videoView = activity.findViewById(R.id.video_view);
        if (videoView != null) {
            videoView.setOnCompletionListener(player -> onVideoEnded());
            videoView.setOnErrorListener((player, what, extra) ->
                    errorListener == null || errorListener.onError(player, what, extra));
            GestureDetector gestures = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    setControlsVisible(!controlsVisible);
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    if (e.getX() < videoView.getWidth() / 2f) {
                        rewind();
                    } else {
                        forward();
                    }
                    return true;
                }

                @Override
                public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
                    if (start == null || end == null) {
                        return false;
                    }
                    float dx = end.getX() - start.getX();
                    if (Math.abs(dx) < SWIPE_MIN_DISTANCE || Math.abs(dx) < Math.abs(end.getY() - start.getY())) {
                        return false;
                    }
                    if (dx < 0) {
                        next();
                    } else {
                        previous();
                    }
                    return true;
                }
            });
            videoView.setOnTouchListener((view, event) -> gestures.onTouchEvent(event));
        }
        orientationListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (degrees == ORIENTATION_UNKNOWN) {
                    return;
                }
                int bucket = (degrees > 45 && degrees < 135) || (degrees > 225 && degrees < 315) ? 2 : 1;
                if (deviceOrientation != 0 && bucket != deviceOrientation) {
                    notifyOrientation(bucket);
                }
                deviceOrientation = bucket;
            }
        };
        orientationEventListener = orientationListener;
    }

    /** Plays a file path or a content Uri string from its start. */
    public void playVideo(String path) {
        if (videoView == null || path == null) {
            return;
        }
        if (path.startsWith("content:") || path.startsWith("file:")) {
            videoView.setVideoURI(Uri.parse(path));
        } else {
            videoView.setVideoPath(path);
        }
        lastPosition = 0;
        targetState = STATE_PLAYING;
        videoView.start();
    }

    public void setVideoPath(String path) {
        playVideo(path);
    }

    public void play(String path) {
        playVideo(path);
    }

    public void loadVideo(String path) {
        playVideo(path);
    }

    public void setAdPlacementPath(String path) {
        playVideo(path);
    }

    public void pause() {
        if (videoView != null) {
            lastPosition = videoView.getCurrentPosition();
            videoView.pause();
        }
        targetState = STATE_IDLE;
    }

    /** Plays on from where pause() stopped; a screen with a seek listener does that seek itself (onSeek). */
    public void resume() {
        if (videoView != null) {
            if (lastPosition > 0 && fullscreenListener != null) {
                fullscreenListener.onSeek(lastPosition);
            } else if (lastPosition > 0) {
                videoView.seekTo(lastPosition);
            }
            videoView.start();
        }
        targetState = STATE_PLAYING;
    }

    /** The screen goes to the background: playback pauses and rotation is no longer followed. */
    public void onPause() {
        playOnReturn = targetState == STATE_PLAYING && currentState != 2;
        pause();
        orientationListener.disable();
        if (orientationChangeListener != null) {
            orientationChangeListener.onStop();
        }
    }

    /** The screen is back: rotation is followed again and playback goes on where it stopped, if it was playing. */
    public void onResume() {
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
        if (orientationChangeListener != null) {
            orientationChangeListener.onStart();
        }
        if (playOnReturn) {
            resume();
        }
    }

    public void updatePlayState(int state) {
        targetState = state;
    }

    /** 0 while the screen is held in landscape, 1 otherwise. */
    public int getOrientationMode() {
        int requested = activity.getRequestedOrientation();
        return requested == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || requested == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE ? 0 : 1;
    }

    public int getScreenMode() {
        return getOrientationMode();
    }

    /** Seeks back a step; a screen with a seek listener does the step itself (onRewind). */
    public void rewind() {
        if (videoView == null) {
            return;
        }
        if (fullscreenListener != null) {
            fullscreenListener.onRewind();
            return;
        }
        videoView.seekTo(Math.max(0, videoView.getCurrentPosition() - SEEK_STEP_MS));
    }

    public void forward() {
        if (videoView == null) {
            return;
        }
        if (fullscreenListener != null) {
            fullscreenListener.onForward();
            return;
        }
        int duration = videoView.getDuration();
        int target = videoView.getCurrentPosition() + SEEK_STEP_MS;
        videoView.seekTo(duration > 0 ? Math.min(duration, target) : target);
    }

    public void next() {
        if (controller != null) {
            controller.playNext();
        }
        if (videoPagerCallback != null) {
            videoPagerCallback.onNextVideo();
        }
        if (pagerListener != null) {
            pagerListener.onNextPage();
        }
    }

    public void previous() {
        if (controller != null) {
            controller.playPrevious();
        }
        if (videoPagerCallback != null) {
            videoPagerCallback.onPreviousVideo();
        }
        if (pagerListener != null) {
            pagerListener.onPreviousPage();
        }
    }

    public void setControlsVisible(boolean visible) {
        controlsVisible = visible;
        if (settingsListener != null) {
            settingsListener.setAppBarVisible(visible);
        }
        if (adObserver != null) {
            adObserver.onVisibilityChanged(visible);
        }
        if (adListener != null) {
            adListener.onVisibilityChanged(visible);
        }
        if (playerCallbacks != null) {
            playerCallbacks.onLayoutChanged(visible);
        }
        if (handlerSwitchCallback != null) {
            handlerSwitchCallback.onLayoutChanged(visible);
        }
    }

    private void notifyOrientation(int orientation) {
        if (controller != null) {
            controller.onOrientationChanged(orientation);
        }
        if (videoPagerCallback != null) {
            videoPagerCallback.onOrientationChanged(orientation);
        }
        if (pagerListener != null) {
            pagerListener.onOrientationChanged(orientation);
        }
        if (orientationChangeListener != null) {
            orientationChangeListener.onOrientationChanged(orientation);
        }
    }

    private void onVideoEnded() {
        targetState = STATE_IDLE;
        lastPosition = 0;
        for (Runnable onEnd : new Runnable[]{switchRunnable, switchListener, startOrientationSwitchJob, changeListener}) {
            if (onEnd != null) {
                onEnd.run();
            }
        }
    }

    /** Next / previous / rotation for the gallery's player. */
    public interface PlaybackCallback {
        void onOrientationChanged(int orientation);

        void playNext();

        void playPrevious();
    }

    /** Next / previous / rotation for the status video list. */
    public interface NavigationCallback {
        void onPreviousVideo();

        void onNextVideo();

        void onOrientationChanged(int orientation);
    }

    /** Next / previous / rotation for the SDK 30 status video list. */
    public interface NavigationListener {
        void onPreviousPage();

        void onNextPage();

        void onOrientationChanged(int orientation);
    }

    public interface SettingsListener {
        void setAppBarVisible(boolean visible);
    }

    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    public interface Listener {
        void onLayoutChanged(boolean visible);
    }

    public interface OrientationListener {
        void onStart();

        void onOrientationChanged(int orientation);

        void onStop();
    }

    public interface SeekListener {
        void onSeek(int positionMs);

        void onRewind();

        void onForward();
    }
}
