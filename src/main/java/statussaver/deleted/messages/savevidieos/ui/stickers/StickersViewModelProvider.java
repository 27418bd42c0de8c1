package statussaver.deleted.messages.savevidieos.ui.stickers;

import androidx.lifecycle.l_2;

import app.util.f_2;
import app.util.j_2;

import l0.e_2;

/**
 * Supplies StickersViewModel for owner. StickersMainActivity reads it through
 * stickersViewModel.getValue().
 */
public final class StickersViewModelProvider extends f_2 implements cb.a_2 {
   public final l_2 owner;

   public StickersViewModelProvider(l_2 owner, nc.a_2 qualifier, cb.a_2 parameters) {
      super(0);
      this.owner = owner;
   }

   @Override
   public Object a() {
      return e_2.g(this.owner, j_2.a(StickersViewModel.class), null, null);
   }
}
