package app.showimage.callbacks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import statussaver.deleted.messages.savevidieos.ui.statussaver.showimageactivity.ShowImageActivityFromSaved;

public final class ShowImageFromSavedAdCallback extends FullScreenContentCallback {
    public final ShowImageActivityFromSaved activity;

    public ShowImageFromSavedAdCallback(ShowImageActivityFromSaved showImageActivityFromSaved) {
        this.activity = showImageActivityFromSaved;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        this.activity.interstitialAd = null;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
    }

    /**
     * Clears the held ad first, then goes back, so closing the ad leads into the activity's back
     * handling. A failed show only drops the ad; dismissal does nothing here.
     */
    @Override
    public final void onAdShowedFullScreenContent() {
        this.activity.interstitialAd = null;
        this.activity.onBackPressed();
    }
}
