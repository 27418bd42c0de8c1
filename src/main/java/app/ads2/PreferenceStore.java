/*
 * Thin wrapper over the app's default SharedPreferences. Writes go through saveBoolean and
 * saveInt, which commit with apply. Reads return the stored value or the caller's default. The put
 * methods simply forward to the save methods, and the gallery account number lives under one fixed
 * key.
 */
package app.ads2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceStore {

    /**
     * Assigned once in the constructor from the context's default preferences; every read and
     * write in this class goes through it.
     */
    public SharedPreferences preferences;

    /** The same preferences, under the name several screens read them by. */
    public SharedPreferences sharedPreferences;

    public void saveBoolean(String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value even before the write reaches disk.
        preferences.edit().putBoolean(key, value).apply();
    }

    public void saveInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public PreferenceStore(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences = preferences;
    }

    public void putBoolean(String key, boolean value) {
        saveBoolean(key, value);
    }

    public void putInt(String key, int value) {
        saveInt(key, value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /** A stored string, or null when there is none. */
    public String getString(String key) {
        return preferences.getString(key, null);
    }

    /** The gallery's account: 0 WhatsApp, 1 WhatsApp Business. */
    public int getGalleryAccounts() {
        // Returns 0 when no account number has been stored yet, matching the setter's key.
        return preferences.getInt("gallery_accounts", 0);
    }

    public void setGalleryAccounts(int account) {
        saveInt("gallery_accounts", account);
    }
}
