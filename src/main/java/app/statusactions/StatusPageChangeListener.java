/*
 * Each time the pager selects a page, resets and rebuilds the activity's page state, then logs an
 * analytics event named after that page; the scroll callbacks do nothing.
 */
package app.statusactions;

import androidx.viewpager.widget.ViewPager;

import app.logging.Analytics;

import statussaver.deleted.messages.savevidieos.ui.statussaver.statusmainActivity.StatusActivity;

public final class StatusPageChangeListener implements ViewPager.OnPageChangeListener {
    public final StatusActivity activity;

    public StatusPageChangeListener(StatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // The clear step runs before the refresh so that the new page starts from a reset state.
        activity.clearPageState();
        activity.refreshPageState();

        // Positions 0, 1 and 2 map to the images, videos and saved events; any other position logs
        // nothing.
        switch (position) {
            case 0: {
                Analytics.tag("ImagesClickSwipe").log("onPageSelected");
                break;
            }

            case 1: {
                Analytics.tag("VideosClickSwipe").log("onPageSelected");
                break;
            }

            case 2: {
                Analytics.tag("SavedClickSwipe").log("onPageSelected");
                break;
            }

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
