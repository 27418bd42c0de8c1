/*
 * Shows the owner's popup window, then fades the popup view in or makes it fully visible at once.
 * For the fade, the alpha starts at 0 and the animator is stored in owner.fadeAnimator. A listener
 * then makes the view visible in one callback, and in the other restores alpha 1, detaches itself
 * and clears the field.
 */
package appcompat;

import android.view.View;

import m0.o_2;
import m0.s_2;
import m0.u_2;

public class ShowPopupRunnable implements Runnable {
    public final RestartServiceListener owner;

    public ShowPopupRunnable(RestartServiceListener restartServiceListener) {
        this.owner = restartServiceListener;
    }

    @Override
    public void run() {
        RestartServiceListener restartServiceListener = this.owner;
        // The popup is placed with gravity value 55 and zero x and y offsets.
        restartServiceListener.popupWindow.showAtLocation(restartServiceListener.popupView, 55, 0, 0);
        // Runs before a new animator is stored in fadeAnimator.
        this.owner.endFadeAnimation();
        if (this.owner.shouldAnimateView()) {
            // Starting from 0 lets the fade run from transparent to the 1.0f target.
            this.owner.popupView.setAlpha(0.0f);
            RestartServiceListener restartServiceListener2 = this.owner;
            s_2 animate = o_2.b(restartServiceListener2.popupView);
            animate.a(1.0f);
            restartServiceListener2.fadeAnimator = animate;
            s_2 animator = this.owner.fadeAnimator;
            u_2 listener = new u_2() {
                @Override
                public void c(View view) {
                    ShowPopupRunnable.this.owner.popupView.setVisibility(View.VISIBLE);
                }

                @Override
                public void b(View view) {
                    ShowPopupRunnable.this.owner.popupView.setAlpha(1.0f);
                    ShowPopupRunnable.this.owner.fadeAnimator.d(null);
                    // Clearing the field leaves no animator recorded on the owner once this
                    // callback has run.
                    ShowPopupRunnable.this.owner.fadeAnimator = null;
                }
            };
            View view = animator.a.get();
            // When the animator's view reference yields null, no listener is attached.
            if (view != null) {
                animator.e(view, listener);
            }
            return;
        }
        // The path without animation, where alpha and visibility are set at once.
        this.owner.popupView.setAlpha(1.0f);
        this.owner.popupView.setVisibility(View.VISIBLE);
    }
}
