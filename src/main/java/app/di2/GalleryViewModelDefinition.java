/*
 * Koin builder for GalleryViewModel, registered as a Single. One instance is built on the first
 * request and then shared with every requester.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import android.content.Context;

import app.ads2.PreferenceStore;
import app.data.DataRepository;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.gallery.GalleryViewModel;

public final class GalleryViewModelDefinition extends Lambda implements Function2 {
    public static final GalleryViewModelDefinition INSTANCE = new GalleryViewModelDefinition();

    public GalleryViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object params) {
        Scope scope2 = (Scope) scope;
        DefinitionParameters viewModelParams = (DefinitionParameters) params;
        Intrinsics.checkNotNullParameter(scope2, "$this$single");
        Intrinsics.checkNotNullParameter(viewModelParams, "it");
        // Arguments are resolved left to right: Context, PreferenceStore, DataRepository.
        // appModule has no Context definition, so this relies on one existing in the same Koin
        // container; otherwise the first lookup fails and nothing is cached.
        return new GalleryViewModel((Context) scope2.get(Context.class, null, null), (PreferenceStore) scope2.get(PreferenceStore.class, null, null), (DataRepository) scope2.get(DataRepository.class, null, null));
    }
}
