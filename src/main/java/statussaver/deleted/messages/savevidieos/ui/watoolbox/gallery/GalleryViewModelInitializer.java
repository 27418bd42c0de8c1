/*
 * Resolves the GalleryViewModel for the given lifecycle owner through DependencyResolver when
 * invoked, and takes no arguments.
 */
package statussaver.deleted.messages.savevidieos.ui.watoolbox.gallery;

import androidx.lifecycle.LifecycleOwner;

import function.NoArgFunction;

import qualifier.ParamsHolder;

import app.util.ArityLambda;
import util.TypeReferences;

import viewmodel.DependencyResolver;

public final class GalleryViewModelInitializer extends ArityLambda implements NoArgFunction {
    public final LifecycleOwner owner;

    /**
     * params and parameters are accepted but not stored, so only the owner affects the result.
     */
    public GalleryViewModelInitializer(LifecycleOwner owner, ParamsHolder params, NoArgFunction parameters) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return DependencyResolver.getViewModel(this.owner, TypeReferences.forClass(GalleryViewModel.class), null, null);
    }
}
