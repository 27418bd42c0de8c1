/*
 * Full-screen callback for the interstitial of VideoPlayerActivityFromSaved. When the ad shows, or
 * fails to show, the activity's ad reference is dropped. On a successful show the activity's back
 * handling also runs at once, so navigation proceeds while the ad covers the screen, and dismissal
 * does nothing.
 */
package statussaver.deleted.messages.savevidieos.ui.showvideo;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class SavedAdCallback extends FullScreenContentCallback {
   public final VideoPlayerActivityFromSaved savedActivity;

   public SavedAdCallback(VideoPlayerActivityFromSaved savedActivity) {
      super();
      this.savedActivity = savedActivity;
   }

   @Override
   public void onAdDismissedFullScreenContent() {
   }

   @Override
   public void onAdShowedFullScreenContent() {
      // The reference is nulled before onBackPressed, so it is already null when that call runs.
      VideoPlayerActivityFromSaved activity = this.savedActivity;
      activity.interstitialAd = null;
      activity.onBackPressed();
   }

   @Override
   public void onAdFailedToShowFullScreenContent(AdError error) {
      this.savedActivity.interstitialAd = null;
   }
}
