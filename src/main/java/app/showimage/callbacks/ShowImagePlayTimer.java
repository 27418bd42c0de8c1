/*
 * Runs a single one-second countdown against any Activity whose layout has R.id.play_btn. If that
 * view is missing, findViewById returns null and onFinish throws.
 */
package app.showimage.callbacks;

import android.view.View;
import android.os.CountDownTimer;
import android.widget.ImageView;

import statussaver.deleted.messages.savevidieos.R;
import android.app.Activity;

// Hides the play button once the one-second countdown ends.
public final class ShowImagePlayTimer extends CountDownTimer {
    public final Activity activity;

    public ShowImagePlayTimer(Activity showImageActivity) {
        // The 1000 ms duration and 1000 ms interval leave at most about one onTick before
        // onFinish, and onTick does nothing.
        super(1000, 1000);
        this.activity = showImageActivity;
    }

    @Override
    public final void onFinish() {
        ((ImageView) this.activity.findViewById(R.id.play_btn)).setVisibility(View.GONE);
    }

    @Override
    public final void onTick(long j) {
    }
}
