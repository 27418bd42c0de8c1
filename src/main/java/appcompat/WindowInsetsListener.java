/*
 * Insets callback that lets the owner recompute the e() inset. Example: if e() is 24 and
 * updateTopInset returns 0, the insets are rebuilt through h with 0 as the second argument and c,
 * d, b unchanged. The result is passed to o_2.o.
 */
package appcompat;

import android.view.View;

import m0.k_2;
import m0.o_2;
import m0.w_2;

public class WindowInsetsListener implements k_2 {
    public final RestartServiceListener owner;

    public WindowInsetsListener(RestartServiceListener restartServiceListener) {
        this.owner = restartServiceListener;
    }

    @Override
    public w_2 a(View view, w_2 insets) {
        int v = insets.e();
        int updateStatusBarInset = this.owner.updateTopInset(insets, null);
        // When the values match, the original insets object is passed on without being rebuilt.
        if (v != updateStatusBarInset) {
            insets = insets.h(insets.c(), updateStatusBarInset, insets.d(), insets.b());
        }
        return o_2.o(view, insets);
    }
}
