/*
 * Zero-argument Kotlin function object that holds a source number and the StickersMainActivity.
 * loadInterstitialAd passes it to loadAd alongside the success callback, and invoking it just
 * returns Unit.
 */
package statussaver.deleted.messages.savevidieos.ui.stickers;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class InterstitialAdAction extends Lambda implements kotlin.jvm.functions.Function0 {
   public final int source;
   public final StickersMainActivity activity;

   public InterstitialAdAction(int source, StickersMainActivity activity) {
      super(0);
      this.source = source;
      this.activity = activity;
   }

   @Override
   public Object invoke() {
      return Unit.INSTANCE;
   }
}
