/*
 * Shows saved media files as RecyclerView rows built from image_item_layout. Binding loads each
 * File in files into the thumbnail with Glide, shows the play icon only for videos, and shows the
 * check mark with its gray overlay for positions listed in selectedPositions. Clicks go to an
 * ItemClickHandler, which opens the image or video viewer and uses the holder's two timing fields
 * to drop rapid repeat taps. The lists are public and have no setters, so callers change them
 * directly and then notify the adapter.
 */
package app.download;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.ads2.KotlinUtilityKt;
import app.privilin.ViewInflater;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.utils.MediaType;

public final class DownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the click-timing state that ItemClickHandler reads and updates; binding itself never
     * touches these fields.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public long lastClickTime;
        public final long minClickInterval;

        public ItemViewHolder(View view) {
            super(view);
            this.minClickInterval = 500L;
            // Starting the clock at creation means taps in the first 500 ms are dropped: created
            // at 1,000 ms, a tap at 1,300 is ignored, one at 1,600 opens the file.
            this.lastClickTime = System.currentTimeMillis();
        }

    }

    public ArrayList<File> files;
    /**
     * Holds adapter positions, not files; contains compares the boxed Integers by value.
     */
    public List<Integer> selectedPositions;

    public DownloadAdapter() {
        this.files = new ArrayList();
        this.selectedPositions = new ArrayList();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        Object obj = this.files.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "listImages.get(position)");
        File file = (File) obj;
        Intrinsics.checkNotNullParameter(file, "model");
        File mediaFile = new File(file.getAbsolutePath());
        ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.imageView);
        ImageView videoIcon = (ImageView) holder.itemView.findViewById(R.id.video_icon_png);
        ImageView selectedIcon = (ImageView) holder.itemView.findViewById(R.id.selected_icon);
        ImageView grayBackground = (ImageView) holder.itemView.findViewById(R.id.gray_bg);
        // Both views are set in either branch because a recycled holder keeps the visibility left
        // by its previous item.
        if (this.selectedPositions.contains(Integer.valueOf(holder.getAdapterPosition()))) {
            selectedIcon.setVisibility(View.VISIBLE);
            grayBackground.setVisibility(View.VISIBLE);
        } else {
            selectedIcon.setVisibility(View.GONE);
            grayBackground.setVisibility(View.GONE);
        }
        if (KotlinUtilityKt.getMediaType(mediaFile.getAbsolutePath()) == MediaType.VIDEO) {
            Glide.with(holder.itemView.getContext()).load(mediaFile.getAbsoluteFile()).into(imageView);
            videoIcon.setVisibility(View.VISIBLE);
            Log.i("download_adapter", "video");
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            Log.i("download_adapter", "image");
            videoIcon.setVisibility(View.GONE);
            Glide.with(holder.itemView.getContext()).load(mediaFile.getAbsoluteFile()).into(imageView);
        }
        // A fresh listener per bind captures this holder and file, so a recycled row never opens
        // the file it showed before.
        holder.itemView.setOnClickListener(new ItemClickHandler(holder, mediaFile, file));
    }

    @Override
    public int getItemCount() {
        return this.files.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = ViewInflater.inflate(viewGroup, R.layout.image_item_layout, viewGroup, false, "from(parent.context).inflate(\n                R.layout.image_item_layout,\n                parent,\n                false\n            )");
        return new ItemViewHolder(inflate);
    }

    /** files under the name the select-all button reads. */
    public ArrayList<File> getItems() {
        return files;
    }

}
