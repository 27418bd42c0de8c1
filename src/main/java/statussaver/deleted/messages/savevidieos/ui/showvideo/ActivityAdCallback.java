package statussaver.deleted.messages.savevidieos.ui.showvideo;

import android.util.Log;

import u4.a_2;
import u4.j_2;

/**
 * Ad callback for VideoPlayerActivity. One hook finishes the activity; another clears the stored
 * ad so back takes the plain path.
 */
public final class ActivityAdCallback extends j_2 {
   public final VideoPlayerActivity activity;

   public ActivityAdCallback(VideoPlayerActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void a() {
      Log.e("admob_ad_interst", "OnClosed");
      this.activity.finish();
   }

   @Override
   public void b(a_2 error) {
   }

   @Override
   public void c() {
      this.activity.interstitialAd = null;
   }
}
