/*
 * Row click listener that opens DetailStickerActivity for one sticker pack, passing it as the
 * "item" extra, but only when NetworkUtils reports a connection. Without one it shows a long
 * toast. Both kind values lead to the same result; the branches differ only in where they return.
 */
package app.stickers;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.ads2.NetworkUtils;

import statussaver.deleted.messages.savevidieos.models.stickers.StickersPacksListItem;
import statussaver.deleted.messages.savevidieos.ui.stickers.detailstickers.DetailStickerActivity;

public final class PackClickListener implements View.OnClickListener {

    public final int kind;
    public final StickersPacksListItem pack;

    /**
     * kind only selects a branch in onClick; StickerPacksAdapter builds it with 0.
     */
    public PackClickListener(StickersPacksListItem pack, int kind) {
        this.kind = kind;
        this.pack = pack;
    }

    @Override
    public final void onClick(View view) {
        switch ( kind ) {
            case 0: {
                StickersPacksListItem stickersPacksListItem = pack;
                // A null pack fails here under the name "$item" before the network is checked.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter( stickersPacksListItem, "$item" );
                if ( NetworkUtils.isNetworkAvailable( view.getContext() ) ) {
                    Context context = view.getContext();
                    // The Context of the clicked view starts the activity, so it opens on top of
                    // that view's screen.
                    context.startActivity( new Intent( view.getContext(), DetailStickerActivity.class )
                            .putExtra( "item", stickersPacksListItem ) );
                } else {
                    // Duration 1 is the value of Toast.LENGTH_LONG.
                    Toast.makeText( view.getContext(),
                            "No internet connection found",
                            1 ).show();
                }
                return;
            }
            // Same outcome as kind 0: details when online, a toast otherwise.
            default: {
                StickersPacksListItem stickersPacksListItem = pack;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter( stickersPacksListItem, "$item" );
                if ( NetworkUtils.isNetworkAvailable( view.getContext() ) ) {
                    Context context = view.getContext();
                    context.startActivity( new Intent( view.getContext(), DetailStickerActivity.class )
                            .putExtra( "item", stickersPacksListItem ) );
                    return;
                }
                Toast.makeText( view.getContext(),
                        "No internet connection found",
                        1 ).show();
                return;
            }
        }
    }

}
