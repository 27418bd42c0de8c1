package app.di2;

import app.data.DataRepository;
import statussaver.deleted.messages.savevidieos.ui.stickers.StickersViewModel;

public final class StickersViewModelDefinition extends db.f_2 implements cb.p_2 {
    public static final StickersViewModelDefinition INSTANCE = new StickersViewModelDefinition();

    public StickersViewModelDefinition() {
        super(2);
    }

    @Override
    public Object e(Object scope, Object params) {
        oc.a_2 scope2 = (oc.a_2) scope;
        mc.a_2 viewModelParams = (mc.a_2) params;
        m8.a_2.g(scope2, "$this$single");
        m8.a_2.g(viewModelParams, "it");
        // This is registered as Single, so it runs once. Every caller shares the StickersViewModel
        // built over the shared DataRepository.
        return new StickersViewModel((DataRepository) scope2.b(db.j_2.a(DataRepository.class), null, null));
    }
}
