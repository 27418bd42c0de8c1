/*
 * A ViewModel shared by the fake-chat screens. It holds the currently selected chat item and call
 * user, which start empty. It exposes the chat and call lists stored by the fake-chat repository,
 * and forwards coroutine-style insert and update calls to that repository. Connectivity, the
 * back-press ad slot and the premium flag are read from the data repository.
 */
package statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.viewmodels;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.callbacks.FlagReader;

import java.util.List;

import statussaver.deleted.messages.savevidieos.database.fakechatdb.FakeChatRepository;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.CallsDetail;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.entities.CallUser;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.entities.ChatItem;
import statussaver.deleted.messages.savevidieos.utils.RemoteAdDetails;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.data.DataRepository;

@Keep
public final class FakeChatSharedViewModel extends ViewModel {

    /**
     * Set once in the constructor. The getters below return this repository's own LiveData fields,
     * so observers see values that other code posts to them.
     */
    private final DataRepository dataRepository;
    /**
     * Not final, so the setter can swap it. The list getters and the database methods read it at
     * call time, which means observers of an earlier getChatItems result stay on the old
     * repository's LiveData.
     */
    private FakeChatRepository fakeChatRepository;


    /**
     * Both selection holders are created in the constructor, so their getters return non-null
     * holders unless a setter passes null. A holder's value stays null until a screen sets it.
     */
    private MutableLiveData<ChatItem> selectedChatItem;
    private MutableLiveData<CallUser> selectedCallUser;

    public final DataRepository getDataRepository() {
        return dataRepository;
    }

    public final MutableLiveData<Boolean> getIsInternet() {
        return dataRepository.isInternet;
    }

    /**
     * The fake-chat back-press interstitial slot (remote setting filled into fcBackPressInterstitial).
     */
    public final MutableLiveData<RemoteAdDetails> getMainBackPressInterstialValue() {
        return dataRepository.fcBackPressInterstitial;
    }

    public final FakeChatRepository getFakeChatRepository() {
        return fakeChatRepository;
    }

    public final void setFakeChatRepository(FakeChatRepository fakeChatRepository) {
        this.fakeChatRepository = fakeChatRepository;
    }

    public final MutableLiveData<ChatItem> getSelectedChatItem() {
        return selectedChatItem;
    }

    /**
     * Replacing the holder leaves any observers attached to the previous one without further
     * updates.
     */
    public final void setSelectedChatItem(MutableLiveData<ChatItem> selectedChatItem) {
        this.selectedChatItem = selectedChatItem;
    }

    public final MutableLiveData<CallUser> getSelectedCallUser() {
        return selectedCallUser;
    }

    public final void setSelectedCallUser(MutableLiveData<CallUser> selectedCallUser) {
        this.selectedCallUser = selectedCallUser;
    }

    public final LiveData<List<ChatItem>> getChatItems() {
        return fakeChatRepository.getChatItems();
    }

    public final LiveData<List<CallsDetail>> getCallsDetails() {
        return fakeChatRepository.getCallsDetails();
    }

    /**
     * Passes the continuation through unchanged. The result is either the COROUTINE_SUSPENDED
     * marker or the repository's Long result.
     */
    public final Object insetChatItemToDB(ChatItem owner, Continuation<? super Long> continuation) {
        return this.getFakeChatRepository().insetChatItemToDB(owner, continuation);
    }

    public final Object updateChatItemMessages(String id, int value, Continuation<? super Unit> continuation) {
        Object result = this.getFakeChatRepository().updateChatItemMessages(id, value, continuation);
        // Kotlin suspend convention: the suspension marker must be returned as is so the caller
        // suspends. Otherwise the repository's completed value is discarded and Unit is returned.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public final Object updateChatItemToDB(ChatItem owner, Continuation<? super Integer> continuation) {
        return this.getFakeChatRepository().updateChatItemToDB(owner, continuation);
    }

    public final Object insetCallsDetailToDB(CallsDetail owner, Continuation<? super Long> continuation) {
        return this.getFakeChatRepository().insetCallsDetailToDB(owner, continuation);
    }

    public final Object updateCallsDetailUsers(String id, int value, Continuation<? super Unit> continuation) {
        Object result = this.getFakeChatRepository().updateCallsDetailUsers(id, value, continuation);
        // Same convention as updateChatItemMessages.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public final boolean getIsPremium() {
        // Read again on every call under the "purchased" key, with no caching here.
        return FlagReader.readFlag(this.dataRepository,  "purchased");
    }

    public FakeChatSharedViewModel(FakeChatRepository fakeChatRepository, DataRepository dataRepository) {
        super();
        this.fakeChatRepository = fakeChatRepository;
        this.dataRepository = dataRepository;
        this.selectedChatItem = new MutableLiveData<>();
        this.selectedCallUser = new MutableLiveData<>();
    }
}
