package app.stickers;

import android.content.Context;

import statussaver.deleted.messages.savevidieos.models.stickers.StickersPacksListItem;

public final class StickerUtils {

    // Returns the sticker at the given index; the two messages describe the checked expressions
    public static Object getSticker( Context context, String contextExpression, StickersPacksListItem item, int index, String stickerExpression ) {
        m8.a_2.f( context, contextExpression );
        // Throws when index is outside the pack's sticker list. Callers ask for 0 to 3, so a pack
        // needs at least four stickers.
        Object sticker = item.getStickers().get( index );
        m8.a_2.f( sticker, stickerExpression );
        return sticker;
    }
}
