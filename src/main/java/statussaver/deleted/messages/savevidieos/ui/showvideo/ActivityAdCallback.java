/*
 * Reacts to a full-screen interstitial shown from VideoPlayerActivity. The activity's ad reference
 * is cleared as soon as the ad either shows or fails to show, and dismissing the ad finishes the
 * activity.
 */
package statussaver.deleted.messages.savevidieos.ui.showvideo;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class ActivityAdCallback extends FullScreenContentCallback {
   public final VideoPlayerActivity activity;

   public ActivityAdCallback(VideoPlayerActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onAdDismissedFullScreenContent() {
      Log.e("admob_ad_interst", "OnClosed");
      // Finishing here means a back press that showed an ad ends with leaving the player once the
      // ad is closed.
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
}
