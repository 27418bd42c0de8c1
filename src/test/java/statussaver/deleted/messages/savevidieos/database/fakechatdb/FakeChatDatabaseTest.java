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
    private FakeChatDatabaseManager manager;

    @After
    public void close() {
        if (manager != null) {
            manager.getAppDatabase().close();
        }
    }

    /** Runs one of the repository's suspend functions to its end, on the IO dispatcher as the app does. */
    private interface Call<T> {
        Object run(kotlin.coroutines.Continuation<? super T> continuation);
    }

    @SuppressWarnings("unchecked")
    private static <T> T await(Call<T> call) throws InterruptedException {
        return (T) BuildersKt.runBlocking(Dispatchers.getIO(), (scope, continuation) -> call.run((kotlin.coroutines.Continuation<? super T>) continuation));
    }

    /** The first value a Room LiveData delivers on the main looper. */
    private static <T> T first(LiveData<T> liveData) throws InterruptedException {
        List<T> values = new ArrayList<>();
        liveData.observeForever(values::add);
        for (int i = 0; i < 200 && values.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no value from the database", !values.isEmpty());
        return values.get(0);
    }

    @Test
    public void oldVersionsAreRebuiltAtVersion3() throws Exception {
        // A version-2 file of an earlier release: its tables are dropped and made anew.
        File path = context.getDatabasePath("fakechatdb");
        path.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
        old.execSQL("CREATE TABLE ChatItem (chatItemId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, senderUser TEXT, listOfMessage TEXT NOT NULL)");
        old.setVersion(2);
        old.close();

        manager = new FakeChatDatabaseManager(context);
        assertEquals("fakechatdb", manager.getDATABASE_NAME());
        FakeChatRoomDbData db = manager.getAppDatabase();
        assertEquals(3, db.getOpenHelper().getWritableDatabase().getVersion());
        try (Cursor cursor = db.query("select chatCreatedTime from ChatItem", null)) {
            assertNotNull(cursor);
        }
        FakeChatRepository repository = new FakeChatRepository(manager);
        assertTrue(first(repository.getChatItems()).isEmpty());
    }
}
