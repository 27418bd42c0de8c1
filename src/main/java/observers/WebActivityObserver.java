/*
 * Reacts to lifecycle Observer updates for the web screen, with mode choosing what kind of value
 * arrives. Mode 0 takes a Boolean and may reload after a stored web view error. Other modes take
 * remote ad details and may show an interstitial.
 */
package observers;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.whatsappweb.WhatsAppWebActivity;
import statussaver.deleted.messages.savevidieos.utils.RemoteAdDetails;

public final class WebActivityObserver implements Observer {

    public final int mode;
    public final WhatsAppWebActivity activity;

    public WebActivityObserver(WhatsAppWebActivity whatsAppWebActivity, int mode) {
        this.mode = mode;
        this.activity = whatsAppWebActivity;
    }

    public final void onChanged(Object obj) {
        int adType = 0;
        switch (this.mode) {
            case 0: {
                Boolean connected = (Boolean) obj;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                // A null value fails here, before the unboxing in the condition below.
                Intrinsics.checkNotNullExpressionValue(connected, "it");
                // reload once the earlier web view error can be recovered from
                if (connected && Intrinsics.areEqual(this.activity.getViewModel().getDataRepository().getBoolean("WebViewError"), Boolean.TRUE)) {
                    this.activity.reloadWebView();
                    // Clearing the flag stops later true values from reloading again until the
                    // flag is set to true once more.
                    this.activity.getViewModel().getDataRepository().putBoolean("WebViewError", false);
                }
                return;
            }
            default: {
                RemoteAdDetails details = (RemoteAdDetails) obj;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                if (details.getShow()) {
                    int priority = details.getPriority();
                    // only priorities 0 and 2 lead to an ad
                    if (priority != 0) {
                        // Worked cases: priority 0 keeps adType 0 and shows that ad, priority 2
                        // sets adType 2 and shows it, and priority 1 or 3 returns without showing
                        // anything.
                        adType = 2;
                        if (priority != 2) {
                            return;
                        }
                    }
                    this.activity.showInterstitialAd(adType);
                }
            }
        }
    }
}
