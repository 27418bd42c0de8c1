package statussaver.deleted.messages.savevidieos.database.fakechatdb.converters;

import typetoken.a_2;

import java.util.ArrayList;

import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.entities.ChatMessage;

/**
 * Type token for ArrayList<ChatMessage>, read through b by fromChatMessageList.
 */
public final class ChatMessageListTypeToken extends a_2<ArrayList<ChatMessage>> {
}
