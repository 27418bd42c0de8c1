package app.fakechat.handlers

import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.NewChatActivity

suspend fun insertChatItem(instance: NewChatActivity) {
    // chatItem must be set before this runs, or the !! throws a NullPointerException.
    instance.getSharedViewModel().insetChatItemToDB(instance.chatItem!!)
}
