package statussaver.deleted.messages.savevidieos.database.fakechatdb.converters;

import aa.j_2;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.lang.reflect.Type;

import m8.a_2;

import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.entities.SenderUser;

/**
 * Null passes through both ways, so a missing sender stays null after a round trip.
 */
@Keep
public final class ConverterChatUser implements Serializable {
    /**
     * Converts the SenderUser to a JSON string.
     */
    public final String fromChatUser(SenderUser chatUser) {
        if (chatUser == null) {
            return null;
        }
        j_2 gson = new j_2();
        // Writing uses SenderUserTypeToken, while reading uses SenderUserTypeTokenAlt.
        Type type = new SenderUserTypeToken().b;
        a_2.f(type, "object : TypeToken<SenderUser?>() {}.type");
        return gson.f(chatUser, type);
    }

    /**
     * Converts a JSON string back to a SenderUser.
     */
    public final SenderUser toChatUser(String str) {
        if (str == null) {
            return null;
        }
        j_2 gson = new j_2();
        // Both tokens name SenderUser, so the written and read types match.
        Type type = new SenderUserTypeTokenAlt().b;
        a_2.f(type, "object : TypeToken<SenderUser?>() {}.type");
        return (SenderUser) gson.b(str, type);
    }
}
