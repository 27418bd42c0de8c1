/*
 * Serves WhatsAppVideosFragment in two roles. As an observer of the business videos list, it
 * updates the grid. As the swipe-refresh listener, it restarts loader 0 with the callbacks chosen
 * by the gallery_accounts preference. Both roles read the preference at call time and catch their
 * own exceptions.
 */
package gallery;

import android.view.View;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import app.ads2.VideoFileDetail;
import statussaver.deleted.messages.savevidieos.R;
import kotlin.jvm.internal.Intrinsics;

public final class VideoListCallbacks implements Observer, SwipeRefreshLayout.OnRefreshListener {
    public final WhatsAppVideosFragment fragment;

    @Override
    public void onChanged(Object obj) {
        WhatsAppVideosFragment whatsAppVideosFragment = this.fragment;
        ArrayList<VideoFileDetail> it = (ArrayList<VideoFileDetail>) obj;
        int i = WhatsAppVideosFragment.loaderId;
        Intrinsics.checkNotNullParameter(whatsAppVideosFragment, "this$0");
        try {
            // Only the value 1 updates the screen here, so business results that arrive while the
            // preference is 0 leave the progress bar and the grid as they are.
            if (whatsAppVideosFragment.getPreferences().preferences.getInt("gallery_accounts", 0) == 1) {
                ((ProgressBar) (whatsAppVideosFragment.T == null ? null : whatsAppVideosFragment.T.findViewById(R.id.pbLoader))).setVisibility(View.GONE);
                ((SwipeRefreshLayout) (whatsAppVideosFragment.T == null ? null : whatsAppVideosFragment.T.findViewById(R.id.gallery_video_swipe))).setRefreshing(false);
                // Loading has ended whether or not rows came back, so the spinner and refresh
                // indicator are stopped first. A null or empty list then shows tvNoResults in
                // place of the grid and skips the adapter.
                if (it == null || it.size() == 0) {
                    ((TextView) (whatsAppVideosFragment.T == null ? null : whatsAppVideosFragment.T.findViewById(R.id.tvNoResults))).setVisibility(View.VISIBLE);
                    ((RecyclerView) (whatsAppVideosFragment.T == null ? null : whatsAppVideosFragment.T.findViewById(R.id.rvAllVideos))).setVisibility(View.GONE);
                    return;
                }
                ((TextView) (whatsAppVideosFragment.T == null ? null : whatsAppVideosFragment.T.findViewById(R.id.tvNoResults))).setVisibility(View.GONE);
                ((RecyclerView) (whatsAppVideosFragment.T == null ? null : whatsAppVideosFragment.T.findViewById(R.id.rvAllVideos))).setVisibility(View.VISIBLE);

                // The adapter is null until onViewCreated runs; updateList copies the posted list
                // into it.
                VideoGalleryAdapter videoGalleryAdapter = whatsAppVideosFragment.adapter;
                if (videoGalleryAdapter != null) {
                    videoGalleryAdapter.updateList(it, "galleryViewModel.whatsAppVideosList");
                }
            }
        } catch (Exception e) {
            // A null T or a missing view id gives a null cast result, and the NullPointerException
            // from calling a method on it is printed here.
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        WhatsAppVideosFragment whatsAppVideosFragment = this.fragment;
        int i = WhatsAppVideosFragment.loaderId;
        Intrinsics.checkNotNullParameter(whatsAppVideosFragment, "this$0");
        try {
            // Restarting id 0 replaces any earlier loader with that id, so a change of preference
            // swaps the callbacks behind the same id. Preference values other than 0 and 1 restart
            // nothing.
            if (whatsAppVideosFragment.getPreferences().preferences.getInt("gallery_accounts", 0) == 0) {
                LoaderManager.getInstance(whatsAppVideosFragment).restartLoader(0, null, whatsAppVideosFragment.whatsAppLoaderCallbacks);
            } else if (whatsAppVideosFragment.getPreferences().preferences.getInt("gallery_accounts", 0) == 1) {
                LoaderManager.getInstance(whatsAppVideosFragment)
                        .restartLoader(0, null, whatsAppVideosFragment.businessLoaderCallbacks);
            }
        } catch (RuntimeException runtimeException) {
            Log.e("exVideos ", Intrinsics.stringPlus("ex : ", runtimeException.getLocalizedMessage()));
        }
    }

    public VideoListCallbacks(WhatsAppVideosFragment fragment, int i) {
        this.fragment = fragment;
    }
}
