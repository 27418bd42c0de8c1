/*
 * Serves the images fragment in two roles. As the swipe-to-refresh handler it re-runs the image
 * loader. As a LiveData observer it receives the loaded file list and updates the progress bar,
 * the empty message, the list and the adapter. Both paths read the same gallery_accounts
 * preference through the fragment's media repository, and results are shown only when it is 0.
 * Every view lookup goes through the fragment's rootView, and failures are logged or printed
 * rather than thrown.
 */
package gallery;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import statussaver.deleted.messages.savevidieos.R;

public final class GalleryRefreshListener implements Observer, SwipeRefreshLayout.OnRefreshListener {
    public final WhatsAppImagesFragment fragment;

    /**
     * The int argument is not stored, so an instance behaves the same whatever value is passed.
     */
    public GalleryRefreshListener(WhatsAppImagesFragment whatsAppImagesFragment, int i) {
        this.fragment = whatsAppImagesFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        WhatsAppImagesFragment whatsAppImagesFragment = this.fragment;
        int defaultPosition = WhatsAppImagesFragment.LOADER_ID;
        Intrinsics.checkNotNullParameter(whatsAppImagesFragment, "this$0");
        try {
            // The flag is written before the loader restarts, so it stays set even if the restart
            // throws. A RuntimeException here is only logged.
            whatsAppImagesFragment.getMediaRepository().saveBoolean("whatsAppMediaLoadCalled", true);
            // gallery_accounts picks the callbacks. 0 uses imagesLoaderCallbacks, 1 uses
            // businessImagesLoaderCallbacks, and any other value starts nothing. Both branches
            // call restartLoader with 0 and null; only the callbacks differ.
            if (whatsAppImagesFragment.getMediaRepository().preferences.getInt("gallery_accounts", 0) == 0) {
                LoaderManager.getInstance(whatsAppImagesFragment).restartLoader(0, null, whatsAppImagesFragment.imagesLoaderCallbacks);
            } else if (whatsAppImagesFragment.getMediaRepository().preferences.getInt("gallery_accounts", 0) == 1) {
                LoaderManager.getInstance(whatsAppImagesFragment).restartLoader(0, null, whatsAppImagesFragment.businessImagesLoaderCallbacks);
            }
        } catch (RuntimeException e) {
            Log.e("exVideos ", Intrinsics.stringPlus("ex : ", e.getLocalizedMessage()));
        }
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        WhatsAppImagesFragment whatsAppImagesFragment = this.fragment;
        ArrayList arrayList = (ArrayList) obj;
        int defaultPosition = WhatsAppImagesFragment.LOADER_ID;
        Intrinsics.checkNotNullParameter(whatsAppImagesFragment, "this$0");
        try {
            // Only account 0 is rendered here. For any other value the loaded list is dropped and
            // the views are left as they were.
            if (whatsAppImagesFragment.getMediaRepository().preferences.getInt("gallery_accounts", 0) == 0) {
                View view = whatsAppImagesFragment.rootView;
                ((ProgressBar) (view == null ? null : view.findViewById(R.id.pbLoader))).setVisibility(View.GONE);
                View view2 = whatsAppImagesFragment.rootView;
                ((SwipeRefreshLayout) (view2 == null ? null : view2.findViewById(R.id.gallery_img_swipe))).setRefreshing(false);
                // Null and empty lists are treated alike: the no-results text replaces the list,
                // and the adapter keeps its old items.
                if (arrayList == null || arrayList.size() == 0) {
                    View view3 = whatsAppImagesFragment.rootView;
                    ((TextView) (view3 == null ? null : view3.findViewById(R.id.tvNoResults))).setVisibility(View.VISIBLE);
                    View view4 = whatsAppImagesFragment.rootView;
                    ((RecyclerView) (view4 == null ? null : view4.findViewById(R.id.rvAllImages))).setVisibility(View.GONE);
                    return;
                }
                View view5 = whatsAppImagesFragment.rootView;
                ((TextView) (view5 == null ? null : view5.findViewById(R.id.tvNoResults))).setVisibility(View.GONE);
                View view6 = whatsAppImagesFragment.rootView;
                ((RecyclerView) (view6 == null ? null : view6.findViewById(R.id.rvAllImages))).setVisibility(View.VISIBLE);
                WhatsAppImagesAdapter whatsAppImagesAdapter = whatsAppImagesFragment.imagesAdapter;
                // The adapter's own list is cleared and refilled rather than replaced, so the same
                // instance that the click listener hands to MemoryCache stays current. For
                // example, 12 old files and 5 loaded ones leave 5.
                if (whatsAppImagesAdapter != null) {
                    ArrayList<File> arrayList3 = whatsAppImagesAdapter.images;
                    Intrinsics.checkNotNull(arrayList3);
                    arrayList3.clear();
                    ArrayList<File> arrayList4 = whatsAppImagesAdapter.images;
                    Intrinsics.checkNotNull(arrayList4);
                    Intrinsics.checkNotNull(arrayList);
                    arrayList4.addAll(arrayList);
                    whatsAppImagesAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
