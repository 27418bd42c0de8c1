package app.showimage.callbacks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import statussaver.deleted.messages.savevidieos.ui.statussaver.showimageactivity.ShowImageActivity;

/**
 * Dismissing the ad closes the screen. Showing it, or failing to, clears interstitialAd, which
 * lets the connectivity observer request another one.
 */
public final class ShowImageAdCallback extends FullScreenContentCallback {
    public final ShowImageActivity activity;

    public ShowImageAdCallback(ShowImageActivity showImageActivity) {
        this.activity = showImageActivity;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        this.activity.interstitialAd = null;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        this.activity.finish();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        this.activity.interstitialAd = null;
    }
}
