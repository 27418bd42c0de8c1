/*
 * Room database declaration for fake chats; taskDao yields the DAO for the ChatItem and
 * CallsDetail tables.
 */
package statussaver.deleted.messages.savevidieos.database.fakechatdb;

import androidx.annotation.Keep;

import androidx.room.RoomDatabase;

@Keep
public abstract class FakeChatRoomDbData extends RoomDatabase {
    public abstract FakeChatDataDao taskDao();
}
