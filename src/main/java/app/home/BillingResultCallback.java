package app.home;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.dashboard.HomeActivity;

/**
 * Billing client setup callback.
 */
public final class BillingResultCallback implements r2.c_2 {
    
    public final HomeActivity activity;
    public final boolean enabled;
    
    public BillingResultCallback(HomeActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }
    
    @Override
    public void a() {
        // No-op.
    }
    
    @Override
    public void b(r2.e_2 billingResult) {
        m8.a_2.g(billingResult, "billingResult");
        
        // Code 0 continues to startBillingProcess with the stored flag. Any other code shows a
        // short toast made of the error prefix followed by billingResult.b.
        if (billingResult.a == 0) {
            HomeActivity activity = this.activity;
            boolean enabled = this.enabled;
            Uri baseUri = HomeActivity.baseUri;
            activity.startBillingProcess(enabled);
        } else {
            // Nothing is shown while the activity is finishing. The toast uses the application
            // context rather than the activity.
            if (!activity.isFinishing()) {
                Context context = activity.getApplicationContext();
                String prefix = activity.getString(R.string.text_error);
                
                Toast.makeText(context, 
                        m8.a_2.l(prefix, billingResult.b), 
                        0).show();
            }
        }
    }
}
