package app.braletor;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

/**
 * Asks WhatsApp whether a pack of this app's sticker provider is added. Each installed WhatsApp
 * (consumer and Business) answers through its whitelist-check provider; a pack counts as added
 * when every installed one has it, and never when none is installed. The callers know the check
 * under four names.
 */
public final class StickerPackUtils {
    public static final String PROVIDER_AUTHORITY = "statussaver.deleted.messages.savevidieos.stickercontentprovider";
    static final String CONSUMER_PACKAGE = "com.whatsapp";
    static final String BUSINESS_PACKAGE = "com.whatsapp.w4b";

    private StickerPackUtils() {
    }

    public static boolean isPackAdded(Context context, String identifier) {
        PackageManager packageManager = context.getPackageManager();
        boolean consumer = isPackageInstalled(CONSUMER_PACKAGE, packageManager);
        boolean business = isPackageInstalled(BUSINESS_PACKAGE, packageManager);
        if (!consumer && !business) {
            return false;
        }
        return (!consumer || isWhitelistedIn(context, CONSUMER_PACKAGE, identifier))
                && (!business || isWhitelistedIn(context, BUSINESS_PACKAGE, identifier));
    }

    public static boolean isStickerPackAdded(Context context, String identifier) {
        return isPackAdded(context, identifier);
    }

    public static boolean isPackAddedToWhatsApp(Context context, String identifier) {
        return isPackAdded(context, identifier);
    }

    public static boolean isStickerPackAlreadyAdded(Context context, String identifier) {
        return isPackAdded(context, identifier);
    }

    public static boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            return info.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static boolean isWhitelistedIn(Context context, String whatsAppPackage, String identifier) {
        Uri uri = new Uri.Builder().scheme("content")
                .authority(whatsAppPackage + ".provider.sticker_whitelist_check")
                .appendPath("is_whitelisted")
                .appendQueryParameter("authority", PROVIDER_AUTHORITY)
                .appendQueryParameter("identifier", identifier)
                .build();
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(cursor.getColumnIndexOrThrow("result")) == 1;
            }
        } catch (RuntimeException e) {
            // an older WhatsApp without the check, or one that refuses: not known as added
        }
        return false;
    }
}
