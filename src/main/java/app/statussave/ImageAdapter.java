/*
 * Backs a RecyclerView grid of image files. Each row is inflated from the image item layout. It is
 * marked as selected when its adapter position is in selectedPositions, and Glide fills it only
 * when the file name maps to the image media type. Both the list and the selection are public and
 * mutable, so other code sets them directly or through setItems.
 */
package app.statussave;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.privilin.ViewInflater;
import com.bumptech.glide.Glide;
import kotlin.jvm.internal.Intrinsics;

import app.ads2.KotlinUtilityKt;

import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.utils.MediaType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<File> images = new ArrayList<>();

    /**
     * Holds the adapter positions of selected rows. For example, with [2, 5] only rows 2 and 5
     * show the check icon and gray overlay.
     */
    public List<Integer> selectedPositions = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ImageViewHolder viewHolder = (ImageViewHolder) holder;
        Object value = images.get(position);
        Intrinsics.checkNotNullExpressionValue(value, "listImages.get(position)");
        File model = (File) value;
        Intrinsics.checkNotNullParameter(model, "model");
        final ImageView selectedIcon = viewHolder.itemView.findViewById(R.id.selected_icon);
        final ImageView grayBg = viewHolder.itemView.findViewById(R.id.gray_bg);
        final ImageView imageView = viewHolder.itemView.findViewById(R.id.imageView);
        // Both views get a visibility on every bind. So a recycled row that was selected at its
        // old position is hidden again when its new position is absent from selectedPositions.
        final int visibility = selectedPositions.contains(viewHolder.getAdapterPosition()) ? View.VISIBLE : View.GONE;
        selectedIcon.setVisibility(visibility);
        grayBg.setVisibility(visibility);

        String fileName = model.getName();
        MediaType mediaType = KotlinUtilityKt.getMediaType(fileName);
        MediaType mediaType2 = MediaType.IMAGE;

        // For any other media type no load starts, and imageView is not set here.
        if (mediaType == mediaType2) {
            // Glide loads from the absolute file, and the listener leaves success and failure
            // handling to Glide.
            Glide.with(viewHolder.itemView.getContext()).load(model.getAbsoluteFile()).listener(new ImageLoadListener()).into(imageView);
        }
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The row is inflated with attach set to false, because RecyclerView attaches the row
        // itself.
        View view = ViewInflater.inflate(parent, R.layout.image_item_layout, parent, false, "from(parent.context)\n                .inflate(R.layout.image_item_layout, parent, false)");
        return new ImageViewHolder(view);
    }

    /** images under the name the image tab and the select-all button use. */
    public ArrayList<File> getItems() {
        return images;
    }

    public void setItems(ArrayList<File> items) {
        // The caller's list object is stored as is, so later changes the caller makes to it show
        // up in this adapter too.
        images = items;
    }

    public final class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageViewHolder(View itemView) {
            super(itemView);
        }
    }
}
