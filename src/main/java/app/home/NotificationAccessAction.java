/*
 * Opens the system notification-listener settings pointed at this app's NotificationListener
 * component, then shows a long toast from R.string.disable_enable. The toast appears whether or
 * not the settings screen could be opened. Returns Unit so it can serve as a Kotlin callback.
 */
package app.home;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.services.NotificationListener;
import statussaver.deleted.messages.savevidieos.ui.dashboard.HomeActivity;

/**
 * Opens notification listener settings for current package and shows a toast to
 * disable and re-enable access for the app.
 */
public final class NotificationAccessAction extends Lambda
        implements Function0 {
    
    public final HomeActivity activity;
    
    public NotificationAccessAction(HomeActivity activity) {
        super(0);
        this.activity = activity;
    }
    
    @Override
    public Object invoke() {
        Activity $this$openNotificationListenerSettings = activity;
        Intrinsics.checkNotNullParameter($this$openNotificationListenerSettings, "<this>");
        
        Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        // The value is the package name, a slash, and the fully qualified NotificationListener
        // class name, which is the flattened form of the listener component.
        String value = $this$openNotificationListenerSettings.getPackageName() + "/" + 
            NotificationListener.class.getName();
        // The same key and value are placed both directly on the intent and inside the Bundle
        // stored under :settings:show_fragment_args.
        intent.putExtra(":settings:fragment_args_key", value);
        
        Bundle bundle = new Bundle();
        bundle.putString(":settings:fragment_args_key", value);
        intent.putExtra(":settings:show_fragment_args", bundle);
        
        // Any exception from startActivity, such as no activity handling the action, is swallowed,
        // and the toast below still runs.
        try {
            $this$openNotificationListenerSettings.startActivity(intent);
        } catch (Exception ignored) {
        }
        
        // Duration 1 is Toast.LENGTH_LONG.
        Toast.makeText($this$openNotificationListenerSettings,
                $this$openNotificationListenerSettings.getString(R.string.disable_enable), 1).show();
        
        return Unit.INSTANCE;
    }
}
