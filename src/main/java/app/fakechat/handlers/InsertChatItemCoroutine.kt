/*
 * Inserts the activity's chatItem through the shared view model and passes it this coroutine's
 * continuation. chatItem must be non-null when the coroutine runs, otherwise the !! throws.
 */
package app.fakechat.handlers

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.NewChatActivity

suspend fun insertChatItem(instance: NewChatActivity) {
    suspendCoroutineUninterceptedOrReturn<Long> { instance.getSharedViewModel().insetChatItemToDB(instance.chatItem!!, it) }
}

/** The launch block of [insertChatItem] (Java: `new InsertChatItemCoroutine(activity, null)`). */
class InsertChatItemCoroutine(instance: NewChatActivity, completion: Continuation<*>?) : LaunchBlock({ insertChatItem(instance) })
