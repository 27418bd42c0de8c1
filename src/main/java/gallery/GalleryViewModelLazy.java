/*
 * a() returns what l0.e_2.g gives for the stored lifecycle owner and the GalleryViewModel class,
 * with two null arguments.
 */
package gallery;

import statussaver.deleted.messages.savevidieos.ui.watoolbox.gallery.GalleryViewModel;

public final class GalleryViewModelLazy extends db.f_2 implements cb.a_2 {
    public final androidx.lifecycle.l_2 owner;

    @Override
    public Object a() {
        return l0.e_2.g(this.owner, db.j_2.a(GalleryViewModel.class), null, null);
    }

    public GalleryViewModelLazy(androidx.lifecycle.l_2 owner, nc.a_2 paramsHolder, cb.a_2 function0) {
        super(0);
        this.owner = owner;
    }
}
