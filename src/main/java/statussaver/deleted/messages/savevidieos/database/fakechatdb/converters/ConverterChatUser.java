/*
 * Serializes a single SenderUser to JSON with Gson and reads it back; each direction returns null
 * for null input. Both methods take the target type from a TypeToken subclass for SenderUser and
 * assert it is non-null before use. The reading direction then casts Gson's result to SenderUser.
 */
package statussaver.deleted.messages.savevidieos.database.fakechatdb.converters;

import com.google.gson.Gson;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.entities.SenderUser;

@Keep
public final class ConverterChatUser implements Serializable {
    /**
     * Converts the SenderUser to a JSON string.
     */
    public final String fromChatUser(SenderUser chatUser) {
        if (chatUser == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new SenderUserTypeToken().getType();
        Intrinsics.checkNotNullExpressionValue(type, "object : TypeToken<SenderUser?>() {}.type");
        return gson.toJson(chatUser, type);
    }

    /**
     * Converts a JSON string back to a SenderUser.
     */
    public final SenderUser toChatUser(String str) {
        if (str == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new SenderUserTypeTokenAlt().getType();
        Intrinsics.checkNotNullExpressionValue(type, "object : TypeToken<SenderUser?>() {}.type");
        // The cast passes a null result through unchanged, so a parse that yields no object
        // returns null.
        return (SenderUser) gson.fromJson(str, type);
    }
}
