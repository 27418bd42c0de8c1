/*
 * Failure callback that showBackPressInterstitial hands to the interstitial loader. It logs the
 * failure and returns Unit without touching the activity's ad reference.
 */
package statussaver.deleted.messages.savevidieos.ui.showvideo;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AdFailedAction extends Lambda<Unit> implements Function0<Unit> {
   /**
    * Mode value forwarded from showBackPressInterstitial.
    */
   public final int mode;
   public final VideoPlayerActivity activity;

   public AdFailedAction(int mode, VideoPlayerActivity activity) {
      super(0);
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public Unit invoke() {
      Log.e("admob_ad_interst", "OnFailed");
      if (this.mode == 2) {
         int defaultState = VideoPlayerActivity.DEFAULT_STATE;
      }

      return Unit.INSTANCE;
   }
}
