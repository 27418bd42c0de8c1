/*
 * Interstitial callback attached in showBackPressAd. When the ad shows, it clears interstitialAd
 * and runs onBackPressed again, which now finds no ad and takes the non-ad path. A failed show
 * only clears the ad, and dismissal does nothing.
 */
package statussaver.deleted.messages.savevidieos.ui.statusvideolist;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class  StatusListVideoHandler extends FullScreenContentCallback {

    public final StatusListVideoActivity activity;

    public StatusListVideoHandler(StatusListVideoActivity activity) {
        this.activity = activity;
    }

    @Override public void onAdDismissedFullScreenContent() {

    }

    @Override public void onAdFailedToShowFullScreenContent(AdError adError) {
        activity.interstitialAd = null;
    }

    @Override public void onAdShowedFullScreenContent() {

        activity.interstitialAd = null;
        activity.onBackPressed();
    }

}
