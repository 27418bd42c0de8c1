/*
 * Shows sticker packs as RecyclerView rows, each with a name, a publisher, previews of the first
 * four stickers and an added-or-add state. The adapter owns its list, which updateList replaces
 * wholesale and redraws. onCreateViewHolder inflates one row layout for every view type, and
 * onBindViewHolder fills the StickersPackViewHolder, whose views are looked up once per holder.
 * Row clicks and clicks on the selection area go to separate handler objects that receive the pack
 * and the holder.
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

import com.bumptech.glide.load.resource.bitmap.FitCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.ads2.KotlinUtilityKt;
import app.braletor.StickerPackUtils;
import app.privilin.ViewInflater;

import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.models.stickers.StickersPacksListItem;
import statussaver.deleted.messages.savevidieos.ui.stickers.StickersMainActivity;
import statussaver.deleted.messages.savevidieos.ui.stickers.StickersViewModel;

public final class StickersPacksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter: updateList copies into it, so later changes a caller makes to its own
     * list do not reach the rows.
     */
    public ArrayList<StickersPacksListItem> stickersList;
    public StickersMainActivity activity;

    public StickersViewModel viewModel;

    /**
     * Clears first and then copies, so passing this adapter's own stickersList would leave it
     * empty. Any other list is fine, and an empty one shows no rows.
     */
    public final void updateList(ArrayList<StickersPacksListItem> list) {
        stickersList.clear();
        stickersList.addAll(list);
        // A full refresh is used because the old and new lists are not compared.
        notifyDataSetChanged();
    }

    public StickersPacksAdapter( StickersViewModel stickersViewModel, StickersMainActivity stickersMainActivity) {
       viewModel = stickersViewModel;
       activity = stickersMainActivity;
        this.stickersList = new ArrayList();
        new HashMap();
    }

    @Override
    public int getItemCount() {
        return this.stickersList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not read, so every row gets the layout_stickers_rv_item_sub view. Passing
        // false for attach lets RecyclerView add the view to the parent itself.
        return (RecyclerView.ViewHolder)( new StickersPackViewHolder(ViewInflater.inflate(parent, R.layout.layout_stickers_rv_item_sub, parent, false, "from(parent.context)\n                .inflate(R.layout.layout_stickers_rv_item_sub, parent, false)"))

        );
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only StickersPackViewHolder instances are bound; any other holder is left as it is.
        if (holder instanceof StickersPackViewHolder) {
            StickersPackViewHolder viewHolder = (StickersPackViewHolder)holder;

            Object packItem = stickersList.get(position);
            StickersPacksListItem pack = (StickersPacksListItem)packItem;

                // Hidden on every bind, so a recycled row never shows the progress bar from an
                // earlier pack.
                viewHolder.downloadProgress.setVisibility(View.GONE);
                viewHolder.nameView.setText(pack.getSticker_pack_name());
                viewHolder.publisherView.setText(pack.getPublisher());
                // One FitCenter transformation is shared by all four preview slots of this row.
                FitCenter listener = new FitCenter();
                // Each slot fetches its sticker path and checks isWebp. WebP files load with the
                // FitCenter transformation and anything else with the plain loader. This block
                // reads index 0 into sticker1View, and the next blocks read indexes 1, 2 and 3
                // into sticker2View to sticker4View.
                if (KotlinUtilityKt.isWebp(viewHolder.itemView.getContext(), (String) StickerUtils.getSticker(viewHolder.itemView.getContext(), "itemView.context", pack, 0, "item.stickers[0]"))) {
                    Context context = viewHolder.itemView.getContext();
                    Object sticker = StickerUtils.getSticker(viewHolder.itemView.getContext(), "itemView.context", pack, 0, "item.stickers[0]");
                    String stickerPath = (String)sticker;
                    ImageView stickerView = viewHolder.sticker1View;
                    KotlinUtilityKt.loadImageTransformed(context, stickerPath, stickerView, listener);
                } else {
                    Context context = viewHolder.itemView.getContext();
                    Object sticker = StickerUtils.getSticker(viewHolder.itemView.getContext(), "itemView.context", pack, 0, "item.stickers[0]");
                    String stickerPath = (String)sticker;
                    ImageView stickerView = viewHolder.sticker1View;
                    KotlinUtilityKt.loadImage(context, stickerPath, stickerView);
                }

                if (KotlinUtilityKt.isWebp(viewHolder.itemView.getContext(), (String) StickerUtils.getSticker(viewHolder.itemView.getContext(), "itemView.context", pack, 1, "item.stickers[1]"))) {
                    Context context = viewHolder.itemView.getContext();
                    Object sticker = StickerUtils.getSticker(viewHolder.itemView.getContext(), "itemView.context", pack, 1, "item.stickers[1]");
                    String stickerPath = (String)sticker;
                    ImageView stickerView = viewHolder.sticker2View;
                    KotlinUtilityKt.loadImageTransformed(context, stickerPath, stickerView, listener);
                } else {
                    Context context = viewHolder.itemView.getContext();
                    Object sticker = StickerUtils.getSticker(viewHolder.itemView.getContext(), "itemView.context", pack, 1, "item.stickers[1]");
                    String stickerPath = (String)sticker;
                    ImageView stickerView = viewHolder.sticker2View;
                    KotlinUtilityKt.loadImage(context, stickerPath, stickerView);
                }

                // Indexes 0 to 2 sit outside any try, so an exception while fetching them
                // propagates out of onBindViewHolder.
                if (KotlinUtilityKt.isWebp(viewHolder.itemView.getContext(), (String) StickerUtils.getSticker(viewHolder.itemView.getContext(), "itemView.context", pack, 2, "item.stickers[2]"))) {
                    Context context = viewHolder.itemView.getContext();
                    Object sticker = StickerUtils.getSticker(viewHolder.itemView.getContext(), "itemView.context", pack, 2, "item.stickers[2]");
                    String stickerPath = (String)sticker;
                    ImageView stickerView = viewHolder.sticker3View;
                    KotlinUtilityKt.loadImageTransformed(context, stickerPath, stickerView, listener);
                } else {
                    Context context = viewHolder.itemView.getContext();
                    Object sticker = StickerUtils.getSticker(viewHolder.itemView.getContext(), "itemView.context", pack, 2, "item.stickers[2]");
                    String stickerPath = (String)sticker;
                    ImageView stickerView = viewHolder.sticker3View;
                    KotlinUtilityKt.loadImage(context, stickerPath, stickerView);
                }

                // A pack may hold only three stickers, so the fourth slot is left empty then.
                try {
                if (KotlinUtilityKt.isWebp(viewHolder.itemView.getContext(), (String) StickerUtils.getSticker(viewHolder.itemView.getContext(), "itemView.context", pack, 3, "item.stickers[3]"))) {
                    Context context = viewHolder.itemView.getContext();
                    Object sticker = StickerUtils.getSticker(viewHolder.itemView.getContext(), "itemView.context", pack, 3, "item.stickers[3]");
                    String stickerPath = (String)sticker;
                    ImageView stickerView = viewHolder.sticker4View;
                    KotlinUtilityKt.loadImageTransformed(context, stickerPath, stickerView, listener);
                } else {
                    Context context = viewHolder.itemView.getContext();
                    Object sticker = StickerUtils.getSticker(viewHolder.itemView.getContext(), "itemView.context", pack, 3, "item.stickers[3]");
                    String stickerPath = (String)sticker;
                    ImageView stickerView = viewHolder.sticker4View;
                    KotlinUtilityKt.loadImage(context, stickerPath, stickerView);
                }
                } catch (IndexOutOfBoundsException e) {
                    // Clearing the drawable stops a recycled row from keeping the previous pack's
                    // fourth preview when this pack has too few stickers.
                    viewHolder.sticker4View.setImageDrawable(null);
                }

                // A new click handler is created on every bind, so it always carries the pack now
                // shown in this row.
                viewHolder.itemView.setOnClickListener( new ItemClickHandler(viewHolder, pack));
                String stickerPackId = pack.getSticker_pack_id();
                // A pack without an id throws NullPointerException here, before its added state is
                // shown.
                Objects.requireNonNull(stickerPackId);
                // Both views are set in each branch because a recycled row may come from a pack in
                // the other state. For an added pack the added layout shows and the add button is
                // hidden.
                if (StickerPackUtils.isPackAdded(viewHolder.itemView.getContext(), stickerPackId)) {
                    viewHolder.addedLayout.setVisibility(View.VISIBLE);
                    viewHolder.addButton.setVisibility(View.GONE);
                } else {
                    viewHolder.addedLayout.setVisibility(View.GONE);
                    viewHolder.addButton.setVisibility(View.VISIBLE);
                }

             RelativeLayout selectionLayout = viewHolder.selectionLayout;
              // findViewById gives null when the inflated layout lacks rlSelection, so this
              // handler, which also receives the adapter, is attached only when the view exists.
              if (selectionLayout != null) {
                    selectionLayout.setOnClickListener(new app.download.ItemClickHandler(this,pack, viewHolder));
                }
        }

    }

    /**
     * Caches the row's child views by id in its constructor, so each bind reuses them instead of
     * searching the view tree again.
     */
    public final class StickersPackViewHolder extends RecyclerView.ViewHolder {

        public   final TextView nameView;
        public   final TextView publisherView;
        public   final ImageView sticker1View;
        public   final ImageView sticker2View;
        public   final ImageView sticker3View;
        public   final ImageView sticker4View;
       public   final RelativeLayout selectionLayout;

       public final LinearLayout addedLayout;

        public final Button addButton;


        public final ProgressBar downloadProgress;

        public StickersPackViewHolder( View view) {
            super(view);

            nameView = (TextView)view.findViewById(R.id.tvStickersName);
            publisherView = (TextView) view.findViewById(R.id.tvPackName);
            sticker1View = (ImageView) view.findViewById(R.id.cvSticker1);
            sticker2View = (ImageView) view.findViewById(R.id.cvSticker2);
            sticker3View = (ImageView) view.findViewById(R.id.cvSticker3);
            sticker4View = (ImageView) view.findViewById(R.id.cvSticker4);
            selectionLayout = (RelativeLayout) view.findViewById(R.id.rlSelection);
           addedLayout = (LinearLayout) view.findViewById(R.id.llAdded);
            addButton = (Button) view.findViewById(R.id.btnAdd);
            downloadProgress = (ProgressBar) view.findViewById(R.id.pbDownloadStickers);

        }

        /**
         * Matches the view type 0 that RecyclerView.Adapter reports by default, since this adapter
         * does not override getItemViewType.
         */
        public static final int ITEM_VIEW_TYPE = 0;
    }
}
