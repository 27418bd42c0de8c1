/*
 * Supplies the FakeChatSharedViewModel that ConnectCallActivity and FakeChatActivity wrap in a
 * Lazy. a() runs on first access and returns what e_2.g gives for the stored owner and the model's
 * class.
 */
package statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities;

import androidx.lifecycle.l_2;

import app.util.f_2;
import app.util.j_2;

import l0.e_2;

import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.viewmodels.FakeChatSharedViewModel;

public final class SharedViewModelProvider extends f_2 implements cb.a_2 {
  public final l_2 owner;

  @Override
  public Object a() {
    return e_2.g(this.owner, j_2.a(FakeChatSharedViewModel.class),
        null, null);
  }

  public SharedViewModelProvider(l_2 owner, nc.a_2 qualifier, cb.a_2 parameters) {
    super(0);
    this.owner = owner;
  }
}
