/*
 * Data access contract for the fake chat database: LiveData queries for chat items and call
 * details, inserts, and partial updates. Each method taking a Continuation is a Kotlin suspend
 * function and returns either its result or COROUTINE_SUSPENDED. updateChatItem is an ordinary
 * blocking call that returns a count.
 */
package statussaver.deleted.messages.savevidieos.database.fakechatdb;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;

import java.util.List;

import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.CallsDetail;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.entities.ChatItem;

import kotlin.coroutines.Continuation;

@Keep
public interface FakeChatDataDao {
    LiveData<List<CallsDetail>> getCallsDetails();

    LiveData<List<ChatItem>> getChatItems();

    Object insertCallsDetail(CallsDetail callsDetail, Continuation<? super Long> continuation);

    Object insertChatItem(ChatItem chatItem, Continuation<? super Long> continuation);

    Object updateCallsDetailUsers(String str, int i, Continuation<? super Integer> continuation);

    int updateChatItem(ChatItem chatItem);

    Object updateChatItemMessages(String str, int i, Continuation<? super Integer> continuation);
}
