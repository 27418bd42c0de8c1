package statussaver.deleted.messages.savevidieos.sdk30.activities;

import u4.a_2;
import u4.j_2;

public final class StatusListImagesListener extends j_2 {
    
    public final StatusListImagesActivitySDK30 activity;
    
    public StatusListImagesListener(StatusListImagesActivitySDK30 statusListImagesActivitySDK30) {
        activity = statusListImagesActivitySDK30;
    }
    
    @Override
    public void a() {
    }
    
    @Override
    public void b(a_2 error) {
    }
    
    /**
     * Clears the activity's interstitialAd before onBackPressed. Callbacks a and b do nothing
     * here.
     */
    @Override
    public void c() {
        activity.interstitialAd = null;
        activity.onBackPressed();
    }
}
