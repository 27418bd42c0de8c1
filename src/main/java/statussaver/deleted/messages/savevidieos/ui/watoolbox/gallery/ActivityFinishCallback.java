package statussaver.deleted.messages.savevidieos.ui.watoolbox.gallery;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Finishes GalleryActivity unless it is already finishing, and drops its interstitialAd reference.
 * An ad that fails to show is dropped too.
 */
public final class ActivityFinishCallback extends FullScreenContentCallback {

    public final GalleryActivity activity;

    @Override
    public void onAdDismissedFullScreenContent() {
        if (!this.activity.isFinishing())
            this.activity.finish();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        this.activity.interstitialAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        this.activity.interstitialAd = null;
    }

    public ActivityFinishCallback(GalleryActivity activity) {

        this.activity = activity;

    }
}
