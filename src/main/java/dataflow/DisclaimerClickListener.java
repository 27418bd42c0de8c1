/*
 * Handles taps on the disclaimer screen, with one listener class serving two buttons chosen by
 * mode. Mode 0 accepts the disclaimer: it moves the pager to its second page, swaps the accept
 * card for the back circle and stores the acceptance flag. Any other mode leaves for message
 * recovery only when the needed permissions are in place.
 */
package dataflow;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.disclaimer.DisclaimerActivity;
import statussaver.deleted.messages.savevidieos.ui.messages.MessageRecoveryActivity;
import statussaver.deleted.messages.savevidieos.utils.SmartViewPager;

public final class DisclaimerClickListener implements View.OnClickListener {

    public final int mode;
    public final DisclaimerActivity activity;

    public DisclaimerClickListener(DisclaimerActivity disclaimerActivity, int mode) {
        this.mode = mode;
        this.activity = disclaimerActivity;
    }

    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                ((SmartViewPager) this.activity.findViewById(R.id.smart_pager)).setCurrentItem(1);
                ((ImageView) this.activity.findViewById(R.id.circle_back)).setVisibility(View.VISIBLE);
                ((CardView) this.activity.findViewById(R.id.i_accept)).setVisibility(View.INVISIBLE);
                this.activity.getPrefs().dataRepository.putBoolean("isAccepted", true);
                return;
            default:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                try {
                    // 0 is PackageManager.PERMISSION_GRANTED, so both storage write permission and
                    // notification listener access are required; without either, the user only
                    // gets a toast and stays on this screen.
                    if (ContextCompat.checkSelfPermission(this.activity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0 && this.activity.isNotificationListenerEnabled()) {
                        this.activity.startActivity(new Intent(this.activity, MessageRecoveryActivity.class));
                        // Finishing removes the disclaimer from the back stack, so pressing back
                        // from message recovery does not return to it.
                        this.activity.finish();
                    } else {
                        Toast.makeText(this.activity, "Please allow given permission", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception ignored) {
                }
        }
    }
}
