package statussaver.deleted.messages.savevidieos.ui.stickers;

import u4.j_2;

/**
 * c clears the activity's ad, so onBackPressed stops routing to it. a finishes the activity unless
 * it is already finishing.
 */
public final class StickersInterstitialListener extends j_2 {
   public final StickersMainActivity activity;

   public StickersInterstitialListener(StickersMainActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void c() {
      this.activity.interstitialAd = null;
   }

   @Override
   public void a() {
      if (!this.activity.isFinishing()) {
         this.activity.finish();
      }

   }

   @Override
   public void b(u4.a_2 error) {
   }
}
