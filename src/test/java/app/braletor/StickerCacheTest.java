/*
 * Round-trips a StickerPack through BraleTorStore.saveStickers and StickerCache.loadPacks. It
 * checks that the identifier, data version, flags, tray Uri and stickers come back unchanged.
 */
package app.braletor;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StickerCacheTest {

    /** A downloaded pack is saved and read back as the sticker provider serves it. */
    @Test
    public void savedPackIsReadBackWithItsFilesAndVersion() {
        Context context = RuntimeEnvironment.getApplication();
        // The pack id contains a space, and the tray file name starts with the id, matching the
        // layout of unzipped packs.
        File dir = new File(context.getFilesDir(), "pack 1");
        Uri tray = Uri.fromFile(new File(dir, "pack 1tray_icon.png"));
        StickerPack pack = new StickerPack("pack 1", "Cats", "Me", tray, "3", true,
                "a@b.c", "https://b.c", "https://b.c/p", "https://b.c/l", true);
        pack.addSticker(Uri.fromFile(new File(dir, "cat_1.webp")));
        pack.addSticker(Uri.fromFile(new File(dir, "cat_2.webp")));
        ArrayList<StickerPack> packs = new ArrayList<>();
        packs.add(pack);

        BraleTorStore.saveStickers(packs, context);
        // Emptying the static list first means everything read afterwards comes only from what
        // saveStickers stored.
        StickerCache.packs = new ArrayList<>();
        StickerCache.loadPacks(context);

        StickerPack read = StickerCache.packs.get(0);
        assertEquals("pack 1", read.identifier);
        assertEquals("3", read.imageDataVersion);
        // avoidCache comes back as the text "true", while animatedStickerPack is read as a
        // boolean.
        assertEquals("true", read.avoidCache);
        assertEquals(true, read.animatedStickerPack);
        assertEquals(tray, read.trayImageUri);
        assertEquals(2, read.stickers.size());
        // findStickerById(2) gives the second sticker added, so sticker ids follow the order of
        // the addSticker calls.
        assertEquals("cat_2.webp", read.findStickerById(2).getImageFileName());
    }
}
