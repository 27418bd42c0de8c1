package statussaver.deleted.messages.savevidieos.ui.messages;

import androidx.lifecycle.l_2;

import app.util.f_2;
import app.util.j_2;

import l0.e_2;

import app.ui.MainViewModel;

/**
 * Supplies recoveryViewModelLazy, read by getMainViewModel, with a MainViewModel looked up for the
 * owner; the other arguments are unused.
 */
public final class MessageRecoveryActivity$RecoveryViewModelProvider extends f_2 implements cb.a_2 {
    public final l_2 owner;

    public MessageRecoveryActivity$RecoveryViewModelProvider(l_2 activity, nc.a_2 paramsHolder, cb.a_2 function0) {
        super(0);
        this.owner = activity;
    }

    @Override
    public Object a() {
        return e_2.g(owner, j_2.a(MainViewModel.class), null, null);
    }

}
