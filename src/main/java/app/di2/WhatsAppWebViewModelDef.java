/*
 * Creates the imported view model and passes it the DataRepository resolved from the calling
 * Scope. INSTANCE is stateless and shared.
 */
package app.di2;

import app.data.DataRepository;
import app.function.TwoArgFunction;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.scope.Scope;
import app.util.ArityLambda;
import kotlin.jvm.internal.Reflection;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.whatsappweb.viewmodels.WhatsAppWebViewModel;

public final class WhatsAppWebViewModelDef extends ArityLambda implements TwoArgFunction {
    public static final WhatsAppWebViewModelDef INSTANCE = new WhatsAppWebViewModelDef();

    public WhatsAppWebViewModelDef() {
        super(2);
    }

    @Override // app.function.TwoArgFunction
    public Object invoke(Object p1, Object p2) {
        Scope viewModel = (Scope) p1;
        DefinitionParameters it = (DefinitionParameters) p2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Both arguments are null-checked first, and the DefinitionParameters are then ignored.
        // Each call constructs a new view model, while the repository's lifetime comes from its
        // own definition.
        return new WhatsAppWebViewModel((DataRepository) viewModel.get(Reflection.getOrCreateKotlinClass(DataRepository.class), null, null));
    }
}
