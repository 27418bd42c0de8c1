package statussaver.deleted.messages.savevidieos.ui.messages;

import androidx.lifecycle.l_2;

import app.util.f_2;
import app.util.j_2;

import app.home.HomeSharedViewModel;

import l0.e_2;

/**
 * Supplies chatViewModelLazy with a HomeSharedViewModel looked up for the owner; the other
 * constructor arguments are unused.
 */
public final class MessageRecoveryActivity$ChatViewModelProvider extends f_2 implements cb.a_2 {
    public final l_2 owner;

    public MessageRecoveryActivity$ChatViewModelProvider(l_2 activity, nc.a_2 paramsHolder, cb.a_2 function0) {
        super(0);
        this.owner = activity;
    }

    @Override
    public Object a() {
        return e_2.g(owner, j_2.a(HomeSharedViewModel.class), null, null);
    }

}
