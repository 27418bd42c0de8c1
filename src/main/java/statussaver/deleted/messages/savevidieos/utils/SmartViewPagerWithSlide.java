/*
 * A ViewPager that builds its own SlidePagerAdapter around itself. Once inflated, it keeps all XML
 * child pages attached and installs that adapter. Unlike SmartViewPager it keeps ViewPager's
 * default touch handling, so swiping works.
 */
package statussaver.deleted.messages.savevidieos.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import app.ads2.SlidePagerAdapter;
import app.ads2.ViewPagerAdapterBase;

public final class SmartViewPagerWithSlide extends ViewPager {

    public final ViewPagerAdapterBase pagerAdapter;

    public SmartViewPagerWithSlide(@org.jetbrains.annotations.NotNull Context context, @org.jetbrains.annotations.NotNull AttributeSet attrs) {
        super(context, attrs);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Object)context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Object)attrs, "attrs");
        this.pagerAdapter = (ViewPagerAdapterBase)(new SlidePagerAdapter(this));
    }

    @org.jetbrains.annotations.NotNull
    public final ViewPagerAdapterBase getMAdapter() {
        return this.pagerAdapter;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // For example, four children give a limit of 3, so no page is torn down while sliding.
        this.setOffscreenPageLimit(this.getChildCount() - 1);
        this.setAdapter(this.pagerAdapter);
    }
}
