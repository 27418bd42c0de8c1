/*
 * Thin layer between callers and FakeChatDataDao, which it obtains once from the manager's
 * database. Reads return the DAO's LiveData directly. Suspend-style methods pass the caller's
 * Continuation straight through, so suspension and resumption happen inside the DAO. The two
 * field-update methods turn the DAO's row count into Unit, and updateChatItemToDB runs its update
 * on the calling thread.
 */
package statussaver.deleted.messages.savevidieos.database.fakechatdb;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.CallsDetail;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.entities.ChatItem;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

@Keep
public final class FakeChatRepository {
    
    private final FakeChatDatabaseManager databaseManager;
    
    private final FakeChatDataDao dataDao;

    public FakeChatRepository(FakeChatDatabaseManager databaseManagerInstance) {
        Intrinsics.checkNotNullParameter(databaseManagerInstance, "databaseManagerInstance");
        this.databaseManager = databaseManagerInstance;
        // Fetched once here and reused by every method below.
        this.dataDao = databaseManagerInstance.getAppDatabase().taskDao();
    }

    public final LiveData<List<CallsDetail>> getCallsDetails() {
        return this.dataDao.getCallsDetails();
    }

    public final LiveData<List<ChatItem>> getChatItems() {
        return this.dataDao.getChatItems();
    }

    public final Object insetCallsDetailToDB(CallsDetail callsDetail, Continuation<? super Long> continuation) {
        return this.dataDao.insertCallsDetail(callsDetail, continuation);
    }

    public final Object insetChatItemToDB(ChatItem chatItem, Continuation<? super Long> continuation) {
        return this.dataDao.insertChatItem(chatItem, continuation);
    }

    public final Object updateCallsDetailUsers(String str, int i, Continuation<? super Unit> continuation) {
        Object objUpdateCallsDetailUsers = this.dataDao.updateCallsDetailUsers(str, i, (Continuation) continuation);
        // If the DAO suspended, the marker is passed back so the caller's coroutine waits for it.
        // Otherwise the returned count is discarded and Unit is returned instead.
        return objUpdateCallsDetailUsers == CoroutineSingletons.COROUTINE_SUSPENDED ? objUpdateCallsDetailUsers : Unit.INSTANCE;
    }

    public final Object updateChatItemMessages(String str, int i, Continuation<? super Unit> continuation) {
        Object objUpdateChatItemMessages = this.dataDao.updateChatItemMessages(str, i, (Continuation) continuation);
        return objUpdateChatItemMessages == CoroutineSingletons.COROUTINE_SUSPENDED ? objUpdateChatItemMessages : Unit.INSTANCE;
    }

    public final Object updateChatItemToDB(ChatItem chatItem, Continuation<? super Integer> continuation) {
        // Runs synchronously on the caller's thread and never suspends: the continuation goes
        // unused and the updated-row count is boxed as the result.
        int updateChatItem = this.dataDao.updateChatItem(chatItem);
        return new Integer(updateChatItem);
    }
}
