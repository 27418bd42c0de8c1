/*
 * Fragment that shows a three-column grid of images from the gallery view model, with scroll,
 * item-click and swipe-to-refresh listeners. Two loader callback objects, one per media folder,
 * read this fragment's context, view model and exception handler. The view model and preference
 * store are resolved lazily on first access through provider function objects. onViewCreated shows
 * the progress bar, attaches the adapter and listeners, and subscribes to the images and
 * business-images lists for the view's lifecycle.
 */
package gallery;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads2.PreferenceStore;
import app.ads2.RecyclerClickListener;
import kotlinx.coroutines.CoroutineExceptionHandler;
import app.callbacks.DispatchListener;
import kotlin.Lazy;
import kotlin.LazyKt;

import statussaver.deleted.messages.savevidieos.ui.watoolbox.gallery.GalleryViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class WhatsAppImagesFragment extends Fragment {
    /**
     * The loader callbacks build a CursorLoader only for id 0; any other id gets none.
     */
    public static final int LOADER_ID = 0;
    /**
     * Combined with the main dispatcher for the coroutines launched from both loader callbacks, so
     * their failures are logged.
     */
    public final CoroutineExceptionHandler exceptionHandler = new CoroutineErrorHandler(CoroutineExceptionHandler.Key);
    /**
     * The lookup runs on the first getGalleryViewModel call, and the same instance is returned on
     * every later call.
     */
    public final Lazy galleryViewModelLazy = LazyKt.lazy(new GalleryViewModelProvider(this, null, null));
    public final Lazy mediaRepositoryLazy = LazyKt.lazy(new MediaRepositoryProvider(this, null, null));
    public final LoaderManager.LoaderCallbacks<Cursor> imagesLoaderCallbacks = new WhatsAppImagesLoaderCallbacks(this);
    /**
     * Each callback object keeps a reference to this fragment and its own images list.
     */
    public final LoaderManager.LoaderCallbacks<Cursor> businessImagesLoaderCallbacks = new BusinessImagesLoaderCallbacks(this);
    /**
     * Null until onViewCreated runs.
     */
    public WhatsAppImagesAdapter imagesAdapter;
    /** The view made in onCreateView, kept for the observers of the lists. */
    public View rootView;

    public final GalleryViewModel getGalleryViewModel() {
        return (GalleryViewModel) galleryViewModelLazy.getValue();
    }

    public final PreferenceStore getMediaRepository() {
        return (PreferenceStore) mediaRepositoryLazy.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(statussaver.deleted.messages.savevidieos.R.layout.fragment_whats_app_images, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        rootView = view;
        View T = view;
        View view2 = T;
        ((ProgressBar) (view2 == null ? null : view2.findViewById(statussaver.deleted.messages.savevidieos.R.id.pbLoader))).setVisibility(View.VISIBLE);
        imagesAdapter = new WhatsAppImagesAdapter();
        View view3 = T;
        RecyclerView recyclerView = (RecyclerView) (view3 == null ? null : view3.findViewById(statussaver.deleted.messages.savevidieos.R.id.rvAllImages));
        if (recyclerView != null) {
            // Three columns per row.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        }
        View view4 = T;
        RecyclerView recyclerView2 = (RecyclerView) (view4 == null ? null : view4.findViewById(statussaver.deleted.messages.savevidieos.R.id.rvAllImages));
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(imagesAdapter);
        }
        View view5 = T;
        ((RecyclerView) (view5 == null ? null : view5.findViewById(statussaver.deleted.messages.savevidieos.R.id.rvAllImages))).addOnScrollListener(new GallerySwipeScrollListener(this));
        // The observers are tied to the view lifecycle, so they stop at onDestroyView and are
        // added again each time onViewCreated runs.
        getGalleryViewModel().getWhatsAppImagesList().observe(getViewLifecycleOwner(), new GalleryRefreshListener(this, 0));
        // Business-image results arrive through their own observer, separate from the plain image
        // list.
        getGalleryViewModel().getWhatsAppBusinessImagesList().observe(getViewLifecycleOwner(), new DispatchListener(this));
        View view6 = T;
        RecyclerView recyclerView3 = (RecyclerView) (view6 == null ? null : view6.findViewById(statussaver.deleted.messages.savevidieos.R.id.rvAllImages));
        View view7 = T;
        recyclerView3.addOnItemTouchListener(new RecyclerClickListener(getContext(), (RecyclerView) (view7 == null ? null : view7.findViewById(statussaver.deleted.messages.savevidieos.R.id.rvAllImages)), new GalleryItemClickListener2(this)));
        View view8 = T;
        ((SwipeRefreshLayout) (view8 != null ? view8.findViewById(statussaver.deleted.messages.savevidieos.R.id.gallery_img_swipe) : null)).setOnRefreshListener(new GalleryRefreshListener(this, 1));
    }
}
