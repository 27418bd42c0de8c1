package statussaver.deleted.messages.savevidieos.ui.stickerutils;

import android.net.Uri;

/**
 * The name the single-list sticker screen knows app.braletor.StickerPack under: a pack built from a
 * downloaded zip, its tray image and its stickers each a file of the app.
 */
public class StickerPack extends app.braletor.StickerPack {

    public StickerPack(String identifier, String name, String publisher, Uri trayImageUri) {
        super(identifier, name, publisher, trayImageUri, "1", false, "", "", "", "", false);
    }

    public void setAndroidPlayStoreLink(String androidPlayStoreLink) {
        this.androidPlayStoreLink = androidPlayStoreLink;
    }

    /** The sticker's name is not kept: the pack numbers its stickers. */
    public void addSticker(String name, Uri uri) {
        addSticker(uri);
    }
}
