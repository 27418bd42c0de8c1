/*
 * Builds the app's Room DataDb over the file "messagerecoveryapp.db" with its main-thread setting
 * and both migrations. One test checks a round trip of chats and messages through MessageDao; the
 * other upgrades a hand-made version-1 file. LiveData queries are read through await, which keeps
 * an observer attached and idles the main looper until a value arrives. close shuts whatever
 * database open built.
 */
package statussaver.deleted.messages.savevidieos.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.room.Room;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.messages.AppMigrations;
import app.messages.MessageDao;
import database.MessageEntity;
import models.MessageItem;

@RunWith(RobolectricTestRunner.class)
public class DataDbTest {
    /**
     * Shared by both tests, so the file the migration test writes is the one Room opens.
     */
    private static final String NAME = "messagerecoveryapp.db";
    private DataDb db;

    /** As the app builds it (app.di2.DataDbDef). */
    private DataDb open(Context context) {
        // allowMainThreadQueries lets the DAO inserts run on the test thread. Both migrations are
        // listed so that a version-1 file can step through 2 up to 3.
        db = Room.databaseBuilder(context, DataDb.class, NAME)
                .allowMainThreadQueries()
                .addMigrations(AppMigrations.MIGRATION_1_2, AppMigrations.MIGRATION_2_3)
                .build();
        return db;
    }

    @After
    public void close() {
        if (db != null) db.close();
    }

    /**
     * observeForever makes the LiveData active, which starts Room's query. The loop polls up to
     * 500 times at 10 ms, about 5 seconds. If no value arrives it returns null, and the observer
     * is removed either way.
     */
    public static <T> T await(LiveData<T> live) throws InterruptedException {
        Observer<T> observer = value -> { };
        live.observeForever(observer);
        try {
            for (int i = 0; i < 500 && live.getValue() == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return live.getValue();
        } finally {
            live.removeObserver(observer);
        }
    }

    @Test
    public void storesAndReadsBackACapturedMessageWithItsChat() throws Exception {
        MessageDao dao = open(RuntimeEnvironment.getApplication()).getDao();
        dao.insertChat(new MessageItem("Ann", "see you", 2000L, "com.whatsapp", ""));
        dao.insertMessage(new MessageEntity("Ann", "hello", 1000L, "com.whatsapp"));
        // The returned row id is narrowed to int for markDeleted.
        long id = dao.insertMessage(new MessageEntity("Ann", "see you", 2000L, "com.whatsapp"));
        // Same name but another package, so neither the chat list nor the message list below
        // should include it.
        dao.insertMessage(new MessageEntity("Ann", "other account", 3000L, "com.whatsapp.w4b"));
        dao.markDeleted((int) id, true);

        // Only the chat inserted through insertChat is expected for com.whatsapp; inserting
        // messages must not create more chats.
        List<MessageItem> chats = await(dao.getChats("com.whatsapp"));
        assertEquals(1, chats.size());
        assertEquals("Ann", chats.get(0).name);
        assertEquals("see you", chats.get(0).lastMessage);

        List<MessageEntity> messages = await(dao.getChatMessage("Ann", "com.whatsapp"));
        // Two messages are expected in time order, hello at 1000 before "see you" at 2000; only
        // the second is flagged deleted.
        assertEquals(2, messages.size());
        assertEquals("hello", messages.get(0).text);
        assertEquals(false, messages.get(0).deleted);
        assertEquals("see you", messages.get(1).text);
        assertTrue(messages.get(1).deleted);
    }

    @Test
    public void migratesAnOlderFileKeepingItsRows() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(NAME), null);
        // The version-1 table has only name, msg and time, with no package column.
        old.execSQL("CREATE TABLE `Messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `msg` TEXT NOT NULL, `time` INTEGER NOT NULL)");
        old.execSQL("INSERT INTO Messages (name, msg, time) VALUES (?, ?, ?)", new Object[]{"Bob", "old text", 5L});
        // Version 1 is what makes Room run MIGRATION_1_2 and then MIGRATION_2_3 when it opens the
        // file.
        old.setVersion(1);
        old.close();

        MessageDao dao = open(context).getDao();
        // The test expects the migrated row to match an empty package name.
        List<MessageEntity> messages = await(dao.getChatMessage("Bob", ""));
        assertEquals(1, messages.size());
        assertEquals("old text", messages.get(0).text);
        assertEquals(3, db.getOpenHelper().getReadableDatabase().getVersion());
    }
}
