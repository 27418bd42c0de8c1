/*
 * Reacts to AdLoader orientation events by flipping the player activity between its landscape and
 * portrait layouts, hiding the ad in landscape and showing it in portrait. The chosen mode is
 * saved under "IsInLandscapedModed", which VideoPlayerCallbacks reads before it toggles the app
 * bar; onStart and onStop do nothing.
 */
package app.videoplayer;

import android.content.res.Configuration;
import android.content.res.Resources;

import app.ads2.AdLoader;

import statussaver.deleted.messages.savevidieos.ui.showvideo.VideoPlayerActivityFromSaved;

public final class OrientationChangeListener implements AdLoader.OrientationListener {
    public final VideoPlayerActivityFromSaved activity;

    public OrientationChangeListener(VideoPlayerActivityFromSaved videoPlayerActivityFromSaved) {
        this.activity = videoPlayerActivityFromSaved;
    }

    @Override
    public void onStart() {}

    @Override
    public void onOrientationChanged(int i) {
        Resources resources = this.activity.getResources();
        Integer num = null;
        // Value 2 is Configuration.ORIENTATION_LANDSCAPE; missing resources or configuration leave
        // num null, which counts as not landscape, so the listener then switches into landscape.
        Configuration configuration = resources != null ? resources.getConfiguration() : null;
        if (configuration != null) {
            num = Integer.valueOf(configuration.orientation);
        }
        // Toggles between portrait and landscape and remembers the new mode.
        if (num == null || num.intValue() != 2) {
            this.activity.setAdVisibility(false);
            this.activity.setLandscapeLayout();
            this.activity.getPreferences().saveBoolean("IsInLandscapedModed", true);
            return;
        }
        this.activity.setAdVisibility(true);
        this.activity.setPortraitLayout();
        this.activity.getPreferences().saveBoolean("IsInLandscapedModed", false);
    }

    @Override
    public void onStop() {}
}
