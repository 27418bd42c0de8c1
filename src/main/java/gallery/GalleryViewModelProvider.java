package gallery;

import statussaver.deleted.messages.savevidieos.ui.watoolbox.gallery.GalleryViewModel;

/**
 * Resolves GalleryViewModel for the owner on each a() call. The qualifier and parameters are
 * ignored.
 */
public final class GalleryViewModelProvider extends db.f_2 implements cb.a_2 {
    public final androidx.lifecycle.l_2 owner;

    @Override
    public Object a() {
        return l0.e_2.g(owner, db.j_2.a(GalleryViewModel.class), null, null);
    }

    public GalleryViewModelProvider(androidx.lifecycle.l_2 owner, nc.a_2 qualifier, cb.a_2 parameters) {
        super(0);
        this.owner = owner;
    }
}
