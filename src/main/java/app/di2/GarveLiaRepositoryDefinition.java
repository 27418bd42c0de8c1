package app.di2;

import app.data.DataRepository;
import app.stickers.StickersViewModel2;

public final class GarveLiaRepositoryDefinition extends db.f_2 implements cb.p_2 {
    public static final GarveLiaRepositoryDefinition INSTANCE = new GarveLiaRepositoryDefinition();

    public GarveLiaRepositoryDefinition() {
        super(2);
    }

    @Override
    public Object e(Object scope, Object params) {
        oc.a_2 scope2 = (oc.a_2) scope;
        mc.a_2 viewModelParams = (mc.a_2) params;
        m8.a_2.g(scope2, "$this$single");
        m8.a_2.g(viewModelParams, "it");
        // This is registered as Single, so it runs once. Every caller shares the
        // StickersViewModel2 built over the shared DataRepository.
        return new StickersViewModel2((DataRepository) scope2.b(db.j_2.a(DataRepository.class), null, null));
    }
}
