/*
 * Observes LiveData values for MessageRecoveryActivity, and the int type decides how each value is
 * read. Type 0 expects a RemoteAdDetails and may ask the activity to show an interstitial at a
 * priority index. Any other type expects a Boolean and, when it is true, checks premium status,
 * network reachability and the activity's existing ad objects before calling the activity's
 * observe methods. The value is cast without checking, so each instance must be registered on
 * LiveData of the matching type.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

import app.ads2.NetworkUtils;

import statussaver.deleted.messages.savevidieos.ui.messages.MessageRecoveryActivity;
import statussaver.deleted.messages.savevidieos.utils.RemoteAdDetails;

public final class ActivityObserver implements Observer {
    public final MessageRecoveryActivity activity;
    public final int type;

    public ActivityObserver(MessageRecoveryActivity messageRecoveryActivity, int type) {
        this.type = type;
        this.activity = messageRecoveryActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                MessageRecoveryActivity messageRecoveryActivity = this.activity;
                RemoteAdDetails remoteAdDetails = (RemoteAdDetails) obj;
                int adCode = MessageRecoveryActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(messageRecoveryActivity, "this$0");
                // Nothing happens unless show is set. Priority 0 calls showInterstitialAd(0) and
                // priority 2 calls showInterstitialAd(2); priority 1, null or any other number
                // returns without action.
                if (remoteAdDetails.getShow()) {
                    Integer priority = remoteAdDetails.getPriority();
                    if (priority == null || priority.intValue() != 0) {
                        if (priority == null || priority.intValue() != 1) {
                            if (priority == null || priority.intValue() != 2) {
                                if (priority != null) {
                                    priority.intValue();
                                    return;
                                }
                                return;
                            }
                            messageRecoveryActivity.showInterstitialAd(2);
                            return;
                        }
                        return;
                    }
                    messageRecoveryActivity.showInterstitialAd(0);
                    return;
                }
                return;

            default:
                MessageRecoveryActivity messageRecoveryActivity2 = this.activity;
                // A null value passes the cast but throws at booleanValue below.
                Boolean bool = (Boolean) obj;
                int stateCode = MessageRecoveryActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(messageRecoveryActivity2, "this$0");
                // Continues only when the value is true, the user is not premium and the device is
                // online; any failed test returns at once.
                if (bool.booleanValue()) {
                    if (!messageRecoveryActivity2.getMainViewModel().getIsPremium()) {
                        if (NetworkUtils.isOnline(messageRecoveryActivity2)) {
                            // observePremiumState is called only while nativeAdController is still
                            // null.
                            if (messageRecoveryActivity2.nativeAdController == null) {
                                messageRecoveryActivity2.observePremiumState();
                            }
                            // Returns if an interstitial was already shown or one is still held;
                            // only when neither holds is observeMessagesState called.
                            if (messageRecoveryActivity2.interstitialShown || messageRecoveryActivity2.interstitialAd != null) {
                                return;
                            }
                            messageRecoveryActivity2.observeMessagesState();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
