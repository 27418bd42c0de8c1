package app.di2;

import app.braletor.StickerCache;

public final class DatabaseRepositoryDefinition extends db.f_2 implements cb.p_2 {
    public static final DatabaseRepositoryDefinition INSTANCE = new DatabaseRepositoryDefinition();

    public DatabaseRepositoryDefinition() {
        super(2);
    }

    @Override
    public Object e(Object scope, Object params) {
        oc.a_2 scope2 = (oc.a_2) scope;
        mc.a_2 viewModelParams = (mc.a_2) params;
        m8.a_2.g(scope2, "$this$single");
        m8.a_2.g(viewModelParams, "it");
        // Nothing is needed from the scope. It is registered as Single, so one StickerCache is
        // shared by all callers.
        return new StickerCache();
    }
}
