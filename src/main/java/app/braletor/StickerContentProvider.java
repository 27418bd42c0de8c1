/*
 * Each call matches the URI to one of four codes and builds a fresh MatrixCursor from
 * StickerCache, which packs() loads again on every call. query returns pack rows and sticker rows.
 * openAssetFile opens one image after find and fileOf have matched it to a file listed by the pack
 * under the app's files directory. getType maps the same codes to MIME types. Apart from the
 * static matcher, nothing is kept between calls.
 */
package app.braletor;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import sticker.Sticker;

/**
 * Serves the packs this app saved (StickerCache, SharedPreferences "MyBraleTor") to WhatsApp at
 * authority {@link StickerPackUtils#PROVIDER_AUTHORITY}, as WhatsApp reads sticker packs:
 * content://AUTH/metadata, /metadata/&lt;id&gt;, /stickers/&lt;id&gt; and the files at
 * /stickers_asset/&lt;id&gt;/&lt;file name&gt;. Read only.
 */
public class StickerContentProvider extends ContentProvider {
    static final String METADATA = "metadata";
    static final String STICKERS = "stickers";
    static final String STICKERS_ASSET = "stickers_asset";

    public static final String STICKER_PACK_IDENTIFIER_IN_QUERY = "sticker_pack_identifier";
    public static final String STICKER_PACK_NAME_IN_QUERY = "sticker_pack_name";
    public static final String STICKER_PACK_PUBLISHER_IN_QUERY = "sticker_pack_publisher";
    public static final String STICKER_PACK_ICON_IN_QUERY = "sticker_pack_icon";
    public static final String ANDROID_APP_DOWNLOAD_LINK_IN_QUERY = "android_play_store_link";
    public static final String IOS_APP_DOWNLOAD_LINK_IN_QUERY = "ios_app_download_link";
    public static final String PUBLISHER_EMAIL = "sticker_pack_publisher_email";
    public static final String PUBLISHER_WEBSITE = "sticker_pack_publisher_website";
    public static final String PRIVACY_POLICY_WEBSITE = "sticker_pack_privacy_policy_website";
    public static final String LICENSE_AGREEMENT_WEBSITE = "sticker_pack_license_agreement_website";
    public static final String IMAGE_DATA_VERSION = "image_data_version";
    public static final String AVOID_CACHE = "whatsapp_will_not_cache_stickers";
    public static final String ANIMATED_STICKER_PACK = "animated_sticker_pack";
    public static final String STICKER_FILE_NAME_IN_QUERY = "sticker_file_name";
    public static final String STICKER_FILE_EMOJI_IN_QUERY = "sticker_emoji";

    private static final int METADATA_CODE = 1;
    private static final int METADATA_CODE_FOR_SINGLE_PACK = 2;
    private static final int STICKERS_CODE = 3;
    private static final int STICKERS_ASSET_CODE = 4;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        String authority = StickerPackUtils.PROVIDER_AUTHORITY;
        MATCHER.addURI(authority, METADATA, METADATA_CODE);
        // '*' matches exactly one segment, so metadata/abc gives code 2 with abc as the pack
        // identifier. stickers_asset needs exactly two more segments, e.g.
        // stickers_asset/abc/1.webp.
        MATCHER.addURI(authority, METADATA + "/*", METADATA_CODE_FOR_SINGLE_PACK);
        MATCHER.addURI(authority, STICKERS + "/*", STICKERS_CODE);
        MATCHER.addURI(authority, STICKERS_ASSET + "/*/*", STICKERS_ASSET_CODE);
    }

    @Override
    public boolean onCreate() {
        // Nothing is loaded up front; every query reads the packs itself.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        switch (MATCHER.match(uri)) {
            case METADATA_CODE:
                return packsCursor(uri, packs());
            // A single-pack request with an unknown identifier gets an empty cursor, not an error.
            case METADATA_CODE_FOR_SINGLE_PACK: {
                List<StickerPack> one = new ArrayList<>();
                StickerPack pack = find(uri.getLastPathSegment());
                if (pack != null) {
                    one.add(pack);
                }
                return packsCursor(uri, one);
            }
            case STICKERS_CODE:
                return stickersCursor(uri, find(uri.getLastPathSegment()));
            default:
                // Unmatched URIs throw, e.g. a bare stickers path with no identifier.
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        List<String> segments = uri.getPathSegments();
        // The size check keeps segments.get(1) and get(2) in range. Any other URI is reported as a
        // missing file, the exception openAssetFile declares.
        if (MATCHER.match(uri) != STICKERS_ASSET_CODE || segments.size() != 3) {
            throw new FileNotFoundException("Unknown URI: " + uri);
        }
        StickerPack pack = find(segments.get(1));
        String fileName = segments.get(2);
        // The requested name is resolved only against the pack's own tray and sticker URIs and is
        // never joined to a directory path.
        File file = pack == null ? null : fileOf(pack, fileName);
        // A listed URI whose file is gone, or that names a directory, is reported as not found.
        if (file == null || !file.isFile()) {
            throw new FileNotFoundException("No file " + fileName + " in pack " + segments.get(1));
        }
        // The requested mode is ignored and the file is opened read-only. Offset 0 with
        // UNKNOWN_LENGTH hands over the whole file.
        ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        return new AssetFileDescriptor(descriptor, 0, AssetFileDescriptor.UNKNOWN_LENGTH);
    }

    @Override
    public String getType(Uri uri) {
        String authority = StickerPackUtils.PROVIDER_AUTHORITY;
        switch (MATCHER.match(uri)) {
            case METADATA_CODE:
                return "vnd.android.cursor.dir/vnd." + authority + "." + METADATA;
            case METADATA_CODE_FOR_SINGLE_PACK:
                return "vnd.android.cursor.item/vnd." + authority + "." + METADATA;
            case STICKERS_CODE:
                return "vnd.android.cursor.dir/vnd." + authority + "." + STICKERS;
            case STICKERS_ASSET_CODE:
                // Only the extension decides, case-insensitively: x.PNG gives image/png, and
                // anything else, including .webp and names without an extension, gives image/webp.
                return uri.getLastPathSegment().toLowerCase().endsWith(".png") ? "image/png" : "image/webp";
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }

    private List<StickerPack> packs() {
        // The list is copied after loading, so callers iterate a snapshot that later changes to
        // StickerCache.packs do not alter.
        StickerCache.loadPacks(getContext());
        return new ArrayList<>(StickerCache.packs);
    }

    private StickerPack find(String identifier) {
        for (StickerPack pack : packs()) {
            // TextUtils.equals treats two nulls as equal, so a null identifier matches a pack
            // whose identifier is null. If identifiers repeat, the first pack in cache order wins.
            if (TextUtils.equals(pack.identifier, identifier)) {
                return pack;
            }
        }
        return null;
    }

    /** The pack's own file of that name (its tray or one of its stickers), inside this app's files. */
    private File fileOf(StickerPack pack, String fileName) {
        List<Uri> uris = new ArrayList<>();
        // The tray is tried first, so if the tray and a sticker share a file name and both lie in
        // the files directory, the tray file is served.
        uris.add(pack.trayImageUri);
        for (Sticker sticker : pack.stickers) {
            uris.add(sticker.uri);
        }
        Context context = getContext();
        for (Uri fileUri : uris) {
            // Candidates are matched by last path segment alone. The URI's full path then becomes
            // the File, and a candidate outside getFilesDir is skipped in favour of the next one.
            if (fileUri != null && fileName.equals(fileUri.getLastPathSegment()) && fileUri.getPath() != null) {
                File file = new File(fileUri.getPath());
                if (isWithin(context.getFilesDir(), file)) {
                    return file;
                }
            }
        }
        return null;
    }

    private static boolean isWithin(File base, File target) {
        try {
            // Canonical paths resolve '..' and symbolic links before comparing. The added
            // separator stops a sibling such as files2 from passing as inside files, and the
            // directory itself does not count. An I/O error while resolving counts as outside.
            return target.getCanonicalPath().startsWith(base.getCanonicalPath() + File.separator);
        } catch (java.io.IOException e) {
            return false;
        }
    }

    private Cursor packsCursor(Uri uri, List<StickerPack> packs) {
        MatrixCursor cursor = new MatrixCursor(new String[] {
                STICKER_PACK_IDENTIFIER_IN_QUERY, STICKER_PACK_NAME_IN_QUERY, STICKER_PACK_PUBLISHER_IN_QUERY,
                STICKER_PACK_ICON_IN_QUERY, ANDROID_APP_DOWNLOAD_LINK_IN_QUERY, IOS_APP_DOWNLOAD_LINK_IN_QUERY,
                PUBLISHER_EMAIL, PUBLISHER_WEBSITE, PRIVACY_POLICY_WEBSITE, LICENSE_AGREEMENT_WEBSITE,
                IMAGE_DATA_VERSION, AVOID_CACHE, ANIMATED_STICKER_PACK});
        for (StickerPack pack : packs) {
            // The icon column holds a file name: the tray URI's last segment if there is a URI,
            // otherwise trayImageFile as stored. avoidCache is text, so only a case-insensitive
            // "true" gives 1, and null or any other value gives 0.
            cursor.newRow()
                    .add(pack.identifier)
                    .add(pack.name)
                    .add(pack.publisher)
                    .add(pack.trayImageUri == null ? pack.trayImageFile : pack.trayImageUri.getLastPathSegment())
                    .add(pack.androidPlayStoreLink)
                    .add(pack.iosAppStoreLink)
                    .add(pack.publisherEmail)
                    .add(pack.publisherWebsite)
                    .add(pack.privacyPolicyWebsite)
                    .add(pack.licenseAgreementWebsite)
                    .add(pack.imageDataVersion)
                    .add(Boolean.parseBoolean(pack.avoidCache) ? 1 : 0)
                    .add(pack.animatedStickerPack ? 1 : 0);
        }
        // Registers the URI so observers of it hear of later notifyChange calls on it.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    private Cursor stickersCursor(Uri uri, StickerPack pack) {
        MatrixCursor cursor = new MatrixCursor(new String[] {STICKER_FILE_NAME_IN_QUERY, STICKER_FILE_EMOJI_IN_QUERY});
        // An unknown pack yields a cursor with both columns and no rows.
        if (pack != null) {
            for (Sticker sticker : pack.stickers) {
                // Emojis are joined with commas, so two emojis become one string with a comma
                // between them. A null emoji list gives an empty string.
                cursor.addRow(new Object[] {sticker.getImageFileName(),
                        sticker.emojis == null ? "" : TextUtils.join(",", sticker.emojis)});
            }
        }
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }
}
