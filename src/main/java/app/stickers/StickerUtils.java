package app.stickers;

import android.content.Context;

import statussaver.deleted.messages.savevidieos.models.stickers.StickersPacksListItem;

public final class StickerUtils {

    // Returns the sticker at the given index; the two messages describe the checked expressions
    public static Object getSticker( Context context, String contextExpression, StickersPacksListItem item, int index, String stickerExpression ) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue( context, contextExpression );
        // Throws when index is outside the pack's sticker list. Callers ask for 0 to 3, so a pack
        // needs at least four stickers.
        Object sticker = item.getStickers().get( index );
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue( sticker, stickerExpression );
        return sticker;
    }
}
