package app.ads2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceStore {

    public SharedPreferences preferences;

    public void saveBoolean(String key, boolean value) {
        // apply writes to disk asynchronously, while reads see the new value in memory at once.
        preferences.edit().putBoolean(key, value).apply();
    }

    public void saveInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public PreferenceStore(Context context) {
        // Uses the app's default preferences file, shared with every other default-preferences
        // user.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }
}
