/*
 * Second callback that WhatsAppWebActivity.showInterstitialAd hands to loadAd. When invoked it
 * null-checks the activity, throwing NullPointerException if it is null, but only for requestType
 * 2, and it always returns Unit.
 */
package statussaver.deleted.messages.savevidieos.ui.watoolbox.whatsappweb;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.Objects;

import kotlin.Unit;

public final class ShowAdAction extends Lambda implements Function0 {
   public final int requestType;
   public final WhatsAppWebActivity activity;

   public ShowAdAction(int requestType, WhatsAppWebActivity activity) {
      super(0);
      this.requestType = requestType;
      this.activity = activity;
   }

   @Override
   public Object invoke() {
      if (requestType == 2) {
         Objects.requireNonNull(this.activity);
      }

      return Unit.INSTANCE;
   }
}
