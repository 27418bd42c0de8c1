/*
 * Full-screen callbacks for the interstitial shown on back press in WhatsAppWebActivity. Dismissal
 * finishes the activity unless it is already finishing, and a show or a failed show clears
 * interstitialAd so later back presses take the default route.
 */
package statussaver.deleted.messages.savevidieos.ui.watoolbox.whatsappweb;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class WhatsAppWebAdCallback extends FullScreenContentCallback {
   public final WhatsAppWebActivity activity;

   public WhatsAppWebAdCallback(WhatsAppWebActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onAdDismissedFullScreenContent() {
      if (!activity.isFinishing()) {
         activity.finish();
      }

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
