/*
 * Item-click handler for the video grid of WhatsAppVideosFragment. A tap on a valid row stores the
 * adapter's video list in the MemoryCache singleton and starts GalleryListVideoActivity with the
 * tapped position. Long clicks do nothing.
 */
package gallery;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

import app.ads2.RecyclerClickListener;
import app.ads2.VideoFileDetail;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.gallery.GalleryListVideoActivity;
import statussaver.deleted.messages.savevidieos.utils.MemoryCache;
import kotlin.jvm.internal.Intrinsics;

public final class GalleryItemClickListener implements RecyclerClickListener.OnItemClickListener {
    public final WhatsAppVideosFragment fragment;

    @Override
    public void onItemClick(View view, int i) {
        // Negative positions are ignored. A missing adapter or list turns size into null, and
        // checkNotNull then throws.
        if (i > -1) {
            VideoGalleryAdapter videoGalleryAdapter = this.fragment.adapter;
            ArrayList<VideoFileDetail> videoList;
            Integer size;
            if (videoGalleryAdapter != null && (videoList = videoGalleryAdapter.videoList) != null) {
                size = videoList.size();
            } else {
                size = null;
            }
            Intrinsics.checkNotNull(size);
            // Positions past the end are ignored: with 5 videos, positions 0 to 4 open the player
            // and position 5 does nothing.
            if (i < size.intValue()) {
                VideoGalleryAdapter videoGalleryAdapter2 = this.fragment.adapter;
                ArrayList<VideoFileDetail> videoList2;
                if (videoGalleryAdapter2 == null) {
                    videoList2 = null;
                } else {
                    videoList2 = videoGalleryAdapter2.videoList;
                }
                Intrinsics.checkNotNull(videoList2);
                File file = videoList2.get(i).file;
                // Only an empty path blocks the launch. A null file gives a null path, which is
                // not equal to the empty string, so the activity still opens.
                if (!Intrinsics.areEqual(file == null ? null : file.getPath(), "")) {
                    Context context = this.fragment.getContext();
                    Intrinsics.checkNotNull(context);
                    Intent intent = new Intent(context, GalleryListVideoActivity.class);
                    MemoryCache instance = MemoryCache.Companion.getInstance();
                    VideoGalleryAdapter videoGalleryAdapter3 = this.fragment.adapter;
                    // The list is handed over through MemoryCache, not the intent; the intent
                    // carries only the position and isFromGallery set to true.
                    instance.setWafilesvideo(videoGalleryAdapter3 == null ? null : videoGalleryAdapter3.videoList);
                    intent.putExtra("position", i);
                    intent.putExtra("isFromGallery", true);
                    Context context2 = this.fragment.getContext();
                    Intrinsics.checkNotNull(context2);
                    context2.startActivity(intent);
                    return;
                }
            }
        }
    }

    public GalleryItemClickListener(WhatsAppVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemLongClick(View view, int i) {
    }
}
