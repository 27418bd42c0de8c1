/*
 * A ViewPager that builds its own SmartPagerAdapter around itself and consumes no touch events, so
 * user swipes cannot change pages. After inflation it sizes the offscreen limit from its XML
 * children and attaches that adapter.
 */
package statussaver.deleted.messages.savevidieos.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import app.ads2.SmartPagerAdapter;
import app.ads2.ViewPagerAdapterBase;

public final class SmartViewPager extends ViewPager {

    public final ViewPagerAdapterBase pagerAdapter;

    public SmartViewPager(@org.jetbrains.annotations.NotNull Context context, @org.jetbrains.annotations.NotNull AttributeSet attrs) {
        super(context, attrs);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Object)context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Object)attrs, "attrs");
        this.pagerAdapter = (ViewPagerAdapterBase)(new SmartPagerAdapter(this));
    }

    @org.jetbrains.annotations.NotNull
    public final ViewPagerAdapterBase getMAdapter() {
        return this.pagerAdapter;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Keeps every inflated page attached: three XML children give a limit of 2. With zero or
        // one child the value is -1 or 0, which ViewPager raises to its minimum of 1.
        this.setOffscreenPageLimit(this.getChildCount() - 1);
        // Attached after inflation rather than in the constructor, following the offscreen limit.
        this.setAdapter(this.pagerAdapter);
    }

    @Override
    public boolean onInterceptTouchEvent(@org.jetbrains.annotations.NotNull MotionEvent event) {
        // Returning false from both touch hooks means the pager never intercepts or handles
        // touches, so drags pass by without scrolling pages.
        return false;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(@org.jetbrains.annotations.NotNull MotionEvent event) {
        return false;
    }
}
