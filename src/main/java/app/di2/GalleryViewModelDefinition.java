package app.di2;

import android.content.Context;

import app.ads2.PreferenceStore;
import app.data.DataRepository;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.gallery.GalleryViewModel;

public final class GalleryViewModelDefinition extends db.f_2 implements cb.p_2 {
    public static final GalleryViewModelDefinition INSTANCE = new GalleryViewModelDefinition();

    public GalleryViewModelDefinition() {
        super(2);
    }

    @Override
    public Object e(Object scope, Object params) {
        oc.a_2 scope2 = (oc.a_2) scope;
        mc.a_2 viewModelParams = (mc.a_2) params;
        m8.a_2.g(scope2, "$this$single");
        m8.a_2.g(viewModelParams, "it");
        // This needs a Context, PreferenceStore and DataRepository from the scope.
        // AppModuleDeclaration registers no Context, so it must be supplied outside that module.
        return new GalleryViewModel((Context) scope2.b(db.j_2.a(Context.class), null, null), (PreferenceStore) scope2.b(db.j_2.a(PreferenceStore.class), null, null), (DataRepository) scope2.b(db.j_2.a(DataRepository.class), null, null));
    }
}
