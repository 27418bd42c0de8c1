/*
 * ViewPager for the status images whose touch interception can't throw. Any exception from the
 * standard onInterceptTouchEvent is printed and the event is reported as not intercepted, so the
 * touch goes on to the child views.
 */
package statussaver.deleted.messages.savevidieos.ui.statusimagelist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public final class StatusImageViewPager extends ViewPager {

    public StatusImageViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        boolean intercepted;
        try {
            intercepted = super.onInterceptTouchEvent(motionEvent);
        } catch (Exception e) {
            e.printStackTrace();
            intercepted = false;
        }
        return intercepted;
    }
}
