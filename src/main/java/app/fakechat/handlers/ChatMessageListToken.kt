/*
 * Captures the generic type ArrayList<ChatMessage> as a Gson TypeToken.
 */
package app.fakechat.handlers

import com.google.gson.reflect.TypeToken
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.entities.ChatMessage

class ChatMessageListToken : TypeToken<ArrayList<ChatMessage>>()
