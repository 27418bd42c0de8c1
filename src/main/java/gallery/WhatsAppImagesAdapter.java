/*
 * Grid adapter that shows each File in its public images list as a thumbnail loaded by Glide. The
 * list is a field set from outside, and the position indexes it directly for binding, for the
 * count and as the item id. Each row inflates the same image item layout, and binding loads the
 * picture only for paths classed as images.
 */
package gallery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import app.ads2.KotlinUtilityKt;
import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.utils.MediaType;
import app.privilin.ViewInflater;
import kotlin.jvm.internal.Intrinsics;

public final class WhatsAppImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<File> images = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // onCreateViewHolder creates only ImageViewHolder, so this check passes for every holder
        // this adapter makes.
        if (holder instanceof WhatsAppImagesAdapter.ImageViewHolder) {
            ((WhatsAppImagesAdapter.ImageViewHolder) holder).bindData(images.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new ImageViewHolder(ViewInflater.inflate(parent, R.layout.layout_gallery_image_item, parent, false, "from(parent.context)\n                .inflate(R.layout.layout_gallery_image_item, parent, false)"));
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when items are inserted or removed; this
        // class does not turn on stable ids.
        return position;
    }

    public final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;

        public ImageViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.ivImageGallery);
        }

        public final void bindData(File file) {
            Intrinsics.checkNotNullParameter(file, "item");
            // Paths not classed as images skip both steps, so visibility and the thumbnail stay as
            // the view or a recycled holder left them.
            if (KotlinUtilityKt.getMediaType(file.getPath()) == MediaType.IMAGE) {
                this.itemView.setVisibility(View.VISIBLE);
                // Glide is given the application context, so these requests are not tied to the
                // fragment's lifecycle.
                Glide.with(thumbnail.getContext().getApplicationContext()).load(file.getAbsolutePath()).into(thumbnail);
            }
        }
    }
}
