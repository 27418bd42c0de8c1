/*
 * Gson type token for the same ArrayList<ChatMessage> type, used when reading message lists back
 * from JSON.
 */
package statussaver.deleted.messages.savevidieos.database.fakechatdb.converters;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.entities.ChatMessage;

public final class ChatMessageListTypeTokenAlt extends TypeToken<ArrayList<ChatMessage>> {
}
