/*
 * Opens the full-screen image viewer when a grid item is tapped. It hands the viewer the
 * fragment's current image list through the MemoryCache singleton, and passes the tapped index as
 * an intent extra. Long presses are ignored.
 */
package gallery;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.ads2.RecyclerClickListener;
import kotlin.jvm.internal.Intrinsics;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.gallery.GalleryListImagesActivity;
import statussaver.deleted.messages.savevidieos.utils.MemoryCache;

public final class GalleryItemClickListener2 implements RecyclerClickListener.OnItemClickListener {
    public final WhatsAppImagesFragment fragment;

    public GalleryItemClickListener2(WhatsAppImagesFragment whatsAppImagesFragment) {
        this.fragment = whatsAppImagesFragment;
    }

    @Override // app.ads2.RecyclerClickListener.OnItemClickListener
    public void onItemClick(View view, int i) {
        Intent intent = new Intent(this.fragment.getContext(), GalleryListImagesActivity.class);
        MemoryCache.Companion companion = MemoryCache.Companion;
        MemoryCache companion2 = companion.getInstance();
        WhatsAppImagesAdapter whatsAppImagesAdapter = this.fragment.imagesAdapter;
        // The whole adapter list is stored, not just one file, so the viewer can page from the
        // tapped index. A missing adapter stores null.
        companion2.setWafiles(whatsAppImagesAdapter == null ? null : whatsAppImagesAdapter.images);
        intent.putExtra("position", i);
        intent.putExtra("isFromGallery", true);
        Context context = this.fragment.getContext();
        // Throws if the fragment is detached and has no context.
        Intrinsics.checkNotNull(context);
        context.startActivity(intent);
    }

    @Override // app.ads2.RecyclerClickListener.OnItemClickListener
    public void onItemLongClick(View view, int i) {
    }
}
