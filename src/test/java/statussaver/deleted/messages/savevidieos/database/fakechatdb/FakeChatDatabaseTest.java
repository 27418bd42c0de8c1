/*
 * Exercises FakeChatDatabaseManager and FakeChatRepository on the "fakechatdb" Room file. The
 * tests cover a contact ChatItem whose messages are stored as Gson JSON, a CallsDetail row whose
 * call list is filled in later, and a version-2 file that is rebuilt at version 3. Repository
 * suspend functions run to completion through await, which uses runBlocking on the IO dispatcher.
 * LiveData reads go through first, which idles the main looper until a value arrives. Each test
 * sets manager, so close can shut the database that test opened.
 */
package statussaver.deleted.messages.savevidieos.database.fakechatdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.CallsDetail;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.entities.CallUser;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.entities.ChatItem;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.entities.ChatMessage;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.entities.SenderUser;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.enums.WACallStatus;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.enums.WACallType;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.enums.WAMessageStatus;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.enums.WAMessageType;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.enums.WAUserType;

/** The fake-chat Room database "fakechatdb" as the app builds it (manager, then repository). */
@RunWith(RobolectricTestRunner.class)
public class FakeChatDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Null until a test builds it, so close skips tests that never opened the database.
     */
    private FakeChatDatabaseManager manager;

    @After
    public void close() {
        if (manager != null) {
            manager.getAppDatabase().close();
        }
    }

    /** Runs one of the repository's suspend functions to its end, on the IO dispatcher as the app does. */
    private interface Call<T> {
        /**
         * A Kotlin suspend function seen from Java takes a Continuation as its last argument; run
         * passes on the one runBlocking supplies.
         */
        Object run(kotlin.coroutines.Continuation<? super T> continuation);
    }

    @SuppressWarnings("unchecked")
    private static <T> T await(Call<T> call) throws InterruptedException {
        // runBlocking blocks the test thread until the block finishes on the IO dispatcher and
        // returns its result. The unchecked cast hands that result back as T, for example the
        // boxed Long row id from insetChatItemToDB.
        return (T) BuildersKt.runBlocking(Dispatchers.getIO(), (scope, continuation) -> call.run((kotlin.coroutines.Continuation<? super T>) continuation));
    }

    /** The first value a Room LiveData delivers on the main looper. */
    private static <T> T first(LiveData<T> liveData) throws InterruptedException {
        List<T> values = new ArrayList<>();
        liveData.observeForever(values::add);
        // Waits up to 200 times at 10 ms, about 2 seconds, idling the main looper so Room's
        // delivery there can run.
        for (int i = 0; i < 200 && values.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no value from the database", !values.isEmpty());
        // Only the first emission counts; later ones are still added to the list but are ignored.
        return values.get(0);
    }

    @Test
    public void storesAFakeContactWithItsMessages() throws Exception {
        manager = new FakeChatDatabaseManager(context);
        FakeChatRepository repository = new FakeChatRepository(manager);

        // New contact (NewChatActivity): a ChatItem with its sender and no messages yet.
        ChatItem item = new ChatItem();
        // The photo file is never created; only its path is stored and compared later.
        File photo = new File(context.getFilesDir(), "dp.jpg");
        item.setSenderUser(new SenderUser(photo, "Ann", true, false));
        item.setChatCreatedTime("10:15 AM");
        // The insert returns the new row id, and a positive id means a row was written.
        long id = await(c -> repository.insetChatItemToDB(item, c));
        assertTrue(id > 0);

        // Conversation (WAConversationActivity): the whole message list is stored as JSON.
        ArrayList<ChatMessage> messages = new ArrayList<>();
        messages.add(new ChatMessage(WAUserType.SENDER, "hello", WAMessageType.TEXT, WAMessageStatus.SEEN, "01/02/2024", "10:16 AM", false, ""));
        messages.add(new ChatMessage(WAUserType.RECEIVER, "hi!", WAMessageType.TEXT, WAMessageStatus.SEEN, "01/02/2024", "10:17 AM", false, ""));
        // The message list is turned into one JSON string, and updateChatItemMessages stores it on
        // the row with that id.
        String json = new Gson().toJson(messages);
        await(c -> repository.updateChatItemMessages(json, (int) id, c));

        List<ChatItem> items = first(repository.getChatItems());
        assertEquals(1, items.size());
        ChatItem read = items.get(0);
        assertEquals((int) id, read.getChatItemId());
        assertEquals("Ann", read.getSenderUser().getUserName());
        // Compared by path, so the stored File has to read back with the same path string.
        assertEquals(photo.getPath(), read.getSenderUser().getUserImg().getPath());
        assertTrue(read.getSenderUser().isOnline());
        assertEquals("10:15 AM", read.getChatCreatedTime());
        assertEquals(2, read.getListOfMessage().size());
        assertEquals(WAUserType.RECEIVER, read.getListOfMessage().get(1).getMsgWAUserType());
        assertEquals("hi!", read.getListOfMessage().get(1).getMsgText());

        // Edit contact: the full-row update keeps the messages and changes the sender.
        read.getSenderUser().setUserName("Anna");
        // The update returns the number of rows changed, so 1 means the row matched by its id was
        // rewritten.
        assertEquals(1, (int) await(c -> repository.updateChatItemToDB(read, c)));
        ChatItem edited = first(repository.getChatItems()).get(0);
        assertEquals("Anna", edited.getSenderUser().getUserName());
        // The messages survive the full-row update because read still carries the list loaded from
        // the database.
        assertEquals(2, edited.getListOfMessage().size());
    }

    @Test
    public void storesACallEntry() throws Exception {
        manager = new FakeChatDatabaseManager(context);
        FakeChatRepository repository = new FakeChatRepository(manager);

        // Fake-chat home inserts one empty CallsDetail row; a new call entry is appended to it.
        long id = await(c -> repository.insetCallsDetailToDB(new CallsDetail(), c));
        CallsDetail row = first(repository.getCallsDetails()).get(0);
        assertNull(row.getListOfCalls());

        ArrayList<CallUser> calls = new ArrayList<>();
        calls.add(new CallUser(null, "Bob", WACallType.AUDIO, WACallStatus.MISSED, "May 02, 2024", ""));
        String json = new Gson().toJson(calls);
        // The calls are stored as a JSON string on the row with the id the insert returned, cast
        // to int.
        await(c -> repository.updateCallsDetailUsers(json, (int) id, c));

        List<CallsDetail> rows = first(repository.getCallsDetails());
        assertEquals(1, rows.size());
        // The stored JSON is expected to read back as CallUser objects, with the enum status and
        // the description intact.
        CallUser call = rows.get(0).getListOfCalls().get(0);
        assertEquals("Bob", call.getUserName());
        assertEquals(WACallStatus.MISSED, call.getCallStatus());
        assertEquals("May 02, 2024", call.getCallDescription());
    }

    @Test
    public void oldVersionsAreRebuiltAtVersion3() throws Exception {
        // A version-2 file of an earlier release: its tables are dropped and made anew.
        File path = context.getDatabasePath("fakechatdb");
        // openOrCreateDatabase does not create parent folders, and the databases folder may not
        // exist before Room has made a file.
        path.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
        // This version-2 table has no chatCreatedTime column, so the later query only succeeds if
        // the table was rebuilt.
        old.execSQL("CREATE TABLE ChatItem (chatItemId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, senderUser TEXT, listOfMessage TEXT NOT NULL)");
        old.setVersion(2);
        old.close();

        manager = new FakeChatDatabaseManager(context);
        assertEquals("fakechatdb", manager.getDATABASE_NAME());
        FakeChatRoomDbData db = manager.getAppDatabase();
        // Asking for the writable database opens the file, and that opening raises its version
        // from 2 to 3.
        assertEquals(3, db.getOpenHelper().getWritableDatabase().getVersion());
        // db.query throws if ChatItem lacks chatCreatedTime, so reaching assertNotNull shows the
        // table has the version-3 layout.
        try (Cursor cursor = db.query("select chatCreatedTime from ChatItem", null)) {
            assertNotNull(cursor);
        }
        FakeChatRepository repository = new FakeChatRepository(manager);
        // Empty because rebuilding drops the old table, so no rows carry over.
        assertTrue(first(repository.getChatItems()).isEmpty());
    }
}
