package app.di2;

import app.ads2.PreferenceStore;
import app.data.DataRepository;
import app.stickers2.StickerDataViewModel;

public final class DirectMessageDefinition extends db.f_2 implements cb.p_2 {
    public static final DirectMessageDefinition INSTANCE = new DirectMessageDefinition();

    public DirectMessageDefinition() {
        super(2);
    }

    @Override
    public Object e(Object scope, Object params) {
        oc.a_2 scope2 = (oc.a_2) scope;
        mc.a_2 viewModelParams = (mc.a_2) params;
        m8.a_2.g(scope2, "$this$viewModel");
        m8.a_2.g(viewModelParams, "it");
        // Builds a StickerDataViewModel from the shared DataRepository and PreferenceStore, in
        // that argument order. It is registered as Factory.
        return new StickerDataViewModel((DataRepository) scope2.b(db.j_2.a(DataRepository.class), null, null), (PreferenceStore) scope2.b(db.j_2.a(PreferenceStore.class), null, null));
    }
}
