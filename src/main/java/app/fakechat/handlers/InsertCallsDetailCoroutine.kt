package app.fakechat.handlers

import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.CallsDetail
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.FakeChatActivity

/**
 * Stores a new, default-valued CallsDetail through the shared view model.
 */
suspend fun insertCallsDetail(instance: FakeChatActivity) {
    val callsDetail = CallsDetail()
    instance.getSharedViewModel().insetCallsDetailToDB(callsDetail)
}
