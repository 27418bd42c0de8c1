/*
 * RecyclerView adapter for the sticker packs on the category detail screen. setPacks copies a new
 * list into packs and rebinds every row. Each bind shows the pack's name and publisher and up to
 * four sticker previews. It shows either an added marker or an add button, based on
 * StickerPackUtils, then wires a details click on the row and a handler on the selection area. The
 * adapter also holds the StickerCategoryDetailActivity that AddPackToWhatsAppAction uses to check
 * for and launch the WhatsApp intent.
 */
package app.stickers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.FitCenter;

import app.ads2.KotlinUtilityKt;
import app.download.ItemClickHandler;
import app.braletor.StickerPackUtils;
import app.privilin.ViewInflater;

import java.util.ArrayList;
import java.util.HashMap;

import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.models.stickers.StickersPacksListItem;
import statussaver.deleted.messages.savevidieos.ui.stickers.StickerCategoryDetailActivity;
import statussaver.deleted.messages.savevidieos.ui.stickers.StickersViewModel;

public final class StickerPacksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept from the constructor, where it is checked for null.
     */
    public StickersViewModel viewModel;
    public ArrayList<StickersPacksListItem> packs;
    /**
     * Context and result receiver for the WhatsApp add intent, read through this field by
     * AddPackToWhatsAppAction.
     */
    public StickerCategoryDetailActivity activity;

    @Override
    public int getItemCount() {
        // packs is created in the constructor, so before setPacks this returns zero instead of
        // failing.
        return this.packs.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( parent, "parent" );
        View inflate = ViewInflater.inflate( parent, R.layout.layout_stickers_rv_item_sub, parent, false,
                "from(parent.context)\n                .inflate(R.layout.layout_stickers_rv_item_sub, parent, false)" );
        // This is the only holder type created, so every row goes through PackViewHolder.bind.
        return new PackViewHolder( inflate );
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( holder, "holder" );
        if ( holder instanceof PackViewHolder ) {
            PackViewHolder packViewHolder = ( PackViewHolder ) holder;
            // Position i must be within packs, or get throws IndexOutOfBoundsException.
            Object entry = this.packs.get( i );
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue( entry, "stickersList[position]" );
            packViewHolder.bind( ( StickersPacksListItem ) entry );
        }

    }

    /**
     * Holds one pack row's views, found once per inflated view: name, publisher, four previews,
     * the selection area, the added marker, the add button and a progress bar.
     */
    public final class PackViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView publisherView;
        public final ImageView sticker1View;
        public final ImageView sticker2View;
        public final ImageView sticker3View;
        public final ImageView sticker4View;
        public final RelativeLayout selectionLayout;
        public final LinearLayout addedLayout;
        public final Button addButton;
        public final ProgressBar progressBar;
        public static final int ITEM_TYPE = 0;

        public PackViewHolder(View view) {
            super( view );
            this.nameView = view.findViewById( R.id.tvStickersName );
            this.publisherView = view.findViewById( R.id.tvPackName );
            this.sticker1View = view.findViewById( R.id.cvSticker1 );
            this.sticker2View = view.findViewById( R.id.cvSticker2 );
            this.sticker3View = view.findViewById( R.id.cvSticker3 );
            this.sticker4View = view.findViewById( R.id.cvSticker4 );
            this.selectionLayout = view.findViewById( R.id.rlSelection );
            this.addedLayout = view.findViewById( R.id.llAdded );
            this.addButton = view.findViewById( R.id.btnAdd );
            this.progressBar = view.findViewById( R.id.pbDownloadStickers );
        }

        /**
         * Each bind resets every view it touches, because a recycled row may still show a previous
         * pack's state.
         */
        public void bind(StickersPacksListItem stickersPacksListItem) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter( stickersPacksListItem, "item" );
            // Hidden on every bind, so a spinner left on a recycled row does not carry over.
            this.progressBar.setVisibility( View.GONE );
            this.nameView.setText( stickersPacksListItem.getSticker_pack_name() );
            this.publisherView.setText( stickersPacksListItem.getPublisher() );
            FitCenter options = new FitCenter();
            // Each of stickers 0 to 3 goes through the transformed loader if WebP and the plain
            // loader otherwise. A pack with only three stickers leaves the fourth view empty.
            if ( KotlinUtilityKt.isWebp( this.itemView.getContext(), ( String ) StickerUtils.getSticker(this.itemView.getContext(), "itemView.context", stickersPacksListItem, 0, "item.stickers[0]"))) {
                Context context = this.itemView.getContext();
                KotlinUtilityKt.loadImageTransformed( context, ( String ) StickerUtils.getSticker(context, "itemView.context", stickersPacksListItem, 0, "item.stickers[0]"), this.sticker1View, options );
            } else {
                Context context = this.itemView.getContext();
                KotlinUtilityKt.loadImage( context, ( String ) StickerUtils.getSticker(context, "itemView.context", stickersPacksListItem, 0, "item.stickers[0]"), this.sticker1View );
            }
            if ( KotlinUtilityKt.isWebp( this.itemView.getContext(), ( String ) StickerUtils.getSticker(this.itemView.getContext(), "itemView.context", stickersPacksListItem, 1, "item.stickers[1]"))) {
                Context context = this.itemView.getContext();
                KotlinUtilityKt.loadImageTransformed( context, ( String ) StickerUtils.getSticker(context, "itemView.context", stickersPacksListItem, 1, "item.stickers[1]"), this.sticker2View, options );
            } else {
                Context context = this.itemView.getContext();
                KotlinUtilityKt.loadImage( context, ( String ) StickerUtils.getSticker(context, "itemView.context", stickersPacksListItem, 1, "item.stickers[1]"), this.sticker2View );
            }
            if ( KotlinUtilityKt.isWebp( this.itemView.getContext(), ( String ) StickerUtils.getSticker(this.itemView.getContext(), "itemView.context", stickersPacksListItem, 2, "item.stickers[2]"))) {
                Context context = this.itemView.getContext();
                KotlinUtilityKt.loadImageTransformed( context, ( String ) StickerUtils.getSticker(context, "itemView.context", stickersPacksListItem, 2, "item.stickers[2]"), this.sticker3View, options );
            } else {
                Context context = this.itemView.getContext();
                KotlinUtilityKt.loadImage( context, ( String ) StickerUtils.getSticker(context, "itemView.context", stickersPacksListItem, 2, "item.stickers[2]"), this.sticker3View );
            }
            // Stickers 0 to 2 are read without a guard, so bind needs at least three. Only index 3
            // may be missing.
            try {
                if ( KotlinUtilityKt.isWebp( this.itemView.getContext(), ( String ) StickerUtils.getSticker(this.itemView.getContext(), "itemView.context", stickersPacksListItem, 3, "item.stickers[3]"))) {
                    Context context = this.itemView.getContext();
                    KotlinUtilityKt.loadImageTransformed( context, ( String ) StickerUtils.getSticker(context, "itemView.context", stickersPacksListItem, 3, "item.stickers[3]"), this.sticker4View, options );
                } else {
                    Context context = this.itemView.getContext();
                    KotlinUtilityKt.loadImage( context, ( String ) StickerUtils.getSticker(context, "itemView.context", stickersPacksListItem, 3, "item.stickers[3]"), this.sticker4View );
                }
            } catch ( IndexOutOfBoundsException e ) {
                // Glide's clear cancels any pending load and empties the view, so a recycled row
                // does not keep the previous pack's fourth preview.
                Glide.with( this.sticker4View ).clear( this.sticker4View );
            }
            // A new listener on each bind ties the row to its current pack. PackClickListener
            // opens details only when online.
            this.itemView.setOnClickListener( new PackClickListener( stickersPacksListItem, 0 ) );
            Context itemContext = this.itemView.getContext();
            String packId = stickersPacksListItem.getSticker_pack_id();
            // A pack without an id fails here before the added check.
            kotlin.jvm.internal.Intrinsics.checkNotNull( packId );
            // Exactly one of the added marker and the add button is shown. Example: an already
            // added pack shows the marker with the button gone.
            if ( StickerPackUtils.isStickerPackAdded( itemContext, packId ) ) {
                this.addedLayout.setVisibility( View.VISIBLE );
                this.addButton.setVisibility( View.GONE );
            } else {
                this.addedLayout.setVisibility( View.GONE );
                this.addButton.setVisibility( View.VISIBLE );
            }
            RelativeLayout relativeLayout = this.selectionLayout;
            // findViewById returns null when the layout has no rlSelection view, so the listener
            // is only set if the view exists.
            if ( relativeLayout != null ) {
                // The handler receives this adapter, the pack and this holder, so it can reach the
                // activity and this row's views.
                relativeLayout.setOnClickListener( new ItemClickHandler( StickerPacksAdapter.this, stickersPacksListItem, this ) );
            }
        }

    }

    /**
     * Copies the elements into the adapter's own list. Passing packs itself would clear it first
     * and leave it empty.
     */
    public final void setPacks(ArrayList<StickersPacksListItem> list) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( list, "list" );
        this.packs.clear();
        this.packs.addAll( list );
        // Rebinds every row, which also rechecks the added state of each pack.
        notifyDataSetChanged();
    }

    public StickerPacksAdapter(StickersViewModel stickersViewModel, StickerCategoryDetailActivity activity) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( stickersViewModel, "stickersViewModel" );
        this.viewModel = stickersViewModel;
        this.activity = activity;
        // Created here because getItemCount, onBindViewHolder and setPacks use packs without null
        // checks.
        this.packs = new ArrayList<>();
        new HashMap();
    }
}
