package app.di2;

import app.data.DataRepository;
import statussaver.deleted.messages.savevidieos.database.fakechatdb.FakeChatRepository;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.viewmodels.FakeChatSharedViewModel;

public final class FakeChatSharedViewModelDefinition extends db.f_2 implements cb.p_2 {
    public static final FakeChatSharedViewModelDefinition INSTANCE = new FakeChatSharedViewModelDefinition();

    public FakeChatSharedViewModelDefinition() {
        super(2);
    }

    @Override
    public Object e(Object scope, Object params) {
        oc.a_2 scope2 = (oc.a_2) scope;
        mc.a_2 viewModelParams = (mc.a_2) params;
        m8.a_2.g(scope2, "$this$single");
        m8.a_2.g(viewModelParams, "it");
        // Combines the FakeChatRepository and DataRepository singletons. It is registered as
        // Single, so the same FakeChatSharedViewModel is handed to every caller that asks.
        return new FakeChatSharedViewModel((FakeChatRepository) scope2.b(db.j_2.a(FakeChatRepository.class), null, null), (DataRepository) scope2.b(db.j_2.a(DataRepository.class), null, null));
    }
}
