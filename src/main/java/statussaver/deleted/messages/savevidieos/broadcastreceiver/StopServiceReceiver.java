/*
 * Stops the background media observer service when a broadcast with the action "stop" arrives; any
 * other action, or none, is ignored.
 */
package statussaver.deleted.messages.savevidieos.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import statussaver.deleted.messages.savevidieos.services.MediaObserverService;

public final class StopServiceReceiver extends BroadcastReceiver {
    
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Intrinsics.areEqual tolerates null, so an intent that carries no action simply falls
        // through without stopping anything.
        if (Intrinsics.areEqual(intent.getAction(), "stop")) {
            context.stopService(new Intent(context, MediaObserverService.class));
        }
    }
}
