package app.calls;

import androidx.lifecycle.l_2;

import app.util.f_2;
import app.util.j_2;

import l0.e_2;

import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.viewmodels.FakeChatSharedViewModel;

/**
 * Supplies FakeChatSharedViewModel for owner; the params holder and function arguments are
 * ignored.
 */
public final class ChatViewModelInitializer extends f_2 implements cb.a_2 {
    public final l_2 owner;
    public ChatViewModelInitializer(l_2 owner, nc.a_2 paramsHolder, cb.a_2 function0) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object a() {
        return e_2.g(owner, j_2.a(FakeChatSharedViewModel.class), null, null);
    }
}
