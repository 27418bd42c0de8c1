package statussaver.deleted.messages.savevidieos.ui.messages;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Attached to each loaded interstitial. Once it shows, the held ad is cleared so onBackPressed will
 * not show it again; its dismissal finishes the activity.
 */
public final class InterstitialAdListener extends FullScreenContentCallback {
    public final MessageRecoveryActivity activity;

    @Override
    public void onAdFailedToShowFullScreenContent(AdError result) {
        activity.interstitialAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        activity.interstitialAd = null;
    }

    public InterstitialAdListener(MessageRecoveryActivity messageRecoveryActivity) {
        this.activity = messageRecoveryActivity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        activity.finish();
    }
}
