package app.fakechat.handlers

import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.NewChatActivity

suspend fun updateChatItem(instance: NewChatActivity) {
    // chatItem must be non-null when this runs; it is passed to the update call unchanged.
    instance.getSharedViewModel().updateChatItemToDB(instance.chatItem!!)
}
