/*
 * Handles page changes in the activity's ViewPager. On each selection it logs an analytics event
 * for pages 0 and 1, then cancels a ready PackActionListener and hides selection mode so that no
 * selection carries over to the new page. The two scroll callbacks do nothing.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewpager.widget.ViewPager;

import app.logging.Analytics;
import app.callbacks2.PackActionListener;

import statussaver.deleted.messages.savevidieos.ui.messages.MessageRecoveryActivity;

public final class ActivityPageChangeListener implements ViewPager.OnPageChangeListener {
    public final MessageRecoveryActivity activity;

    public ActivityPageChangeListener(MessageRecoveryActivity messageRecoveryActivity) {
        this.activity = messageRecoveryActivity;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int state) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageSelected(int position) {
        // Only positions 0 and 1 have event names; any other position logs no event but still
        // reaches the cancel logic below.
        if (position == 0) {
            Analytics.event("MessagesClickSwipe").log("onPageSelected");
        } else if (position == 1) {
            Analytics.event("MediaClickSwipe").log("onPageSelected");
        }
        // Any exception from the listener or from hideSelectionMode is caught and dropped, so a
        // page change never fails because of it.
        try {
            // Both branches run the same steps, so the position matters only for the analytics
            // event above.
            if (position == 0) {
                PackActionListener packActionListener = this.activity.packActionListener;
                // A missing listener, or one whose isReady returns false, causes an early return
                // that also skips hideSelectionMode.
                if (packActionListener == null) {
                    return;
                }
                Intrinsics.checkNotNull(packActionListener);
                if (!packActionListener.isReady()) {
                    return;
                }
                PackActionListener packActionListener2 = this.activity.packActionListener;
                if (packActionListener2 != null) {
                    packActionListener2.onCancel();
                }
            } else {
                PackActionListener packActionListener3 = this.activity.packActionListener;
                if (packActionListener3 == null) {
                    return;
                }
                Intrinsics.checkNotNull(packActionListener3);
                if (!packActionListener3.isReady()) {
                    return;
                }
                PackActionListener packActionListener4 = this.activity.packActionListener;
                if (packActionListener4 != null) {
                    packActionListener4.onCancel();
                }
            }
            // Reached only after a ready listener has been told to cancel.
            this.activity.hideSelectionMode();
        } catch (Exception e) {
            // Ignored.
        }
    }
}
