/*
 * RecyclerView adapter that lists sticker packs from stickerPacks, which updatePacks replaces
 * wholesale before redrawing. Each row is a PackViewHolder whose display fills in the title, the
 * publisher and four preview stickers. It then shows either the added marker or the add button,
 * depending on StickerPackUtils.isPackAdded, and attaches click handlers for the row and its
 * selection area. AddStickerPackAction reads the activity field, using it as the context and to
 * start the add request.
 */
package app.stickers2;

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

import app.ads2.KotlinUtilityKt;
import app.privilin.ViewInflater;
import app.download.ItemClickHandler;
import app.stickers.PackClickListener;
import app.stickers.StickerUtils;
import app.braletor.StickerPackUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.models.stickers.StickersPacksListItem;
import statussaver.deleted.messages.savevidieos.ui.stickers.StickersMainActivity;
import statussaver.deleted.messages.savevidieos.ui.stickers.StickersViewModel;

public final class StickerPacksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public StickersViewModel viewModel;
    /**
     * Not null-checked by the constructor, unlike viewModel; AddStickerPackAction reads it for
     * toasts and startActivityForResult, so it must be set before that action runs.
     */
    public StickersMainActivity activity;

    /**
     * Owned by the adapter: updatePacks copies items in, so later changes to a caller's list show
     * only after the next updatePacks.
     */
    public ArrayList<StickersPacksListItem> stickerPacks;
    private final HashMap<String, StickersPacksListItem> stickerPacksMap = new HashMap<>();

    /**
     * Only the view model is checked for null; the pack list starts empty until updatePacks fills
     * it.
     */
    public StickerPacksAdapter(StickersViewModel stickersViewModel, StickersMainActivity stickersActivity) {
        super();
        Intrinsics.checkNotNullParameter(stickersViewModel, "stickersViewModel");
        this.viewModel = stickersViewModel;
        this.activity = stickersActivity;
        this.stickerPacks = new ArrayList<>();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Every row uses the same layout and holder type, so viewType is ignored.
        return new PackViewHolder(ViewInflater.inflate(
                parent,
                R.layout.layout_stickers_rv_item_sub,
                parent,
                false,
                "from(parent.context)\n                .inflate(R.layout.layout_stickers_rv_item_sub, parent, false)"
        ));
    }

    @Override
    public int getItemCount() {
        return this.stickerPacks.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Other holder types are left unbound, and position must lie within stickerPacks or get
        // throws.
        if (holder instanceof PackViewHolder) {
            Object obj = this.stickerPacks.get(position);
            Intrinsics.checkNotNullExpressionValue(obj, "stickersList[position]");
            ((PackViewHolder) holder).display((StickersPacksListItem) obj);
        }
    }

    /**
     * Do not pass stickerPacks itself: it is cleared first, so addAll would copy nothing and the
     * list would end up empty.
     */
    public final void updatePacks(ArrayList<StickersPacksListItem> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.stickerPacks.clear();
        this.stickerPacks.addAll(list);
        // Redraws every row without item animations, since no finer change is reported.
        notifyDataSetChanged();
    }


    /**
     * Holder for one pack row; it is an inner class and passes the enclosing adapter to the
     * selection handler.
     */
    public final class PackViewHolder extends RecyclerView.ViewHolder {
        public static final int ITEM_TYPE = 0;
        public final TextView publisherText;
        public final TextView titleText;
        public final ImageView sticker1;
        public final ImageView sticker2;
        public final ImageView sticker3;
        public final ImageView sticker4;
        public final RelativeLayout selectionLayout;
        public final LinearLayout addedLayout;
        public final Button addButton;
        public final ProgressBar progressBar;

        /**
         * A recycled holder may still show an earlier pack, so text, images, visibilities and
         * click listeners are set again on each call.
         */
        public void display(StickersPacksListItem stickerPack) {
            Intrinsics.checkNotNullParameter(stickerPack, "item");

            // Hidden on every bind, so a recycled row never keeps a progress bar from its previous
            // pack.
            this.progressBar.setVisibility(View.GONE);
            this.titleText.setText(stickerPack.getSticker_pack_name());
            this.publisherText.setText(stickerPack.getPublisher());

            // One FitCenter transformation is shared by the four preview loads of this bind.
            FitCenter requestOptions = new FitCenter();

            // Each of the four slots repeats one pattern: sticker 0 goes to sticker1, 1 to
            // sticker2, 2 to sticker3 and 3 to sticker4. StickerUtils.getSticker is called twice
            // per slot, once for isWebp and once for the load. A webp path is loaded with
            // FitCenter, and any other path uses the plain loader.
            if (KotlinUtilityKt.isWebp(this.itemView.getContext(), (String) StickerUtils.getSticker(this.itemView.getContext(), "itemView.context", stickerPack, 0, "item.stickers[0]"))) {
                Context context = this.itemView.getContext();
                String stk1 = (String) StickerUtils.getSticker(this.itemView.getContext(), "itemView.context", stickerPack, 0, "item.stickers[0]");
                ImageView imageView = this.sticker1;
                Intrinsics.checkNotNullExpressionValue(imageView, "sticker1");
                KotlinUtilityKt.loadImageTransformed(context, stk1, imageView, requestOptions);
            } else {
                Context context2 = this.itemView.getContext();
                String stk1 = (String) StickerUtils.getSticker(this.itemView.getContext(), "itemView.context", stickerPack, 0, "item.stickers[0]");
                ImageView imageView2 = this.sticker1;
                Intrinsics.checkNotNullExpressionValue(imageView2, "sticker1");
                KotlinUtilityKt.loadImage(context2, stk1, imageView2);
            }
            if (KotlinUtilityKt.isWebp(this.itemView.getContext(), (String) StickerUtils.getSticker(this.itemView.getContext(), "itemView.context", stickerPack, 1, "item.stickers[1]"))) {
                Context context3 = this.itemView.getContext();
                String stk1 = (String) StickerUtils.getSticker(this.itemView.getContext(), "itemView.context", stickerPack, 1, "item.stickers[1]");
                ImageView imageView3 = this.sticker2;
                Intrinsics.checkNotNullExpressionValue(imageView3, "sticker2");
                KotlinUtilityKt.loadImageTransformed(context3, stk1, imageView3, requestOptions);
            } else {
                Context context4 = this.itemView.getContext();
                String stk1 = (String) StickerUtils.getSticker(this.itemView.getContext(), "itemView.context", stickerPack, 1, "item.stickers[1]");
                ImageView imageView4 = this.sticker2;
                Intrinsics.checkNotNullExpressionValue(imageView4, "sticker2");
                KotlinUtilityKt.loadImage(context4, stk1, imageView4);
            }
            if (KotlinUtilityKt.isWebp(this.itemView.getContext(), (String) StickerUtils.getSticker(this.itemView.getContext(), "itemView.context", stickerPack, 2, "item.stickers[2]"))) {
                Context context5 = this.itemView.getContext();
                String stk1 = (String) StickerUtils.getSticker(this.itemView.getContext(), "itemView.context", stickerPack, 2, "item.stickers[2]");
                ImageView imageView5 = this.sticker3;
                Intrinsics.checkNotNullExpressionValue(imageView5, "sticker3");
                KotlinUtilityKt.loadImageTransformed(context5, stk1, imageView5, requestOptions);
            } else {
                Context context6 = this.itemView.getContext();
                String stk1 = (String) StickerUtils.getSticker(this.itemView.getContext(), "itemView.context", stickerPack, 2, "item.stickers[2]");
                ImageView imageView6 = this.sticker3;
                Intrinsics.checkNotNullExpressionValue(imageView6, "sticker3");
                KotlinUtilityKt.loadImage(context6, stk1, imageView6);
            }
            if (KotlinUtilityKt.isWebp(this.itemView.getContext(), (String) StickerUtils.getSticker(this.itemView.getContext(), "itemView.context", stickerPack, 3, "item.stickers[3]"))) {
                Context context7 = this.itemView.getContext();
                String stk1 = (String) StickerUtils.getSticker(this.itemView.getContext(), "itemView.context", stickerPack, 3, "item.stickers[3]");
                ImageView imageView7 = this.sticker4;
                Intrinsics.checkNotNullExpressionValue(imageView7, "sticker4");
                KotlinUtilityKt.loadImageTransformed(context7, stk1, imageView7, requestOptions);
            } else {
                Context context8 = this.itemView.getContext();
                String stk1 = (String) StickerUtils.getSticker(this.itemView.getContext(), "itemView.context", stickerPack, 3, "item.stickers[3]");
                ImageView imageView8 = this.sticker4;
                Intrinsics.checkNotNullExpressionValue(imageView8, "sticker4");
                KotlinUtilityKt.loadImage(context8, stk1, imageView8);
            }
            // The row click goes to PackClickListener with this pack; a new listener replaces the
            // one from the previous bind.
            this.itemView.setOnClickListener(new PackClickListener(stickerPack, 1));
            Context context9 = this.itemView.getContext();
            String stickerPackId = stickerPack.getSticker_pack_id();
            // A pack without an id throws here and breaks the bind.
            Intrinsics.checkNotNull(stickerPackId);

            // Exactly one of addedLayout and addButton is visible. The state is re-read on every
            // bind, so a pack added since the last bind shows as added once the row is redrawn.
            if (StickerPackUtils.isPackAdded(context9, stickerPackId)) {
                this.addedLayout.setVisibility(View.VISIBLE);
                this.addButton.setVisibility(View.GONE);
            } else {
                this.addedLayout.setVisibility(View.GONE);
                this.addButton.setVisibility(View.VISIBLE);
            }

            RelativeLayout relativeLayout = this.selectionLayout;
            // rlSelection is the only view checked for null; if the layout lacks it, no selection
            // handler is attached.
            if (relativeLayout != null) {
                // ItemClickHandler receives the adapter, the bound pack and this holder; a new one
                // replaces the previous bind's handler.
                relativeLayout.setOnClickListener(new ItemClickHandler(StickerPacksAdapter.this, stickerPack, this));
            }

        }

        /**
         * Views are looked up once per holder; the title goes to tvStickersName and the publisher
         * to tvPackName.
         */
        public PackViewHolder(View view) {
            super(view);
            this.titleText = (TextView) view.findViewById(R.id.tvStickersName);
            this.publisherText = (TextView) view.findViewById(R.id.tvPackName);
            this.sticker1 = (ImageView) view.findViewById(R.id.cvSticker1);
            this.sticker2 = (ImageView) view.findViewById(R.id.cvSticker2);
            this.sticker3 = (ImageView) view.findViewById(R.id.cvSticker3);
            this.sticker4 = (ImageView) view.findViewById(R.id.cvSticker4);
            this.selectionLayout = (RelativeLayout) view.findViewById(R.id.rlSelection);
            this.addedLayout = (LinearLayout) view.findViewById(R.id.llAdded);
            this.addButton = (Button) view.findViewById(R.id.btnAdd);
            this.progressBar = (ProgressBar) view.findViewById(R.id.pbDownloadStickers);
        }
    }
}
