package statussaver.deleted.messages.savevidieos.ui.statussaver.statusmainActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Full-screen ad callback bound to one StatusActivity; an ad that fails to show is dropped, so
 * back takes the plain path.
 */
public final class StatusActivityHandler extends FullScreenContentCallback {

    public final StatusActivity activity;

    public StatusActivityHandler(StatusActivity activity) {
        this.activity = activity;
    }

    @Override public void onAdDismissedFullScreenContent() {
        activity.finish();
    }

    @Override public void onAdFailedToShowFullScreenContent(AdError adError) {
        activity.interstitialAd = null;
    }

    @Override public void onAdShowedFullScreenContent() {
        activity.interstitialAd = null;
    }
}
