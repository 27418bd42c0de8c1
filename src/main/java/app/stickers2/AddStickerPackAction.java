/*
 * Zero-argument Kotlin function object that asks an external app, through an intent, to add the
 * given pack. If the adapter's activity reports the pack as already added, it shows a toast
 * instead. Both branches return Unit.
 */
package app.stickers2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import app.logging.Analytics;
import app.braletor.StickerPackUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import statussaver.deleted.messages.savevidieos.models.stickers.StickersPacksListItem;

public final class AddStickerPackAction extends Lambda implements Function0 {
    public final StickerPacksAdapter adapter;
    public final StickersPacksListItem pack;

    @Override
    public Object invoke() {
        // A null pack or pack id makes the next check throw, so callers must pass a pack that has
        // an id.
        String packId = this.pack == null ? null : this.pack.getSticker_pack_id();
        Intrinsics.checkNotNull(packId);
        if (StickerPackUtils.isPackAdded(this.adapter.activity, packId)) {
            Toast.makeText(this.adapter.activity, "Stickers pack is already added in WhatsApp", Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent();
            // The receiving app gets the pack id, the pack name and a content-provider authority
            // as extras.
            intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
            Intrinsics.checkNotNull(this.pack);
            intent.putExtra("sticker_pack_id", this.pack.getSticker_pack_id());
            intent.putExtra("sticker_pack_authority", "statussaver.deleted.messages.savevidieos.stickercontentprovider");
            Intrinsics.checkNotNull(this.pack);
            intent.putExtra("sticker_pack_name", this.pack.getSticker_pack_name());
            try {
                // Any answer from the receiving app reaches the activity's result handler with
                // request code 200.
                this.adapter.activity.startActivityForResult(intent, 200);
            } catch (ActivityNotFoundException e) {
                Analytics.logException(e);

            }
        }
        return Unit.INSTANCE;
    }

    public AddStickerPackAction(StickerPacksAdapter stickerPacksAdapter, StickersPacksListItem stickersPacksListItem) {
        super(0);
        this.adapter = stickerPacksAdapter;
        this.pack = stickersPacksListItem;
    }
}
