package app.stickers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads2.KotlinUtilityKt;
import app.listeners.ClickHandler;
import app.privilin.ViewInflater;

import java.util.ArrayList;
import java.util.HashMap;

import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.models.stickers.StickerCategoryModel;
import statussaver.deleted.messages.savevidieos.ui.stickers.StickersMainActivity;
import statussaver.deleted.messages.savevidieos.ui.stickers.StickersViewModel;

/**
 * Shows sticker categories, each with a name and image. A tap is handed to a handler built from
 * that category.
 */
final public class StickerCategoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty. Rows appear only after categories is filled and the adapter is notified.
     */
    public ArrayList<StickerCategoryModel> categories = new ArrayList<>();

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        m8.a_2.g( parent, "parent" );
        View inflate = ViewInflater.inflate( parent, R.layout.layout_sticker_category_item, parent, false, "from(parent.context)\n                .inflate(R.layout.layout_sticker_category_item, parent, false)" );
        return new CategoryViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        m8.a_2.g( holder, "holder" );
        // A holder of any other type is left unbound.
        if ( holder instanceof CategoryViewHolder ) {
            CategoryViewHolder categoriesViewHolder = ( CategoryViewHolder ) holder;
            Object entry = this.categories.get( i );
            m8.a_2.f( entry, "stickerCategoryList[position]" );
            categoriesViewHolder.bind( ( StickerCategoryModel ) entry );
        }

    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final ImageView imageView;
        public static final int viewType = 0;

        public CategoryViewHolder(View view) {
            super( view );
            this.imageView = ( ImageView ) view.findViewById( R.id.cvCategoryImg );
            this.nameView = view.findViewById( R.id.tvCategoryName );
        }

        public final void bind(StickerCategoryModel stickerCategoryModel) {
            m8.a_2.g( stickerCategoryModel, "item" );
            this.nameView.setText( stickerCategoryModel.getCategory_name() );
            g3.i_2 options = new g3.i_2();
            Context context = this.itemView.getContext();
            m8.a_2.f( context, "itemView.context" );
            // WebP images use the transformed loader with fresh default options, and other images
            // use the plain loader.
            if ( KotlinUtilityKt.isWebp( context, stickerCategoryModel.getCategory_img() ) ) {
                Context viewContext = this.itemView.getContext();
                m8.a_2.f( viewContext, "itemView.context" );
                KotlinUtilityKt.loadImageTransformed( viewContext, stickerCategoryModel.getCategory_img(), this.imageView, options );
            } else {
                Context viewContext = this.itemView.getContext();
                m8.a_2.f( viewContext, "itemView.context" );
                KotlinUtilityKt.loadImage( viewContext, stickerCategoryModel.getCategory_img(), this.imageView );
            }
            // A new listener is made on each bind, so a recycled holder's tap goes to the category
            // it currently shows.
            this.itemView.setOnClickListener( new ClickHandler(stickerCategoryModel) );
        }
    }


    /**
     * Neither argument is stored, so categories must be filled from outside.
     */
    public StickerCategoriesAdapter(StickersViewModel stickersViewModel, StickersMainActivity stickersMainActivity) {
        super();
        m8.a_2.g( stickersViewModel, "stickersViewModel" );
        new HashMap<>();
    }

}
