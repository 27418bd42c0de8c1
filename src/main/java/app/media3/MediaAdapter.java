/*
 * Shows a list of files in a RecyclerView, one row per file. Each row gets a short date-time
 * stamp, a thumbnail or type icon chosen by path suffix, and a check mark plus gray overlay when
 * its position is in selectedPositions. Callers set files and selectedPositions directly. Binding
 * reads both by position, so changes to either must be followed by a notify call, as
 * clearSelection does. The thumbnail's click handler does nothing, and its long-click handler does
 * not consume the long click.
 */
package app.media3;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.callbacks2.ProgressListener;
import app.privilin.ViewInflater;
import kotlin.jvm.internal.Intrinsics;
import statussaver.deleted.messages.savevidieos.R;

public final class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ProgressListener callback;
    public List<File> files;
    /**
     * Holds adapter positions boxed as Integer. contains() below compares by value, so position 4
     * matches an entry added as 4.
     */
    public List<Integer> selectedPositions;

    public final class MediaViewHolder extends RecyclerView.ViewHolder {
        public static final int INIT_MARKER = 0;

        public MediaViewHolder(View view) {
            super(view);
        }
    }

    public MediaAdapter(ProgressListener callback2) {
        this.callback = callback2;
        this.files = new ArrayList();
        this.selectedPositions = new ArrayList();
        new HashMap();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.files.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int i) {
        return Intrinsics.areEqual(this.files.get(i).getPath(), "") ? -1 : i;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored. Every row, including type -1, inflates the same item layout without
        // attaching it to parent; RecyclerView attaches it itself.
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = ViewInflater.inflate(parent, R.layout.media_list_item_layout, parent, false, "from(parent.context).inflate(\n                R.layout.media_list_item_layout,\n                parent,\n                false\n            )");
        return new MediaViewHolder(inflate);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // A holder of any other class is skipped and left unchanged.
        MediaViewHolder mediaViewHolder = viewHolder instanceof MediaViewHolder ? (MediaViewHolder) viewHolder : null;
        if (mediaViewHolder != null) {
            File file = this.files.get(position);
            MediaAdapter mediaAdapter = MediaAdapter.this;
            Intrinsics.checkNotNullParameter(file, "file");
            View view = mediaViewHolder.itemView;
            TextView dateText = (TextView) view.findViewById(R.id.media_date);
            View view2 = mediaViewHolder.itemView;
            ImageView imgThmb = (ImageView) view2.findViewById(R.id.media_img);
            View view3 = mediaViewHolder.itemView;
            ImageView checkItem = (ImageView) view3.findViewById(R.id.check_item);
            View view4 = mediaViewHolder.itemView;
            ImageView grayBg = (ImageView) view4.findViewById(R.id.gray_bg);
            // lastModified is in milliseconds since the epoch and is 0 when the file is missing,
            // which then displays as the epoch start.
            Date date = new Date(file.lastModified());
            long dt = date.getTime();
            Intrinsics.checkNotNullExpressionValue(new SimpleDateFormat("h:mm").format(new Date(dt * 1000)), "SimpleDateFormat(\"h:mm\").format(Date(dt * 1000))");
            String tmpDate = DateFormat.getDateInstance(3).format(date);
            long lstModified = file.lastModified();
            // Style 3 is DateFormat.SHORT for both the date and the time, formatted in the default
            // locale.
            dateText.setText(DateFormat.getDateTimeInstance(3, 3).format(new Date(lstModified)));
            // Both overlays are set to shown or gone on every bind, so a recycled view never keeps
            // another row's selection state.
            if (mediaAdapter.selectedPositions.contains(Integer.valueOf(position))) {
                checkItem.setVisibility(View.VISIBLE);
                grayBg.setVisibility(View.VISIBLE);
            } else {
                checkItem.setVisibility(View.GONE);
                grayBg.setVisibility(View.GONE);
            }
            // Suffix tests are case-sensitive and run top to bottom, and the first match wins.
            // photo.png loads through Glide from the file, while photo.PNG matches no branch and
            // the ImageView keeps whatever image it already had.
            if (FileMatcher.matchesExtension(file, "file.absolutePath", "jpg", false, 2) || FileMatcher.matchesExtension(file, "file.absolutePath", "png", false, 2)) {
                Glide.with(imgThmb.getContext().getApplicationContext()).load(file.getAbsoluteFile()).into(imgThmb);
            } else if (FileMatcher.matchesExtension(file, "file.absolutePath", "mp4", false, 2) || FileMatcher.matchesExtension(file, "file.absolutePath", "gif", false, 2) || FileMatcher.matchesExtension(file, "file.absolutePath", "3gp", false, 2)) {
                imgThmb.setImageResource(R.drawable.video_icon);
            } else if (FileMatcher.matchesExtension(file, "file.absolutePath", "opus", false, 2) || FileMatcher.matchesExtension(file, "file.absolutePath", ".m4a", false, 2) || FileMatcher.matchesExtension(file, "file.absolutePath", "mp3", false, 2)) {
                imgThmb.setImageResource(R.drawable.audio_icon);
            } else if (FileMatcher.matchesExtension(file, "file.absolutePath", "doc", false, 2) || FileMatcher.matchesExtension(file, "file.absolutePath", "docx", false, 2) || FileMatcher.matchesExtension(file, "file.absolutePath", "pdf", false, 2) || FileMatcher.matchesExtension(file, "file.absolutePath", "xls", false, 2) || FileMatcher.matchesExtension(file, "file.absolutePath", "xlsx", false, 2)) {
                imgThmb.setImageResource(R.drawable.document_icon);
            } else if (FileMatcher.matchesExtension(file, "file.absolutePath", "webp", false, 2)) {
                // webp is decoded by the ImageView from a file Uri instead of through Glide.
                imgThmb.setImageURI(Uri.fromFile(file));
            }
            // Runs after every branch, so Glide images and icon drawables alike are cropped to
            // fill the view.
            imgThmb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imgThmb.setOnClickListener(EmptyClickListener.instance);
            imgThmb.setOnLongClickListener(EmptyLongClickListener.instance);
        }
    }

    /**
     * Removes every selected position and redraws all rows, so each bind hides its overlays. The
     * file list is not touched.
     */
    public final void clearSelection() {
        this.selectedPositions.clear();
        notifyDataSetChanged();
    }
}
