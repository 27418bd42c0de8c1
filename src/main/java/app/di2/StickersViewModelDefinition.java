/*
 * Koin builder for the ui.stickers StickersViewModel, registered as a Single. It is distinct from
 * the ui.stickerlist StickersViewModel that AppModuleDeclaration builds inline as a Factory.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import app.data.DataRepository;
import statussaver.deleted.messages.savevidieos.ui.stickers.StickersViewModel;

public final class StickersViewModelDefinition extends Lambda implements Function2 {
    public static final StickersViewModelDefinition INSTANCE = new StickersViewModelDefinition();

    public StickersViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object params) {
        Scope scope2 = (Scope) scope;
        DefinitionParameters viewModelParams = (DefinitionParameters) params;
        Intrinsics.checkNotNullParameter(scope2, "$this$single");
        Intrinsics.checkNotNullParameter(viewModelParams, "it");
        // Because the result is cached, the DataRepository lookup happens only on the first
        // request; a missing definition fails that request.
        return new StickersViewModel((DataRepository) scope2.get(DataRepository.class, null, null));
    }
}
