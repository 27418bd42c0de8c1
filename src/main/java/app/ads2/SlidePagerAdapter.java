/*
 * PagerAdapter for a SmartViewPagerWithSlide whose pages are its existing child views. Pages are
 * never created or destroyed.
 */
package app.ads2;

import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;
import statussaver.deleted.messages.savevidieos.utils.SmartViewPagerWithSlide;

public final class SlidePagerAdapter extends ViewPagerAdapterBase {
    public final SmartViewPagerWithSlide slidePager;

    @Override
    public int getCount() {
        // The page count is the pager's current child count, so adding or removing children
        // changes it.
        return this.slidePager.getChildCount();
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        return null;
    }

    @Override
    public Object instantiateItem(final ViewGroup viewGroup, final int position) {
        // The existing child at that index is returned as the page object, so pages must already
        // be children of the container.
        final View child = viewGroup.getChildAt(position);
        Intrinsics.checkNotNullExpressionValue(child, "container.getChildAt(position)");
        return child;
    }

    @Override
    public boolean isViewFromObject(final View view, final Object o) {
        Intrinsics.checkNotNullParameter(view, "arg0");
        Intrinsics.checkNotNullParameter(o, "arg1");
        // Page objects are the views themselves, so identity is the match.
        return view == o;
    }

    public SlidePagerAdapter(final SmartViewPagerWithSlide slidePager) {
        super();
        this.slidePager = slidePager;
    }
}
