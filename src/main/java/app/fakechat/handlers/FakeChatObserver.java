/*
 * Reacts to two LiveData streams of the fake chat screen that drive interstitial ads, chosen by
 * kind. Kind 0 receives a Boolean and may start an ad check. Any other kind receives
 * RemoteAdDetails and may load an interstitial. The Boolean path also reads the activity's premium
 * flag, the network state and its interstitialRequested and interstitialAd fields.
 */
package app.fakechat.handlers;

import app.ads2.NetworkUtils;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.FakeChatActivity;
import statussaver.deleted.messages.savevidieos.utils.RemoteAdDetails;

public final class FakeChatObserver implements Observer {
    // 0 observes a Boolean trigger, any other value observes RemoteAdDetails
    public final int kind;
    public final FakeChatActivity activity;

    public FakeChatObserver(FakeChatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object it) {
        switch (this.kind) {
            case 0: {
                FakeChatActivity activity = this.activity;
                Boolean value = (Boolean) it;
                int defaultValue = FakeChatActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // All five conditions must hold: a true value, a non-premium user, an available
                // network, no request already made and no ad already held. A null Boolean would
                // throw when unboxed.
                if (value && !activity.getSharedViewModel().getIsPremium() && NetworkUtils.isNetworkAvailable(activity) && !activity.interstitialRequested && activity.interstitialAd == null) {
                    activity.checkForAds();
                }
                return;
            }
            default: {
                FakeChatActivity activity = this.activity;
                RemoteAdDetails details = (RemoteAdDetails) it;
                int defaultValue = FakeChatActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (details.getShow()) {
                    // Priority 0 loads with 0 and priority 2 loads with 2. Any other priority,
                    // such as 1, loads nothing, and so does a details object whose show flag is
                    // false.
                    int priority = details.getPriority();
                    if (priority != 0) {
                        if (priority == 2) {
                            activity.loadInterstitial(2);
                        }
                    } else {
                        activity.loadInterstitial(0);
                    }
                }
                return;
            }
        }
    }
}
