/*
 * Converts a list of ChatMessage objects to a JSON string and back with Gson, using two tokens
 * that hold the same ArrayList<ChatMessage> type. Unlike the CallUser and SenderUser converters,
 * neither direction passes null through: a null list fails at the parameter check, and a null
 * parse result fails after fromJson.
 */
package statussaver.deleted.messages.savevidieos.database.fakechatdb.converters;

import com.google.gson.Gson;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.entities.ChatMessage;

@Keep
public final class ConverterChatMessage implements Serializable {
    /**
     * Converts the ChatMessage list to a JSON string.
     */
    public final String fromChatMessageList(ArrayList<ChatMessage> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "chatMessageList");
        Gson gson = new Gson();
        Type type = new ChatMessageListTypeToken().getType();
        return gson.toJson(arrayList, type);
    }

    /**
     * Converts a JSON string back to the ChatMessage list.
     */
    public final ArrayList<ChatMessage> toChatMessageList(String str) {
        Gson gson = new Gson();
        Type type = new ChatMessageListTypeTokenAlt().getType();
        Object result = gson.fromJson(str, type);
        // If Gson returns null, this throws instead of handing null back, so callers get either a
        // list or an exception.
        Intrinsics.checkNotNullExpressionValue(result, "gson.fromJson<ArrayList<ChatMessage>>(chatMessageList, type)");
        return (ArrayList) result;
    }
}
