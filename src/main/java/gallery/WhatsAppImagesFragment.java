package gallery;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads2.PreferenceStore;
import app.ads2.RecyclerClickListener;
import kotlinx.coroutines.CoroutineExceptionHandler;
import observers.BusinessImagesObserver;

import statussaver.deleted.messages.savevidieos.ui.watoolbox.gallery.GalleryViewModel;

public final class WhatsAppImagesFragment extends androidx.fragment.app.p_2 {
    /**
     * Must match the id == 0 checks in both loader callbacks; any other id gets no loader and is
     * skipped when results arrive.
     */
    public static final int LOADER_ID = 0;
    /**
     * Coroutines started by both loader callbacks use this handler, so their failures are only
     * logged.
     */
    public final CoroutineExceptionHandler exceptionHandler = new CoroutineErrorHandler(kotlinx.coroutines.CoroutineExceptionHandler.a_2.a);
    public final ta.d_2 galleryViewModel = h.b_2.b(new GalleryViewModelProvider(this, null, null));
    public final ta.d_2 mediaRepository = h.b_2.b(new MediaRepositoryProvider(this, null, null));
    public final a1.a_2.a_3<Cursor> imagesLoaderCallbacks = new WhatsAppImagesLoaderCallbacks(this);
    public final a1.a_2.a_3<Cursor> businessImagesLoaderCallbacks = new BusinessImagesLoaderCallbacks(this);
    public WhatsAppImagesAdapter imagesAdapter;

    public final GalleryViewModel getGalleryViewModel() {
        return (GalleryViewModel) galleryViewModel.getValue();
    }

    public final PreferenceStore getMediaRepository() {
        return (PreferenceStore) mediaRepository.getValue();
    }

    @Override
    public View R(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        m8.a_2.g(layoutInflater, "inflater");
        return layoutInflater.inflate(statussaver.deleted.messages.savevidieos.R.layout.fragment_whats_app_images, container, false);
    }

    @Override
    public void e0(View view, Bundle savedInstanceState) {
        m8.a_2.g(view, "view");
        View view2 = T;
        ((ProgressBar) (view2 == null ? null : view2.findViewById(statussaver.deleted.messages.savevidieos.R.id.pbLoader))).setVisibility(0);
        imagesAdapter = new WhatsAppImagesAdapter();
        View view3 = T;
        RecyclerView recyclerView = (RecyclerView) (view3 == null ? null : view3.findViewById(statussaver.deleted.messages.savevidieos.R.id.rvAllImages));
        if (recyclerView != null) {
            // Three columns per row.
            recyclerView.setLayoutManager(new GridLayoutManager(q(), 3));
        }
        View view4 = T;
        RecyclerView recyclerView2 = (RecyclerView) (view4 == null ? null : view4.findViewById(statussaver.deleted.messages.savevidieos.R.id.rvAllImages));
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(imagesAdapter);
        }
        View view5 = T;
        ((RecyclerView) (view5 == null ? null : view5.findViewById(statussaver.deleted.messages.savevidieos.R.id.rvAllImages))).h(new GallerySwipeScrollListener(this));
        // Both image lists feed the one adapter through their observers. GalleryRefreshListener is
        // used in mode 0 here and in mode 1 for the swipe refresh.
        getGalleryViewModel().getWhatsAppImagesList().e(J(), new GalleryRefreshListener(this, 0));
        getGalleryViewModel().getWhatsAppBusinessImagesList().e(J(), new BusinessImagesObserver(this));
        View view6 = T;
        RecyclerView recyclerView3 = (RecyclerView) (view6 == null ? null : view6.findViewById(statussaver.deleted.messages.savevidieos.R.id.rvAllImages));
        View view7 = T;
        // Taps are handled by a touch listener on the whole recycler, so the holders carry no
        // click code.
        recyclerView3.E.add(new RecyclerClickListener(q(), (RecyclerView) (view7 == null ? null : view7.findViewById(statussaver.deleted.messages.savevidieos.R.id.rvAllImages)), new GalleryItemClickListener2(this)));
        View view8 = T;
        ((SwipeRefreshLayout) (view8 != null ? view8.findViewById(statussaver.deleted.messages.savevidieos.R.id.gallery_img_swipe) : null)).setOnRefreshListener(new GalleryRefreshListener(this, 1));
    }
}
