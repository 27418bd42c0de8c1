/*
 * Builds a DirectMessageViewModel around the DataRepository resolved from the calling Scope. The
 * class is a stateless factory with a shared INSTANCE.
 */
package app.di2;

import app.data.DataRepository;
import app.function.TwoArgFunction;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.scope.Scope;
import app.util.ArityLambda;
import kotlin.jvm.internal.Reflection;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.directmessage.viewmodels.DirectMessageViewModel;

public final class DirectMessageViewModelDef extends ArityLambda implements TwoArgFunction {
    public static final DirectMessageViewModelDef INSTANCE = new DirectMessageViewModelDef();

    public DirectMessageViewModelDef() {
        super(2);
    }

    @Override // app.function.TwoArgFunction
    public Object invoke(Object p1, Object p2) {
        Scope viewModel = (Scope) p1;
        DefinitionParameters it = (DefinitionParameters) p2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // A new view model is made on every call. The DataRepository it receives is whatever the
        // Scope returns, so several view models may share one repository.
        return new DirectMessageViewModel((DataRepository) viewModel.get(Reflection.getOrCreateKotlinClass(DataRepository.class), null, null));
    }
}
