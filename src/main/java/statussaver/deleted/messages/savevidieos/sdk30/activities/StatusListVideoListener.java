package statussaver.deleted.messages.savevidieos.sdk30.activities;

import u4.a_2;
import u4.j_2;

public final class StatusListVideoListener extends j_2 {
    
    public final StatusListVideoActivitySDK30 activity;
    
    public StatusListVideoListener(StatusListVideoActivitySDK30 statusListVideoActivitySDK30) {
        activity = statusListVideoActivitySDK30;
    }
    
    /**
     * Unlike the images listener, a finishes the activity. Callback c clears interstitialAd before
     * onBackPressed.
     */
    @Override
    public void a() {
        activity.finish();
    }
    
    @Override
    public void b(a_2 error) {
    }
    
    @Override
    public void c() {
        activity.interstitialAd = null;
        activity.onBackPressed();
    }
}
