/*
 * Shared PagerAdapter supertype of SlidePagerAdapter and SmartPagerAdapter; it adds no members.
 */
package app.ads2;

import androidx.viewpager.widget.PagerAdapter;

public abstract class ViewPagerAdapterBase extends PagerAdapter {
}
