/*
 * Function object that does the same work as AddPackToWhatsAppAction, but for the main stickers
 * screen: its context comes from the StickersMainActivity held by a StickersPacksAdapter. invoke
 * checks with StickerPackUtils whether the pack is already in WhatsApp. If so it shows a long
 * toast. Otherwise it sends the ENABLE_STICKER_PACK intent with pack id, provider authority and
 * name, using request code 200, so the result arrives in StickersMainActivity.
 */
package app.stickers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import app.logging.Analytics;
import app.braletor.StickerPackUtils;

import statussaver.deleted.messages.savevidieos.models.stickers.StickersPacksListItem;
import statussaver.deleted.messages.savevidieos.ui.stickers.StickersMainActivity;

public final class AddPackToWhatsAppMainAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    /**
     * The main-screen adapter, whose activity field supplies the Context and receives the activity
     * result.
     */
    public final StickersPacksAdapter owner;
    public final StickersPacksListItem pack;

    public AddPackToWhatsAppMainAction(StickersPacksAdapter owner, StickersPacksListItem pack) {
        super( 0 );
        this.owner = owner;
        this.pack = pack;
    }

    @Override
    public Object invoke() {
        String packId;
        StickersMainActivity stickersMainActivity = this.owner.activity;
        StickersPacksListItem currentPack = this.pack;
        // A null pack leads to a null id, which checkNotNull rejects with an exception.
        if ( currentPack == null ) {
            packId = null;
        } else {
            packId = currentPack.getSticker_pack_id();
        }
        kotlin.jvm.internal.Intrinsics.checkNotNull( packId );
        if ( StickerPackUtils.isStickerPackAdded( stickersMainActivity, packId ) ) {
            Toast.makeText( this.owner.activity,
                    "Stickers pack is already added in WhatsApp", 1 ).show();
        } else {
            Intent intent = new Intent();
            intent.setAction( "com.whatsapp.intent.action.ENABLE_STICKER_PACK" );
            kotlin.jvm.internal.Intrinsics.checkNotNull( this.pack );
            intent.putExtra( "sticker_pack_id", this.pack.getSticker_pack_id() );
            // WhatsApp queries the provider named by this authority for the pack's contents.
            intent.putExtra( "sticker_pack_authority", "statussaver.deleted.messages.savevidieos.stickercontentprovider" );
            kotlin.jvm.internal.Intrinsics.checkNotNull( this.pack );
            intent.putExtra( "sticker_pack_name", this.pack.getSticker_pack_name() );
            try {
                // The request code 200 lets the activity tell this result apart from others it
                // receives.
                this.owner.activity.startActivityForResult( intent, 200 );
            } catch ( ActivityNotFoundException exception ) {
                Analytics.logException( exception );
            }
        }
        return kotlin.Unit.INSTANCE;
    }

}
