package app.di2;

import app.clicks.DataViewModel;
import app.data.DataRepository;

public final class ChatHistoryViewModelDefinition extends db.f_2 implements cb.p_2 {
    public static final ChatHistoryViewModelDefinition INSTANCE = new ChatHistoryViewModelDefinition();

    public ChatHistoryViewModelDefinition() {
        super(2);
    }

    @Override
    public Object e(Object scope, Object params) {
        oc.a_2 scope2 = (oc.a_2) scope;
        mc.a_2 viewModelParams = (mc.a_2) params;
        m8.a_2.g(scope2, "$this$viewModel");
        m8.a_2.g(viewModelParams, "it");
        // Builds a DataViewModel from the shared DataRepository. It is registered as Factory, so
        // each request gets a new instance.
        return new DataViewModel((DataRepository) scope2.b(db.j_2.a(DataRepository.class), null, null));
    }
}
