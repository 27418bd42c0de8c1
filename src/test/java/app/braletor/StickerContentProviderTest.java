/*
 * Uses the sticker content provider through a ContentResolver on the app's own authority. A pack
 * saved by BraleTorStore must come back as a metadata row, a one-entry sticker list and the
 * sticker file's exact bytes. It also checks StickerPackUtils.isPackAdded, which queries the
 * whitelist provider under WhatsApp's authority. WhitelistCheck plays that side and answers 1 only
 * for one identifier under this app's authority.
 */
package app.braletor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class StickerContentProviderTest {
    /**
     * Base content Uri. The tests append metadata/, stickers/ or stickers_asset/ paths followed by
     * the pack id.
     */
    private static final String AUTHORITY = "content://statussaver.deleted.messages.savevidieos.stickercontentprovider/";

    /** WhatsApp reads a saved pack through the provider: metadata, sticker list and files. */
    @Test
    public void whatsAppReadsSavedPack() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getFilesDir(), "p1");
        dir.mkdirs();
        // Real files with known text, so the file later read back through the provider can be
        // compared exactly.
        File tray = write(new File(dir, "p1tray_icon.png"), "tray");
        File sticker = write(new File(dir, "p1sticker_1.webp"), "webp-1");
        StickerPack pack = new StickerPack("p1", "Cats", "Me", Uri.fromFile(tray), "2", false,
                "", "", "", "", false);
        pack.androidPlayStoreLink = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        pack.addSticker(Uri.fromFile(sticker));
        ArrayList<StickerPack> packs = new ArrayList<>();
        packs.add(pack);
        BraleTorStore.saveStickers(packs, context);

        ContentResolver resolver = context.getContentResolver();
        try (Cursor meta = resolver.query(Uri.parse(AUTHORITY + "metadata/p1"), null, null, null, null)) {
            assertTrue(meta.moveToFirst());
            assertEquals("Cats", meta.getString(meta.getColumnIndexOrThrow("sticker_pack_name")));
            // The icon column holds only the tray file's name, not its full Uri.
            assertEquals("p1tray_icon.png", meta.getString(meta.getColumnIndexOrThrow("sticker_pack_icon")));
            assertEquals("2", meta.getString(meta.getColumnIndexOrThrow("image_data_version")));
        }
        String fileName;
        try (Cursor stickers = resolver.query(Uri.parse(AUTHORITY + "stickers/p1"), null, null, null, null)) {
            assertEquals(1, stickers.getCount());
            stickers.moveToFirst();
            // The file name is taken from the sticker list rather than assumed, then used to open
            // the asset.
            fileName = stickers.getString(stickers.getColumnIndexOrThrow("sticker_file_name"));
        }
        // The asset path is the pack id followed by the file name, and the bytes read must equal
        // the ones written.
        try (InputStream in = resolver.openInputStream(Uri.parse(AUTHORITY + "stickers_asset/p1/" + fileName))) {
            assertEquals("webp-1", new String(in.readAllBytes()));
        }
    }

    /** "Added" follows WhatsApp's whitelist answer, and is false when WhatsApp is absent. */
    @Test
    public void packIsAddedOnlyWhenInstalledWhatsAppSaysSo() {
        Context context = RuntimeEnvironment.getApplication();
        // Static, so the provider instance that Robolectric creates later sees this value.
        WhitelistCheck.whitelisted = "p1";
        // Before WhatsApp is installed the check gives false, even though this identifier is
        // whitelisted.
        assertFalse(StickerPackUtils.isPackAdded(context, "p1"));

        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        Shadows.shadowOf(context.getPackageManager()).installPackage(whatsApp);
        // Registers WhitelistCheck under WhatsApp's whitelist authority so the query from
        // isPackAdded reaches it.
        Robolectric.setupContentProvider(WhitelistCheck.class, "com.whatsapp.provider.sticker_whitelist_check");

        assertTrue(StickerPackUtils.isPackAdded(context, "p1"));
        // An identifier that is not whitelisted gives false, so the earlier true depends on the
        // identifier.
        assertFalse(StickerPackUtils.isPackAdded(context, "other"));
    }

    /** WhatsApp's side of the check: only the pack named here, of this app's authority, is whitelisted. */
    public static class WhitelistCheck extends ContentProvider {
        public static String whitelisted = "p1";

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"result"});
            // A row of 1 requires both this app's provider authority and the whitelisted
            // identifier in the query parameters. Any other query gets 0.
            boolean ours = StickerPackUtils.PROVIDER_AUTHORITY.equals(uri.getQueryParameter("authority"));
            cursor.addRow(new Object[] {ours && whitelisted.equals(uri.getQueryParameter("identifier")) ? 1 : 0});
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Encodes with the platform default charset, the same one the reading test uses when it turns
     * the bytes back into a String.
     */
    private static File write(File file, String text) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes());
        }
        return file;
    }
}
