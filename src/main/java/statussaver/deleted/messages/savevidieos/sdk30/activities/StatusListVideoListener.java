/*
 * Ad callback for the video status list activity, changing fields and navigation on the activity
 * it was built with. Both a successful show and a failed show clear the activity's interstitialAd.
 * A successful show also calls onBackPressed, and dismissal finishes the activity.
 */
package statussaver.deleted.messages.savevidieos.sdk30.activities;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class StatusListVideoListener extends FullScreenContentCallback {
    
    public final StatusListVideoActivitySDK30 activity;
    
    public StatusListVideoListener(StatusListVideoActivitySDK30 statusListVideoActivitySDK30) {
        activity = statusListVideoActivitySDK30;
    }
    
    /**
     * Unlike the images listener, dismissal finishes the activity. onAdShowedFullScreenContent
     * clears interstitialAd before onBackPressed.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        activity.finish();
    }
    
    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        activity.interstitialAd = null;
    }
    
    @Override
    public void onAdShowedFullScreenContent() {
        activity.interstitialAd = null;
        activity.onBackPressed();
    }
}
