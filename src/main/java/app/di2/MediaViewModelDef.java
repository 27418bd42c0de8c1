/*
 * Creates a MediaMsgViewModel wired to the DataRepository found in the calling Scope. INSTANCE is
 * a stateless, shared factory.
 */
package app.di2;

import app.function.TwoArgFunction;
import jd.MediaMsgViewModel;
import app.util.ArityLambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import app.data.DataRepository;

public final class MediaViewModelDef extends ArityLambda implements TwoArgFunction {
    public static final MediaViewModelDef INSTANCE = new MediaViewModelDef();

    public MediaViewModelDef() {
        super(2);
    }

    @Override // app.function.TwoArgFunction
    public Object invoke(Object p1, Object p2) {
        Scope viewModel = (Scope) p1;
        DefinitionParameters it = (DefinitionParameters) p2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Construction needs only DataRepository. The DefinitionParameters passed in are
        // null-checked but otherwise unused, so callers cannot pass extra arguments through them.
        return new MediaMsgViewModel((DataRepository) viewModel.get(Reflection.getOrCreateKotlinClass(DataRepository.class), null, null));
    }
}
