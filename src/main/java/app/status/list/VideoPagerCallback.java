/*
 * Navigation callbacks from the player for the video status screen. Previous and next move the
 * activity's position through videoFiles and load that file into the player, and an orientation
 * event switches between portrait and landscape layouts. The activity's position is the one index
 * that the share and click callbacks also read, so these methods keep it inside the list bounds.
 * The chosen mode is saved under IsInLandscapedModed, which the ad observer reads before showing
 * or hiding the app bar.
 */
package app.status.list;

import android.content.res.Configuration;
import android.content.res.Resources;

import app.ads2.AdLoader;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import statussaver.deleted.messages.savevidieos.ui.statusvideolist.StatusListVideoActivity;

public final class VideoPagerCallback implements AdLoader.NavigationCallback {
    public final StatusListVideoActivity activity;
    
    public VideoPagerCallback(StatusListVideoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onPreviousVideo() {
        // Any failure, such as a null or too-short list, is swallowed; by then the position may
        // already have been decremented.
        try {
            int currentPosition = activity.position;
            
            // Steps back one; e.g. position 3 becomes 2 and file 2 is loaded. At 0 the first video
            // is reloaded instead, so the index never goes negative.
            if (currentPosition > 0) {
                activity.position = --currentPosition;
                AdLoader adLoader = activity.player;
                // The position changes even with no player; only loading the path is skipped.
                if (adLoader != null) {
                    ArrayList<File> videoFiles = activity.videoFiles;
                    File selectedFile;
                    selectedFile = videoFiles != null ? videoFiles.get(currentPosition) : null;
                    Intrinsics.checkNotNull(selectedFile);
                    adLoader.setVideoPath(selectedFile.getAbsolutePath());
                }
            } else if (currentPosition == 0) {
                activity.position = 0;
                AdLoader adLoader = activity.player;
                if (adLoader != null) {
                    ArrayList<File> videoFiles = activity.videoFiles;
                    File selectedFile;
                    selectedFile = videoFiles != null ? videoFiles.get(0) : null;
                    Intrinsics.checkNotNull(selectedFile);
                    adLoader.setVideoPath(selectedFile.getAbsolutePath());
                }
            }
        } catch (Exception ignored) {
        }
    }
    
    @Override
    public void onOrientationChanged(int event) {
        Resources res = activity.getResources();
        Integer currentOrientation;
        if (res != null) {
            Configuration config = res.getConfiguration();
            if (config != null) {
                currentOrientation = config.orientation;
            } else {
                currentOrientation = null;
            }
        } else {
            currentOrientation = null;
        }
        
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE. A screen that is landscape now
        // switches to portrait with ads shown, otherwise it switches to landscape with ads hidden;
        // a null Resources or Configuration counts as not landscape. The event argument is not
        // used.
        if (currentOrientation != null && currentOrientation == 2) {
            activity.setAdsVisible(true);
            activity.setPortraitLayout();
            activity.getPrefs().saveBoolean("IsInLandscapedModed", false);
        } else {
            activity.setAdsVisible(false);
            activity.setLandscapeLayout();
            activity.getPrefs().saveBoolean("IsInLandscapedModed", true);
        }
    }
    
    @Override
    public void onNextVideo() {
        int currentPosition = activity.position;
        ArrayList<File> videoFiles = activity.videoFiles;
        Intrinsics.checkNotNull(videoFiles);
        
        // Advances only below the last index; e.g. with 5 files, position 4 stays 4 and nothing is
        // reloaded. A null list throws from checkNotNull, since this handler catches nothing.
        if (currentPosition < videoFiles.size() - 1) {
            activity.position = ++currentPosition;
            AdLoader adLoader = activity.player;
            if (adLoader != null) {
                ArrayList<File> files = activity.videoFiles;
                File nextVideoFile;
                nextVideoFile = files != null ? files.get(currentPosition) : null;
                Intrinsics.checkNotNull(nextVideoFile);
                adLoader.setVideoPath(nextVideoFile.getAbsolutePath());
            }
        }
    }
}
