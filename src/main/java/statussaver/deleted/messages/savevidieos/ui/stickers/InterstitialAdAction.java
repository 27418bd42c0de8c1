package statussaver.deleted.messages.savevidieos.ui.stickers;

import app.util.f_2;

import ta.n_2;

/**
 * Load callback that keeps the request source and activity. Invoking it returns n_2.a.
 */
public final class InterstitialAdAction extends f_2 implements cb.a_2 {
   public final int source;
   public final StickersMainActivity activity;

   public InterstitialAdAction(int source, StickersMainActivity activity) {
      super(0);
      this.source = source;
      this.activity = activity;
   }

   @Override
   public Object a() {
      return n_2.a;
   }
}
