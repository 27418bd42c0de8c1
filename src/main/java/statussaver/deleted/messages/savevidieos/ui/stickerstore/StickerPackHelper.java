package statussaver.deleted.messages.savevidieos.ui.stickerstore;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.braletor.BraleTorStore;
import app.braletor.StickerCache;
import statussaver.deleted.messages.savevidieos.ui.stickerutils.StickerPack;

/**
 * Makes the packs of the single-list sticker screen the ones the sticker content provider serves
 * for them: each replaces the saved pack of the same id (StickerCache / BraleTorStore).
 */
public final class StickerPackHelper {
    private StickerPackHelper() {
    }

    public static void refresh(List<StickerPack> packs, Context context) {
        StickerCache.loadPacks(context);
        ArrayList<app.braletor.StickerPack> saved = new ArrayList<>(StickerCache.packs);
        for (StickerPack pack : packs) {
            for (int i = saved.size() - 1; i >= 0; i--) {
                if (pack.identifier != null && pack.identifier.equals(saved.get(i).identifier)) {
                    saved.remove(i);
                }
            }
            saved.add(pack);
        }
        StickerCache.packs = saved;
        BraleTorStore.saveStickers(saved, context);
    }
}
