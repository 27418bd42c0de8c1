/*
 * Makes the same update call as updateChatItem, sending the activity's chatItem to
 * updateChatItemToDB with this coroutine's continuation and ignoring the Int result. chatItem must
 * be non-null, or the !! throws.
 */
package app.fakechat.handlers

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.NewChatActivity

suspend fun updateChatItemNested(instance: NewChatActivity) {
    suspendCoroutineUninterceptedOrReturn<Int> { instance.getSharedViewModel().updateChatItemToDB(instance.chatItem!!, it) }
}

/** The launch block of [updateChatItemNested] (Java: `new UpdateChatItemNestedCoroutine(activity, null)`). */
class UpdateChatItemNestedCoroutine(instance: NewChatActivity, completion: Continuation<*>?) : LaunchBlock({ updateChatItemNested(instance) })
