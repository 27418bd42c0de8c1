package app.fakechat.handlers

import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.NewChatActivity

suspend fun updateChatItemNested(instance: NewChatActivity) {
    // This makes the same update call as updateChatItem, and chatItem must be non-null here too.
    instance.getSharedViewModel().updateChatItemToDB(instance.chatItem!!)
}
