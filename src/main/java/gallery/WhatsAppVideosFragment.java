/*
 * Fragment that shows a three-column grid of saved videos and wires up their loading. Two loader
 * callback objects fill two LiveData lists in GalleryViewModel. The business list is observed by
 * VideoListCallbacks and the standard list by CallbackDispatcher. A swipe restarts loader 0 with
 * the callbacks chosen by the gallery_accounts preference, and a tap opens the video through
 * GalleryItemClickListener.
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

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.CoroutineExceptionHandler;

import app.callbacks.CallbackDispatcher;
import app.ads2.PreferenceStore;
import app.ads2.RecyclerClickListener;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.gallery.GalleryViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class WhatsAppVideosFragment extends Fragment {
    /**
     * Both loader callback classes build a CursorLoader only for id 0, the same id that
     * VideoListCallbacks restarts.
     */
    public static final int loaderId = 0;
    /**
     * Null until onViewCreated runs. The click listener reads it through this field, and
     * VideoListCallbacks checks it for null.
     */
    public VideoGalleryAdapter adapter;
    public final CoroutineExceptionHandler exceptionHandler;
    public final Lazy galleryViewModelLazy;
    /**
     * Resolved on the first getPreferences call, which the listeners make each time they read
     * gallery_accounts.
     */
    public final Lazy preferencesLazy = LazyKt.lazy(new MediaRepositoryProvider(this, null, null));
    public final LoaderManager.LoaderCallbacks<Cursor> businessLoaderCallbacks;
    public final LoaderManager.LoaderCallbacks<Cursor> whatsAppLoaderCallbacks;
    /** The fragment's view, set in onViewCreated; this fragment and VideoListCallbacks read it as T. */
    public View T;
    /** The same view, as the videos-list observer (CallbackDispatcher) reads it. */
    public View rootView;

    /**
     * The loader callbacks are created here, before any view exists, with a reference to this
     * fragment; they reach the view model and the exception handler through it.
     */
    public WhatsAppVideosFragment() {
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        this.exceptionHandler = new VideoExceptionHandler(key);
        this.galleryViewModelLazy = LazyKt.lazy(new GalleryViewModelProvider(this, null, null));
        this.whatsAppLoaderCallbacks = new WhatsAppVideosLoaderCallbacks(this);
        this.businessLoaderCallbacks = new WhatsAppBusinessVideosLoaderCallbacks(this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater
                .inflate(statussaver.deleted.messages.savevidieos.R.layout.fragment_whats_app_videos, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // T is set before any lookup below, because every findViewById here goes through it.
        this.T = view;
        this.rootView = view;

        ((ProgressBar) (this.T == null ? null
                : this.T.findViewById(statussaver.deleted.messages.savevidieos.R.id.pbLoader))).setVisibility(View.VISIBLE);
        // The progress bar shown above stays visible until an observer hides it. The adapter is
        // created before it is attached and before the observers that fill it are registered.
        this.adapter = new VideoGalleryAdapter();
        RecyclerView recyclerView = (RecyclerView) (this.T == null ? null
                : this.T.findViewById(statussaver.deleted.messages.savevidieos.R.id.rvAllVideos));
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        }
        RecyclerView recyclerView2 = (RecyclerView) (this.T == null ? null
                : this.T.findViewById(statussaver.deleted.messages.savevidieos.R.id.rvAllVideos));
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(this.adapter);
        }
        RecyclerView recyclerView3 = (RecyclerView) (this.T == null ? null
                : this.T.findViewById(statussaver.deleted.messages.savevidieos.R.id.rvAllVideos));
        if (recyclerView3 != null) {
            recyclerView3.setNestedScrollingEnabled(false);
        }
        ((RecyclerView) (this.T == null ? null
                : this.T.findViewById(statussaver.deleted.messages.savevidieos.R.id.rvAllVideos)))
                .addOnScrollListener(new ScrollToggleListener(this));
        // Observing with the view lifecycle owner delivers lists only while the view is started
        // and removes the observers when the view is destroyed.
        getGalleryViewModel().getWhatsAppVideosList()
                .observe(getViewLifecycleOwner(), new CallbackDispatcher(this));
        // A second, separate VideoListCallbacks instance also serves as the refresh listener
        // below.
        getGalleryViewModel().getWhatsAppBusinessVideosList()
                .observe(getViewLifecycleOwner(), new VideoListCallbacks(this, 1));
        ((RecyclerView) (this.T == null ? null :
                this.T.findViewById(statussaver.deleted.messages.savevidieos.R.id.rvAllVideos)))
                .addOnItemTouchListener(new RecyclerClickListener(getContext(),
                        (RecyclerView) (this.T == null ? null :
                        this.T.findViewById(statussaver.deleted.messages.savevidieos.R.id.rvAllVideos)),
                        new GalleryItemClickListener(this)));
        ((SwipeRefreshLayout) (this.T == null ? null :
                this.T.findViewById(statussaver.deleted.messages.savevidieos.R.id.gallery_video_swipe)))
                .setOnRefreshListener(new VideoListCallbacks(this, 0));
    }

    /**
     * The view model is created on first use by the lazy built in the constructor, and the loader
     * callbacks post to its lists through this getter.
     */
    public final GalleryViewModel getGalleryViewModel() {
        return (GalleryViewModel) this.galleryViewModelLazy.getValue();
    }

    public final PreferenceStore getPreferences() {
        return (PreferenceStore) this.preferencesLazy.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
