/*
 * RecyclerView adapter that shows sticker image files from stickerFiles, one ImageViewHolder per
 * file. StickerPackDownloader fills it by calling addWebpFiles with the unpacked files, which
 * appends the .webp ones and redraws. display loads each file's image and attaches a
 * MultiClickListener for that file.
 */
package app.stickers2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.FitCenter;

import app.ads2.KotlinUtilityKt;
import app.privilin.ViewInflater;
import app.status.list.MultiClickListener;

import kotlin.io.FilesKt;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import statussaver.deleted.messages.savevidieos.R;

public final class StickersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only grows: addWebpFiles appends and nothing here clears it, so calling it twice with the
     * same files lists each file twice.
     */
    public ArrayList<File> stickerFiles = new ArrayList<>();


    private final HashMap<String, File> stickerStateMap = new HashMap<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Single layout and holder type, so viewType is ignored.
        return new ImageViewHolder(ViewInflater.inflate(
                parent,
                R.layout.detail_sticker_item_layout,
                parent,
                false,
                "from(parent.context)\n                .inflate(R.layout.detail_sticker_item_layout, parent, false)"
        ));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof ImageViewHolder) {
            ArrayList<File> arrayList = this.stickerFiles;
            Intrinsics.checkNotNull(arrayList);
            Object obj = arrayList.get(position);
            Intrinsics.checkNotNullExpressionValue(obj, "stickersList!![position]");
            ((ImageViewHolder) holder).display((File) obj);
        }
    }

    @Override
    public int getItemCount() {
        // Treats a null list as empty.
        return this.stickerFiles == null ? 0 : this.stickerFiles.size();
    }

    /**
     * Keeps only entries whose extension is exactly "webp": a.webp is added, while a.WEBP and
     * tray_icon.png are skipped, and a name without a dot has an empty extension. A null array or
     * element throws. The adapter is redrawn even when nothing was added.
     */
    public final void addWebpFiles(File[] files) {
        int length = files.length;
        int i = 0;
        while (i < length) {
            File file = files[i];
            i++;
            Intrinsics.checkNotNullParameter(file, "$this$extension");
            String name = file.getName();
            Intrinsics.checkNotNullExpressionValue(name, "name");
            if (Intrinsics.areEqual(FilesKt.getExtension(file), "webp")) {
                ArrayList<File> arrayList = this.stickerFiles;
                if (arrayList != null) {
                    arrayList.add(file);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Holder for one sticker file; as an inner class, each holder refers to its adapter.
     */
    public final class ImageViewHolder extends RecyclerView.ViewHolder {
        public static final int ITEM_TYPE = 0;
        public final ImageView stickerImage;

        public void display(File item) {
            Intrinsics.checkNotNullParameter(item, "item");
            FitCenter requestOptions = new FitCenter();
            // The file path picks the loader: webp goes through the FitCenter transformation, and
            // anything else goes through the plain loader.
            if (KotlinUtilityKt.isWebp(this.itemView.getContext(), item.getAbsolutePath())) {
                Context context = this.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
                String absolutePath = item.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "item.absolutePath");
                ImageView imageView = this.stickerImage;
                Intrinsics.checkNotNullExpressionValue(imageView, "imageView");
                KotlinUtilityKt.loadImageTransformed(context, absolutePath, imageView, requestOptions);
            } else {
                Context context2 = this.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "itemView.context");
                String absolutePath2 = item.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath2, "item.absolutePath");
                ImageView imageView2 = this.stickerImage;
                Intrinsics.checkNotNullExpressionValue(imageView2, "imageView");
                KotlinUtilityKt.loadImage(context2, absolutePath2, imageView2);
            }

            // A new MultiClickListener with this holder and file replaces the previous bind's
            // listener on every bind.
            this.itemView.setOnClickListener(new MultiClickListener(ImageViewHolder.this, item));


        }

        /**
         * The image view is looked up once per holder, not on every bind.
         */
        public ImageViewHolder(View view) {
            super(view);
            this.stickerImage = (ImageView) view.findViewById(R.id.sticker_item);
        }
    }
}
