package statussaver.deleted.messages.savevidieos.ui.statusvideolist;

import androidx.lifecycle.l_2;

import app.function.Function0;

import app.status.list.PremiumViewModel;

import app.util.ArityLambda;
import app.util.Reflection;

import qualifiers.ParamsHolder;

import viewmodels.DependencyResolver;

/**
 * Supplies the PremiumViewModel for owner through DependencyResolver. It runs on the first
 * getVideoModel() call; the params and default are ignored.
 */
public final class VideoModelProvider extends  ArityLambda implements Function0 {
    public final l_2 owner;

    public VideoModelProvider(l_2 owner, ParamsHolder params, Function0 defaultValue) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return DependencyResolver.resolve(this.owner, Reflection.getOrCreateKotlinClass(PremiumViewModel.class), null, null);
    }
}
