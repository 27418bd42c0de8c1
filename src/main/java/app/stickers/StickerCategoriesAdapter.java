/*
 * RecyclerView adapter that lists sticker categories, one row per StickerCategoryModel, each with
 * a name and an image. The categories list is replaced as a whole by updateCategories, which then
 * rebinds every row. Binding loads the image with a FitCenter transform when isWebp reports a WebP
 * source and with a plain load otherwise, then attaches a ClickHandler for that category. The
 * constructor only checks that the view model is not null.
 */
package app.stickers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.FitCenter;

import app.ads2.KotlinUtilityKt;
import app.listeners.ClickHandler;
import app.privilin.ViewInflater;

import java.util.ArrayList;
import java.util.HashMap;

import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.models.stickers.StickerCategoryModel;
import statussaver.deleted.messages.savevidieos.ui.stickers.StickersMainActivity;
import statussaver.deleted.messages.savevidieos.ui.stickers.StickersViewModel;

final public class StickerCategoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list for the rows. It is public, so changes made outside updateCategories appear
     * only after a notify call.
     */
    public ArrayList<StickerCategoryModel> categories = new ArrayList<>();

    @Override
    public int getItemCount() {
        // Zero until updateCategories adds items, since the list starts empty.
        return categories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( parent, "parent" );
        View inflate = ViewInflater.inflate( parent, R.layout.layout_sticker_category_item, parent, false, "from(parent.context)\n                .inflate(R.layout.layout_sticker_category_item, parent, false)" );
        return new CategoryViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( holder, "holder" );
        // onCreateViewHolder only creates CategoryViewHolder, so this test holds for every row.
        if ( holder instanceof CategoryViewHolder ) {
            CategoryViewHolder categoriesViewHolder = ( CategoryViewHolder ) holder;
            // Position i must lie within categories, or get throws IndexOutOfBoundsException.
            Object entry = this.categories.get( i );
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue( entry, "stickerCategoryList[position]" );
            categoriesViewHolder.bind( ( StickerCategoryModel ) entry );
        }

    }

    /**
     * Holds the views of one category row. They are looked up once when the view is inflated and
     * reused on every bind of a recycled row.
     */
    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final ImageView imageView;
        public static final int viewType = 0;

        public CategoryViewHolder(View view) {
            super( view );
            this.imageView = ( ImageView ) view.findViewById( R.id.cvCategoryImg );
            this.nameView = view.findViewById( R.id.tvCategoryName );
        }

        /**
         * Sets a fresh click listener on every bind, so a recycled row always refers to the
         * category it now shows.
         */
        public final void bind(StickerCategoryModel stickerCategoryModel) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter( stickerCategoryModel, "item" );
            this.nameView.setText( stickerCategoryModel.getCategory_name() );
            FitCenter options = new FitCenter();
            Context context = this.itemView.getContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue( context, "itemView.context" );
            // WebP sources take the transformed loader with the FitCenter option; anything else
            // takes the plain loader.
            if ( KotlinUtilityKt.isWebp( context, stickerCategoryModel.getCategory_img() ) ) {
                Context viewContext = this.itemView.getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue( viewContext, "itemView.context" );
                KotlinUtilityKt.loadImageTransformed( viewContext, stickerCategoryModel.getCategory_img(), this.imageView, options );
            } else {
                Context viewContext = this.itemView.getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue( viewContext, "itemView.context" );
                KotlinUtilityKt.loadImage( viewContext, stickerCategoryModel.getCategory_img(), this.imageView );
            }
            this.itemView.setOnClickListener( new ClickHandler(stickerCategoryModel) );
        }
    }


    /** Shows these categories in place of the current ones. */
    public final void updateCategories(ArrayList<StickerCategoryModel> list) {
        // Clearing runs first, so passing categories itself as list would leave it empty.
        this.categories.clear();
        this.categories.addAll(list);
        // A full refresh, because the old and new lists are not compared.
        notifyDataSetChanged();
    }

    public StickerCategoriesAdapter(StickersViewModel stickersViewModel, StickersMainActivity stickersMainActivity) {
        super();
        // A null view model is rejected here.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( stickersViewModel, "stickersViewModel" );
        new HashMap<>();
    }

}
