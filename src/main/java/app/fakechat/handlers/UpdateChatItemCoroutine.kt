/*
 * Writes the activity's edited chatItem back through the shared view model's update call, passing
 * this coroutine's continuation. The Int result is ignored, and a null chatItem throws at the !!.
 */
package app.fakechat.handlers

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.NewChatActivity

suspend fun updateChatItem(instance: NewChatActivity) {
    suspendCoroutineUninterceptedOrReturn<Int> { instance.getSharedViewModel().updateChatItemToDB(instance.chatItem!!, it) }
}

/** The launch block of [updateChatItem] (Java: `new UpdateChatItemCoroutine(activity, null)`). */
class UpdateChatItemCoroutine(instance: NewChatActivity, completion: Continuation<*>?) : LaunchBlock({ updateChatItem(instance) })
