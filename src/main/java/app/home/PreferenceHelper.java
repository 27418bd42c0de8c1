/*
 * Reads a string preference and turns it into a DocumentFile for the home activity.
 */
package app.home;

import android.content.SharedPreferences;

import androidx.documentfile.provider.DocumentFile;

import kotlin.jvm.internal.Intrinsics;

import app.ads2.KotlinUtilityKt;
import statussaver.deleted.messages.savevidieos.ui.dashboard.HomeActivity;

public final class PreferenceHelper {

    /**
     * The null check throws with the given message when the stored value and the default are both
     * null.
     */
    public static DocumentFile getString(SharedPreferences preferences, String key, String defaultValue, String message, HomeActivity activity) {
        String string = preferences.getString(key, defaultValue);
        Intrinsics.checkNotNullExpressionValue(string, message);
        return KotlinUtilityKt.getDocumentFile(activity, string);
    }
}
