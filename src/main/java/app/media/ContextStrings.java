/*
 * Looks up a string resource through the service's application context, failing at once on a null
 * context and using the caller's tag as the message for the returned string's null check.
 */
package app.media;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import statussaver.deleted.messages.savevidieos.services.NotificationListener;

public final class ContextStrings {
    public static String getStringResource(NotificationListener service, int resource, String logTag) {
        Context context = service.getAppContext();
        Intrinsics.checkNotNull(context);
        String str = context.getString(resource);
        Intrinsics.checkExpressionValueIsNotNull(str, logTag);
        return str;
    }
}
