/*
 * A page change listener whose three callbacks all do nothing, for a ViewPager that needs a
 * listener but no reaction.
 */
package app.fakechat.handlers;

import androidx.viewpager.widget.ViewPager;

public final class EmptyPageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int value) {

    }

    @Override
    public void onPageScrollStateChanged(int value) {

    }
}
