package app.home;

import android.content.SharedPreferences;

import app.ads2.KotlinUtilityKt;
import statussaver.deleted.messages.savevidieos.ui.dashboard.HomeActivity;

public final class PreferenceHelper {

    /**
     * Reads key, falling back to defaultValue, and resolves the string to a document file for
     * activity. message is the label used when the read value is checked.
     */
    public static t0.a_2 readPreference(SharedPreferences preferences, String key, String defaultValue, String message, HomeActivity activity) {
        String string = preferences.getString(key, defaultValue);
        m8.a_2.f(string, message);
        return KotlinUtilityKt.getDocumentFile(activity, string);
    }
}
