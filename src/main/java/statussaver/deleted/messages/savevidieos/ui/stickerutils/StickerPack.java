package statussaver.deleted.messages.savevidieos.ui.stickerutils;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * A pack as the single-list sticker screen builds it from a downloaded zip: its tray image and its
 * stickers, each a file of the app. StickerPackHelper hands it to the sticker content provider.
 */
public class StickerPack {
    public final String identifier;
    public final String name;
    public final String publisher;
    public final Uri trayImageUri;
    private String androidPlayStoreLink;
    private final List<Sticker> stickers = new ArrayList<>();

    public StickerPack(String identifier, String name, String publisher, Uri trayImageUri) {
        this.identifier = identifier;
        this.name = name;
        this.publisher = publisher;
        this.trayImageUri = trayImageUri;
    }

    public void setAndroidPlayStoreLink(String androidPlayStoreLink) {
        this.androidPlayStoreLink = androidPlayStoreLink;
    }

    public String getAndroidPlayStoreLink() {
        return androidPlayStoreLink;
    }

    public void addSticker(String name, Uri uri) {
        stickers.add(new Sticker(name, uri));
    }

    public List<Sticker> getStickers() {
        return stickers;
    }

    /** One sticker: the name it was added under and its file. */
    public static final class Sticker {
        public final String name;
        public final Uri uri;

        Sticker(String name, Uri uri) {
            this.name = name;
            this.uri = uri;
        }
    }
}
