package statussaver.deleted.messages.savevidieos.ui.watoolbox.gallery;

import androidx.lifecycle.l_2;

import app.function.Function0;
import app.status.list.PremiumViewModel;

import app.util.ArityLambda;
import app.util.Reflection;

import resolver.DependencyResolver;

import params.ParamsHolder;

/**
 * Each invoke resolves the PremiumViewModel for owner. The params and initializer arguments are
 * not kept.
 */
public final class VideoModelProvider extends ArityLambda implements Function0 {
    public final l_2 owner;

    public VideoModelProvider(l_2 owner, ParamsHolder params, Function0 initializer) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return DependencyResolver.getViewModel(owner, Reflection.a(PremiumViewModel.class), null, null);
    }
}
