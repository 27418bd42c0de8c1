/*
 * Koin builder for FakeChatSharedViewModel. It is registered as a Single, so invoke runs once and
 * the same view model is handed to every requester, which is what lets it be shared.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import app.data.DataRepository;
import statussaver.deleted.messages.savevidieos.database.fakechatdb.FakeChatRepository;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.viewmodels.FakeChatSharedViewModel;

public final class FakeChatSharedViewModelDefinition extends Lambda implements Function2 {
    public static final FakeChatSharedViewModelDefinition INSTANCE = new FakeChatSharedViewModelDefinition();

    public FakeChatSharedViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object params) {
        Scope scope2 = (Scope) scope;
        DefinitionParameters viewModelParams = (DefinitionParameters) params;
        Intrinsics.checkNotNullParameter(scope2, "$this$single");
        Intrinsics.checkNotNullParameter(viewModelParams, "it");
        // FakeChatRepository and DataRepository are both root-scope Singles. Since this result is
        // itself cached, the two lookups happen only on the first request, and either missing
        // definition makes that request fail.
        return new FakeChatSharedViewModel((FakeChatRepository) scope2.get(FakeChatRepository.class, null, null), (DataRepository) scope2.get(DataRepository.class, null, null));
    }
}
