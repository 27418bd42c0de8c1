package statussaver.deleted.messages.savevidieos.ui.showvideo;

import u4.a_2;
import u4.j_2;

public final class SavedAdCallback extends j_2 {
   public final VideoPlayerActivityFromSaved savedActivity;

   public SavedAdCallback(VideoPlayerActivityFromSaved savedActivity) {
      super();
      this.savedActivity = savedActivity;
   }

   @Override
   public void a() {
   }

   @Override
   public void c() {
      VideoPlayerActivityFromSaved activity = this.savedActivity;
      // Cleared before onBackPressed so that call sees no stored interstitial.
      activity.interstitialAd = null;
      activity.onBackPressed();
   }

   @Override
   public void b(a_2 error) {
   }
}
