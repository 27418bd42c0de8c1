package app.di2;

import app.data.DataRepository;
import app.gallery.PremiumState;

public final class MediaViewModelDefinition extends db.f_2 implements cb.p_2 {
    public static final MediaViewModelDefinition INSTANCE = new MediaViewModelDefinition();

    public MediaViewModelDefinition() {
        super(2);
    }

    @Override
    public Object e(Object scope, Object params) {
        oc.a_2 scope2 = (oc.a_2) scope;
        mc.a_2 viewModelParams = (mc.a_2) params;
        m8.a_2.g(scope2, "$this$viewModel");
        m8.a_2.g(viewModelParams, "it");
        // Builds a PremiumState over the shared DataRepository. It is registered as Factory, so
        // each request gets a new one.
        return new PremiumState((DataRepository) scope2.b(db.j_2.a(DataRepository.class), null, null));
    }
}
