package statussaver.deleted.messages.savevidieos.sdk30.activities;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class StatusListImagesListener extends FullScreenContentCallback {
    
    public final StatusListImagesActivitySDK30 activity;
    
    public StatusListImagesListener(StatusListImagesActivitySDK30 statusListImagesActivitySDK30) {
        activity = statusListImagesActivitySDK30;
    }
    
    @Override
    public void onAdDismissedFullScreenContent() {
    }
    
    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        activity.interstitialAd = null;
    }
    
    /**
     * Clears the activity's interstitialAd before onBackPressed. Dismissal does nothing here, and
     * a failed show only drops the ad.
     */
    @Override
    public void onAdShowedFullScreenContent() {
        activity.interstitialAd = null;
        activity.onBackPressed();
    }
}
