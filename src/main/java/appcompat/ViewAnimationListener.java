/*
 * Listener for the popup's fade animator. b restores full alpha, detaches this listener and clears
 * owner.fadeAnimator. c makes the popup visible, sends accessibility event 32, and asks the parent
 * to reapply window insets.
 */
package appcompat;

import android.view.View;

import java.util.WeakHashMap;

import m0.o_2;
import m0.s_2;
import m0.u_2;

public class ViewAnimationListener extends u_2 {
    public final RestartServiceListener owner;

    public ViewAnimationListener(RestartServiceListener restartServiceListener) {
        super();
        this.owner = restartServiceListener;
    }

    @Override
    public void b(View view) {
        this.owner.popupView.setAlpha(1.0f);
        this.owner.fadeAnimator.d(null);
        this.owner.fadeAnimator = null;
    }

    @Override
    public void c(View view) {
        this.owner.popupView.setVisibility(View.VISIBLE);
        this.owner.popupView.sendAccessibilityEvent(32);
        // The check guards the cast, since a view's parent is not always a View; the root view's
        // parent is not.
        if (this.owner.popupView.getParent() instanceof View) {
            View parent = (View) this.owner.popupView.getParent();
            WeakHashMap<View, s_2> viewAnimators = o_2.a;
            parent.requestApplyInsets();
        }
    }
}
