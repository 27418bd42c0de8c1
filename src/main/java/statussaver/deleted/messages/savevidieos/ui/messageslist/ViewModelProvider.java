package statussaver.deleted.messages.savevidieos.ui.messageslist;

import androidx.lifecycle.l_2;

import app.function.a_2;

import app.util.f_2;
import app.util.j_2;

import l0.e_2;

import messagelist.FakeChatRepositoryImpl;

// Resolves the screen's view model through dependency injection when first needed.
public final class ViewModelProvider extends f_2 implements a_2 {
   public final l_2 owner;

   /**
    * Looks up FakeChatRepositoryImpl for the owner. The qualifier and parameters given to the
    * constructor are not used.
    */
   @Override
   public Object a() {
      return e_2.g(this.owner, j_2.a(FakeChatRepositoryImpl.class), null, null);
   }

   public ViewModelProvider(l_2 owner, nc.a_2 qualifier, a_2 parameters) {
      super(0);
      this.owner = owner;
   }
}
