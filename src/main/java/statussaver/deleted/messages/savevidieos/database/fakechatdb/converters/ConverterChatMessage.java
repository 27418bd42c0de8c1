package statussaver.deleted.messages.savevidieos.database.fakechatdb.converters;

import aa.j_2;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

import m8.a_2;

import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.entities.ChatMessage;

@Keep
public final class ConverterChatMessage implements Serializable {
    /**
     * Converts the ChatMessage list to a JSON string.
     */
    public final String fromChatMessageList(ArrayList<ChatMessage> arrayList) {
        // There is no null shortcut here, unlike the call-user and sender converters; the list
        // goes to a_2.g first.
        a_2.g(arrayList, "chatMessageList");
        j_2 gson = new j_2();
        Type type = new ChatMessageListTypeToken().b;
        return gson.f(arrayList, type);
    }

    /**
     * Converts a JSON string back to the ChatMessage list.
     */
    public final ArrayList<ChatMessage> toChatMessageList(String str) {
        // str is not checked for null before parsing; the result of b goes through a_2.f before
        // the unchecked cast.
        j_2 gson = new j_2();
        Type type = new ChatMessageListTypeTokenAlt().b;
        Object result = gson.b(str, type);
        a_2.f(result, "gson.fromJson<ArrayList<ChatMessage>>(chatMessageList, type)");
        return (ArrayList) result;
    }
}
