package statussaver.deleted.messages.savevidieos.ui.stickers;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Showing the ad, or failing to, clears the activity's ad, so onBackPressed stops routing to it.
 * Dismissing it, or a failed show, finishes the activity unless it is already finishing.
 */
public final class StickersInterstitialListener extends FullScreenContentCallback {
   public final StickersMainActivity activity;

   public StickersInterstitialListener(StickersMainActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onAdShowedFullScreenContent() {
      this.activity.interstitialAd = null;
   }

   @Override
   public void onAdDismissedFullScreenContent() {
      if (!this.activity.isFinishing()) {
         this.activity.finish();
      }

   }

   @Override
   public void onAdFailedToShowFullScreenContent(AdError error) {
      this.activity.interstitialAd = null;
      if (!this.activity.isFinishing()) {
         this.activity.finish();
      }
   }
}
