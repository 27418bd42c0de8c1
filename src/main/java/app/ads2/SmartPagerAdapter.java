/*
 * Treats a SmartViewPager's own child views as its pages, so this adapter creates no views and
 * keeps no page state.
 */
package app.ads2;

import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;
import statussaver.deleted.messages.savevidieos.utils.SmartViewPager;

public final class SmartPagerAdapter extends ViewPagerAdapterBase {
    public final SmartViewPager viewPager;

    @Override
    public int getCount() {
        // The count follows the pager's live child count.
        return this.viewPager.getChildCount();
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        return null;
    }

    @Override
    public Object instantiateItem(final ViewGroup viewGroup, final int position) {
        // The page object is the existing child at that index, and no view is inflated or added.
        final View child = viewGroup.getChildAt(position);
        Intrinsics.checkNotNullExpressionValue(child, "container.getChildAt(position)");
        return child;
    }

    @Override
    public boolean isViewFromObject(final View view, final Object o) {
        Intrinsics.checkNotNullParameter(view, "arg0");
        Intrinsics.checkNotNullParameter(o, "arg1");
        // A page matches only its own view instance.
        return view == o;
    }

    public SmartPagerAdapter(final SmartViewPager viewPager) {
        super();
        this.viewPager = viewPager;
    }
}
