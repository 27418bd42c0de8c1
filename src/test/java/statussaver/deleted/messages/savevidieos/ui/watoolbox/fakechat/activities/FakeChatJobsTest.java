/*
 * Robolectric tests drive the fake-chat screens (contact form, home tabs, conversation, call log
 * and fake call) through their views. They then check what reaches the shared view model's
 * LiveData. The tests set a selected chat or call user on that view model before building a
 * screen, so they rely on every screen getting the same Koin instance. Stored rows come from
 * background database work, so they are read back by polling with await. Several tests start by
 * creating a contact through the form with newContact.
 */
package statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.JvmClassMappingKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.KoinContextHandler;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.application.MyApplication;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.CallsDetail;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.entities.CallUser;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.entities.ChatItem;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.enums.WACallStatus;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.enums.WAUserType;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.viewmodels.FakeChatSharedViewModel;

/** The fake-chat jobs through the screens, as the app's Koin module joins them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class FakeChatJobsTest {

    /**
     * Looks the view model up in the running Koin context by its Kotlin class, with no qualifier
     * and no parameters.
     */
    private static FakeChatSharedViewModel viewModel() {
        return (FakeChatSharedViewModel) KoinContextHandler.INSTANCE.get()
                .get(JvmClassMappingKt.getKotlinClass(FakeChatSharedViewModel.class), null, null);
    }

    /** Lets the database's background work and the main looper run until the LiveData holds a value that passes. */
    private static <T> T await(LiveData<T> liveData, java.util.function.Predicate<T> ready) throws InterruptedException {
        // Every emitted value is kept, but only the latest is tested, so an early value that
        // passed and was then replaced does not count.
        List<T> values = new ArrayList<>();
        // observeForever needs no lifecycle owner, and LiveData hands it the current value at once
        // if one is already set.
        liveData.observeForever(values::add);
        // At most 300 rounds of about 10 ms, roughly three seconds, before the test fails.
        for (int i = 0; i < 300; i++) {
            // Idling the main looper delivers values that background threads posted to it; without
            // this the list would never grow.
            shadowOf(Looper.getMainLooper()).idle();
            if (!values.isEmpty() && ready.test(values.get(values.size() - 1))) {
                return values.get(values.size() - 1);
            }
            Thread.sleep(10);
        }
        // The message lists every value seen, so a failure shows what the database did hold.
        throw new AssertionError("the database never held the expected rows: " + values);
    }

    /** Lets background work and the main looper run until the condition holds. */
    private static void until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before the first sleep, so a condition that already holds costs
        // nothing; the bound is the same 300 rounds as await.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Turns a timeout into a test failure instead of a silent return.
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Advances the paused main looper's clock, running delayed posts due within that time; the
     * conversation loader and the call timer depend on this.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Creates a contact through the form (IsEdit false) with the online switch turned on, checks
     * the screen closes with the success toast, then waits for a stored chat with that name. If
     * several chats share the name, the first one is returned.
     */
    private static ChatItem newContact(String name) throws InterruptedException {
        NewChatActivity screen = Robolectric.buildActivity(NewChatActivity.class, new Intent().putExtra("IsEdit", false)).setup().get();
        ((EditText) screen.findViewById(R.id.etName)).setText(name);
        // One click turns the switch on; the next test expects the stored sender to be online.
        screen.findViewById(R.id.switchEnableOnline).performClick();
        screen.findViewById(R.id.btnDone).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(screen.getString(R.string.text_chat_success), ShadowToast.getTextOfLatestToast());
        List<ChatItem> items = await(viewModel().getChatItems(), list -> list.stream().anyMatch(c -> name.equals(c.getSenderUser().getUserName())));
        return items.stream().filter(c -> name.equals(c.getSenderUser().getUserName())).findFirst().get();
    }

    /**
     * One stored contact, then the home screen: three tabs, the contact row in Chats, the call log
     * row, and the Calls tab's own button.
     */
    @Test
    public void fakeChatHomeShowsItsTabsChatsAndStartsTheCallLog() throws Exception {
        newContact("Ann");
        FakeChatActivity home = Robolectric.buildActivity(FakeChatActivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.tabLayoutMain);
        // Only the first and last tab titles are checked; the middle tab's text is left open.
        assertEquals(3, tabs.getTabCount());
        assertEquals("Chats", tabs.getTabAt(0).getText().toString());
        assertEquals("Calls", tabs.getTabAt(2).getText().toString());
        // Opening the home screen shows a dialog straight away.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The Chats tab lists the stored contact.
        RecyclerView chats = home.findViewById(R.id.rvAllChats);
        // The adapter fills from the database asynchronously, so the count is awaited rather than
        // read at once.
        until(() -> chats.getAdapter().getItemCount() == 1);
        // A RecyclerView creates its view holders only during layout, so it is measured and laid
        // out at 1080 by 1920 first; otherwise position 0 would have no holder.
        chats.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        chats.layout(0, 0, 1080, 1920);
        View row = chats.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Ann", ((TextView) row.findViewById(R.id.tvChatUserName)).getText().toString());
        // A contact with no messages shows the no-chat text in place of a last message.
        assertEquals(home.getString(R.string.text_no_chat_msg), ((TextView) row.findViewById(R.id.tvChatUserMsg)).getText().toString());

        // The empty call log gets its one CallsDetail row.
        List<CallsDetail> rows = await(viewModel().getCallsDetails(), list -> !list.isEmpty());
        // Exactly one row, not one per contact or per open.
        assertEquals(1, rows.size());

        // The Calls tab swaps the chat buttons for the new-call button.
        tabs.getTabAt(2).select();
        // Selecting the third tab shows llLastTab and hides llTwoTabs.
        assertEquals(View.VISIBLE, home.findViewById(R.id.llLastTab).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.llTwoTabs).getVisibility());
        home.findViewById(R.id.fabWACall).performClick();
        // getNextStartedActivity returns the intent the new-call button started.
        assertEquals(NewCallActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A stored contact keeps its online flag and creation time, and editing renames it in place.
     */
    @Test
    public void newContactIsStoredAndCanBeEdited() throws Exception {
        ChatItem stored = newContact("Ann");
        assertTrue(stored.getSenderUser().isOnline());
        // The creation time is stored as a string and is filled in when the contact is saved.
        assertFalse(stored.getChatCreatedTime().isEmpty());

        // Edit (from the conversation header): the form is filled from the selected chat.
        viewModel().getSelectedChatItem().setValue(stored);
        // With IsEdit true, the form reads the selected chat instead of starting empty.
        NewChatActivity edit = Robolectric.buildActivity(NewChatActivity.class, new Intent().putExtra("IsEdit", true)).setup().get();
        EditText name = edit.findViewById(R.id.etName);
        assertEquals("Ann", name.getText().toString());
        edit.findViewById(R.id.rlEdit).performClick();
        name.setText("Anna");
        edit.findViewById(R.id.btnDone).performClick();
        assertTrue(edit.isFinishing());
        // The list must still hold exactly one chat, now named Anna, so the edit replaced the row
        // rather than adding a second.
        await(viewModel().getChatItems(), list -> list.size() == 1 && "Anna".equals(list.get(0).getSenderUser().getUserName()));
    }

    @Test
    public void contactsAndCallsWithoutANameAreRefused() throws Exception {
        // Built without the IsEdit extra.
        NewChatActivity chat = Robolectric.buildActivity(NewChatActivity.class).setup().get();
        chat.findViewById(R.id.btnDone).performClick();
        // The screen staying open with the enter-name toast shows the submit was refused.
        assertFalse(chat.isFinishing());
        assertEquals(chat.getString(R.string.text_enter_name), ShadowToast.getTextOfLatestToast());

        NewCallActivity call = Robolectric.buildActivity(NewCallActivity.class).setup().get();
        call.findViewById(R.id.btnDone).performClick();
        assertFalse(call.isFinishing());
        // Runs any pending main-thread work before the database is read, so a wrongly stored row
        // would show up.
        shadowOf(Looper.getMainLooper()).idle();
        // A predicate that is always true takes the first delivered value; an empty list means no
        // contact was saved.
        assertTrue(await(viewModel().getChatItems(), list -> true).isEmpty());
        for (CallsDetail row : await(viewModel().getCallsDetails(), list -> true)) {
            // A call-log row may hold a null or an empty list; both count as no stored call.
            assertTrue(row.getListOfCalls() == null || row.getListOfCalls().isEmpty());
        }
    }

    /**
     * Two messages typed in the conversation appear in its adapter and are stored on the chat with
     * the right sides.
     */
    @Test
    public void conversationMessagesAreShownAndStored() throws Exception {
        ChatItem stored = newContact("Ann");
        viewModel().getSelectedChatItem().setValue(stored);
        WAConversationActivity chat = Robolectric.buildActivity(WAConversationActivity.class).setup().get();
        // 700 ms lets the screen's delayed start-up work run, after which the loader is hidden.
        idleFor(700);
        assertEquals("Ann", ((TextView) chat.findViewById(R.id.tvChatUserName)).getText().toString());
        assertEquals(View.GONE, chat.findViewById(R.id.llLoader).getVisibility());

        ((EditText) chat.findViewById(R.id.etMsg)).setText("hello");
        // The send icon adds the text as the sender's message.
        chat.findViewById(R.id.ivChatUserSend).performClick();
        ((EditText) chat.findViewById(R.id.etMsg)).setText("hi!");
        // ivWAvn adds the typed text as the receiver's message, as checked below.
        chat.findViewById(R.id.ivWAvn).performClick();
        // A date separator first, then one message from each side.
        assertEquals(3, chat.chatAdapter.getItemCount());

        // Waits until the first chat holds three messages: the NONE separator, then "hello" from
        // SENDER and "hi!" from RECEIVER. index 0 is this contact because it is the only stored
        // chat.
        List<ChatItem> items = await(viewModel().getChatItems(), list -> list.get(0).getListOfMessage().size() == 3);
        assertEquals(WAUserType.NONE, items.get(0).getListOfMessage().get(0).getMsgWAUserType());
        assertEquals(WAUserType.SENDER, items.get(0).getListOfMessage().get(1).getMsgWAUserType());
        assertEquals("hi!", items.get(0).getListOfMessage().get(2).getMsgText());
        assertEquals(WAUserType.RECEIVER, items.get(0).getListOfMessage().get(2).getMsgWAUserType());
    }

    /**
     * A call added through the new-call form is stored first in the call log, with its fields, and
     * shows in the home Calls list.
     */
    @Test
    public void newCallEntryIsAppendedToTheCallLog() throws Exception {
        // The home screen is opened first so its Calls list is already observing when the call is
        // saved; the await makes sure the call-log row exists beforehand.
        FakeChatActivity home = Robolectric.buildActivity(FakeChatActivity.class).setup().get();
        await(viewModel().getCallsDetails(), list -> !list.isEmpty());

        NewCallActivity screen = Robolectric.buildActivity(NewCallActivity.class, new Intent().putExtra("IsEdit", false)).setup().get();
        // Runs the spinner's set-up work before a selection is made.
        shadowOf(Looper.getMainLooper()).idle();
        ((android.widget.Spinner) screen.findViewById(R.id.spinnerCallStatus)).setSelection(2);
        // Runs anything the selection posted, so the chosen status is in place before submitting.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.etName)).setText("Bob");
        screen.findViewById(R.id.btnDone).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(screen.getString(R.string.text_callsuccess), ShadowToast.getTextOfLatestToast());

        // Waits until the first row has a list of calls; the new entry is read at index 0.
        List<CallsDetail> rows = await(viewModel().getCallsDetails(), list -> list.get(0).getListOfCalls() != null);
        CallUser call = rows.get(0).getListOfCalls().get(0);
        assertEquals("Bob", call.getUserName());
        assertEquals(WACallStatus.OUTGOING, call.getCallStatus());
        // A call description is filled in even though the test never types one.
        assertNotNull(call.getCallDescription());
        // The Calls tab of the fake-chat home shows the new entry.
        until(() -> ((RecyclerView) home.findViewById(R.id.rvAllCalls)).getAdapter().getItemCount() == 1);
    }

    /**
     * The fake call screen shows "calling", switches to the connected layout after two seconds,
     * then counts up once a second.
     */
    @Test
    public void fakeCallConnectsAfterTwoSecondsAndCounts() {
        CallUser bob = new CallUser();
        bob.setUserName("Bob");
        // The call screen reads its caller from the selected call user, so that user is set before
        // the screen is built.
        viewModel().getSelectedCallUser().setValue(bob);
        ConnectCallActivity call = Robolectric.buildActivity(ConnectCallActivity.class).setup().get();
        assertEquals("Bob", ((TextView) call.findViewById(R.id.tvCallUserName)).getText().toString());
        assertEquals(call.getString(R.string.text_calling), ((TextView) call.findViewById(R.id.tvStatus)).getText().toString());

        // After 2000 ms of looper time the connected layout shows: the toolbar appears and the
        // round image is hidden.
        idleFor(2000);
        assertEquals(View.VISIBLE, call.findViewById(R.id.rlToolbar).getVisibility());
        assertEquals(View.GONE, call.findViewById(R.id.ivUserImageRound).getVisibility());
        // The timer counts one a second as mm:ss.
        String started = ((TextView) call.findViewById(R.id.tvStatus)).getText().toString().trim();
        // The exact starting second depends on when the timer began, so it is read here rather
        // than assumed.
        assertTrue(started, started.matches("00:0\\d"));
        idleFor(3500);
        // Takes the seconds after "00:" and adds the three seconds that pass in 3.5 s; for example
        // "00:01" gives 1 + 3 = 4, so "00:04" is expected.
        int seconds = Integer.parseInt(started.substring(3)) + 3;
        assertEquals(String.format("00:%02d", seconds), ((TextView) call.findViewById(R.id.tvStatus)).getText().toString().trim());

        // Decline closes the call screen.
        call.findViewById(R.id.ivDecline).performClick();
        assertTrue(call.isFinishing());
    }
}
