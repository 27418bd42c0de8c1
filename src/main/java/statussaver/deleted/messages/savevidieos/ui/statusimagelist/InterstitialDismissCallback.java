/*
 * Full-screen callback attached to each loaded back-press interstitial. It drops the activity's ad
 * reference once the ad shows or fails to show, so onBackPressed won't show it again. On showing,
 * it also calls onBackPressed, which finds no ad and finishes the activity behind the ad.
 */
package statussaver.deleted.messages.savevidieos.ui.statusimagelist;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialDismissCallback extends FullScreenContentCallback {
    public final StatusListImagesActivity activity;

    public InterstitialDismissCallback(StatusListImagesActivity statusListImagesActivity) {
        this.activity = statusListImagesActivity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        this.activity.interstitialAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        this.activity.interstitialAd = null;
        this.activity.onBackPressed();
    }
}
