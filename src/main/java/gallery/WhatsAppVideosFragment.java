package gallery;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlinx.coroutines.CoroutineExceptionHandler;

import app.callbacks.CallbackDispatcher;
import app.ads2.PreferenceStore;
import app.ads2.RecyclerClickListener;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.gallery.GalleryViewModel;

/**
 * Grid of videos for one account. The stored "gallery_accounts" value decides which loader a
 * refresh starts and whether business results are shown.
 */
public final class WhatsAppVideosFragment extends Fragment {
    /**
     * Both loader callbacks share this id. Their create methods build a query only for id 0.
     */
    public static final int loaderId = 0;
    public VideoGalleryAdapter adapter;
    /**
     * One handler per fragment is attached to every cursor-reading coroutine, so failures there
     * are logged by VideoExceptionHandler.
     */
    public final CoroutineExceptionHandler exceptionHandler;
    public final ta.d_2 galleryViewModelLazy;
    public final ta.d_2 preferencesLazy = h.b_2.b(new PreferencesLazy(this, null, null));
    public final a1.a_2.a_3<Cursor> businessLoaderCallbacks;
    public final a1.a_2.a_3<Cursor> whatsAppLoaderCallbacks;

    public WhatsAppVideosFragment() {
        int keyValue = CoroutineExceptionHandler.k;
        CoroutineExceptionHandler.a_2 key = CoroutineExceptionHandler.a_2.a;
        this.exceptionHandler = new VideoExceptionHandler(key);
        this.galleryViewModelLazy = h.b_2.b(new GalleryViewModelLazy(this, null, null));
        // Each callbacks object owns its own video list, so WhatsApp and business results never
        // share storage.
        this.whatsAppLoaderCallbacks = new WhatsAppVideosLoaderCallbacks(this);
        this.businessLoaderCallbacks = new WhatsAppBusinessVideosLoaderCallbacks(this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        m8.a_2.g(layoutInflater, "inflater");
        return layoutInflater
                .inflate(statussaver.deleted.messages.savevidieos.R.layout.fragment_whats_app_videos, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        m8.a_2.g(view, "view");

        ((ProgressBar) (this.T == null ? null
                : this.T.findViewById(statussaver.deleted.messages.savevidieos.R.id.pbLoader))).setVisibility(0);
        // The adapter exists only from here on. Code that reads fragment.adapter earlier sees
        // null, which is why VideoListCallbacks checks it.
        this.adapter = new VideoGalleryAdapter();
        RecyclerView recyclerView = (RecyclerView) (this.T == null ? null
                : this.T.findViewById(statussaver.deleted.messages.savevidieos.R.id.rvAllVideos));
        if (recyclerView != null) {
            // Three columns per row.
            recyclerView.setLayoutManager(new GridLayoutManager(q(), 3));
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
                .h(new ScrollToggleListener(this));
        // Both lists are observed at the same time. VideoListCallbacks reacts only when the stored
        // account value is 1.
        getGalleryViewModel().getWhatsAppVideosList()
                .e(J(), new CallbackDispatcher(this));
        // The second constructor argument is unused. The same class is also registered as the
        // refresh listener below.
        getGalleryViewModel().getWhatsAppBusinessVideosList()
                .e(J(), new VideoListCallbacks(this, 1));
        ((RecyclerView) (this.T == null ? null :
                this.T.findViewById(statussaver.deleted.messages.savevidieos.R.id.rvAllVideos)))
                .E.add(new RecyclerClickListener(q(),
                        (RecyclerView) (this.T == null ? null :
                        this.T.findViewById(statussaver.deleted.messages.savevidieos.R.id.rvAllVideos)),
                        new GalleryItemClickListener(this)));
        ((SwipeRefreshLayout) (this.T == null ? null :
                this.T.findViewById(statussaver.deleted.messages.savevidieos.R.id.gallery_video_swipe)))
                .setOnRefreshListener(new VideoListCallbacks(this, 0));
    }

    public final GalleryViewModel getGalleryViewModel() {
        return (GalleryViewModel) this.galleryViewModelLazy.getValue();
    }

    public final PreferenceStore getPreferences() {
        return (PreferenceStore) this.preferencesLazy.getValue();
    }

    @Override
    public void Q(Bundle bundle) {
        super.Q(bundle);
    }
}
