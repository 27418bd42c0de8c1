package app.di2;

import app.function.TwoArgFunction;
import app.media3.MediaMessageViewModel;
import app.util.ArityLambda;
import app.util.Reflection;
import app.runtime.Intrinsics;
import app.params.ViewModelParams;
import app.scope.Scope;
import app.data.DataRepository;

/**
 * Factory for MediaMessageViewModel; INSTANCE has no state, so one object can be reused for every
 * resolution.
 */
public final class MediaViewModelDef extends ArityLambda implements TwoArgFunction {
    public static final MediaViewModelDef INSTANCE = new MediaViewModelDef();

    public MediaViewModelDef() {
        super(2);
    }

    @Override // app.function.TwoArgFunction
    public Object invoke(Object p1, Object p2) {
        Scope viewModel = (Scope) p1;
        ViewModelParams it = (ViewModelParams) p2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Needs DataRepository in the scope; qualifier and parameters are null, and the params
        // argument is unused.
        return new MediaMessageViewModel((DataRepository) viewModel.get(Reflection.getOrCreateKotlinClass(DataRepository.class), null, null));
    }
}
