/*
 * Receives the Play Billing client's setup result for HomeActivity. A successful setup hands the
 * stored enabled flag to startBillingProcess. Any other response shows a short toast made of the
 * activity's text_error string followed by the billing debug message. Disconnects are ignored.
 */
package app.home;

import com.android.billingclient.api.BillingResult;

import com.android.billingclient.api.BillingClientStateListener;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.dashboard.HomeActivity;

/**
 * Billing client setup callback.
 */
public final class BillingResultCallback implements BillingClientStateListener {
    
    public final HomeActivity activity;
    public final boolean enabled;
    
    public BillingResultCallback(HomeActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }
    
    @Override
    public void onBillingServiceDisconnected() {
        // No-op.
    }
    
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        
        // Response code 0 is BillingResponseCode.OK in the Play Billing Library, so every other
        // code, including service and network errors, takes the toast branch.
        if (billingResult.getResponseCode() == 0) {
            HomeActivity activity = this.activity;
            boolean enabled = this.enabled;
            activity.startBillingProcess(enabled);
        } else {
            // No toast is shown once the activity is finishing. The toast is built on the
            // application context rather than on the activity itself.
            if (!activity.isFinishing()) {
                Context context = activity.getApplicationContext();
                String prefix = activity.getString(R.string.text_error);
                
                // Duration 0 is Toast.LENGTH_SHORT. stringPlus joins the error prefix and the
                // debug message with no separator.
                Toast.makeText(context, 
                        Intrinsics.stringPlus(prefix, billingResult.getDebugMessage()), 
                        0).show();
            }
        }
    }
}
