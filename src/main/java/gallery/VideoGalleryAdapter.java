/*
 * RecyclerView adapter that shows each VideoFileDetail in its own videoList as a thumbnail plus
 * duration text. updateList copies a new list into that field and redraws the grid.
 * WhatsAppVideosFragment creates the adapter in onViewCreated, and GalleryItemClickListener reads
 * videoList to open the tapped video.
 */
package gallery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import app.ads2.KotlinUtilityKt;
import app.ads2.VideoFileDetail;
import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.utils.MediaType;
import app.privilin.ViewInflater;
import kotlin.jvm.internal.Intrinsics;

public final class VideoGalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty and is refilled in place by updateList, so any code holding this list object
     * sees each new load.
     */
    public ArrayList<VideoFileDetail> videoList = new ArrayList<>();

    /**
     * Holds the thumbnail and duration views of one layout_gallery_video_item row, found once when
     * the holder is created.
     */
    public final class VideoViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView durationText;

        public VideoViewHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.ivVideoGallery);
            this.durationText = (TextView) view.findViewById(R.id.tvDuration);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // onCreateViewHolder only creates VideoViewHolder, so this check passes for every holder
        // made by this adapter.
        if (holder instanceof VideoViewHolder) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;

            // Rows whose file is null, is not a video by name, or is missing on disk get an
            // empty thumbnail and duration, so a recycled holder shows nothing from its previous row.
            Object obj = videoList.get(i);
            Intrinsics.checkNotNullExpressionValue(obj, "whatsAppVideosList!![position]");
            VideoFileDetail videoFileDetail = (VideoFileDetail) obj;
            Intrinsics.checkNotNullParameter(videoFileDetail, "item");
            try {
                File file = videoFileDetail.file;
                // A row is drawn only when its file is non-null, is named as a video according to
                // getMediaType, and exists on disk.
                if (file != null && KotlinUtilityKt.getMediaType(file.getName()) == MediaType.VIDEO && videoFileDetail.file.exists()) {
                    // Glide is given the application context, so the image load is not bound to
                    // the lifecycle of the screen that shows the grid.
                    Glide.with(videoViewHolder.thumbnail.getContext().getApplicationContext())
                            .load(videoFileDetail.file.getAbsolutePath()).into(videoViewHolder.thumbnail);
                    videoViewHolder.durationText.setText(videoFileDetail.duration);
                } else {
                    Glide.with(videoViewHolder.thumbnail.getContext().getApplicationContext()).clear(videoViewHolder.thumbnail);
                    videoViewHolder.thumbnail.setImageDrawable(null);
                    videoViewHolder.durationText.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void updateList(ArrayList<VideoFileDetail> arrayList, String str) {
        ArrayList<VideoFileDetail> arrayList2 = this.videoList;
        // Clearing and then adding keeps the adapter on its own list object, so later changes to
        // the caller's list do not reach the grid. A null argument makes addAll throw.
        if (arrayList2 != null) {
            arrayList2.clear();
        }
        ArrayList<VideoFileDetail> arrayList3 = this.videoList;
        if (arrayList3 != null) {
            arrayList3.addAll(arrayList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        ArrayList<VideoFileDetail> arrayList = videoList;
        Intrinsics.checkNotNull(arrayList);
        return arrayList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return new VideoViewHolder(ViewInflater.inflate(viewGroup, R.layout.layout_gallery_video_item, viewGroup, false, "from(parent.context)\n                .inflate(R.layout.layout_gallery_video_item, parent, false)"));
    }

    @Override
    public long getItemId(int n) {
        return n;
    }

}
