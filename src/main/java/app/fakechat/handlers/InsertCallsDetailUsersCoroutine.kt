/*
 * Saves the activity's call list as JSON onto its stored calls detail, serialized with the
 * ChatMessageListToken type. callsDetail must be non-null when this runs, or the !! throws.
 */
package app.fakechat.handlers

import com.google.gson.Gson
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.NewCallActivity

suspend fun insertCallsDetailUsers(instance: NewCallActivity) {
    val typeToken = ChatMessageListToken().type
    val chatItemsString = Gson().toJson(instance.callsDetail!!.listOfCalls, typeToken)
    suspendCoroutineUninterceptedOrReturn<Unit> { instance.viewModel.updateCallsDetailUsers(chatItemsString, instance.callsDetail!!.callsDetailId, it) }
}
