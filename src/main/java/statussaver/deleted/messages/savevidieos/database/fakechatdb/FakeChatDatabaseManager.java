/*
 * Builds one fake chat Room database per manager instance and exposes it for the repository to
 * fetch its DAO.
 */
package statussaver.deleted.messages.savevidieos.database.fakechatdb;

import android.content.Context;

import androidx.annotation.Keep;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class FakeChatDatabaseManager {
    
    private final FakeChatRoomDbData appDatabase;
    
    /**
     * Holds the same text as the file name passed to the builder; the constructor does not read
     * this field.
     */
    private final String DATABASE_NAME = "fakechatdb";

    public FakeChatDatabaseManager(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        RoomDatabase.Builder builder = Room.databaseBuilder(context, FakeChatRoomDbData.class, "fakechatdb");
        // An upgrade that starts from version 1 or 2 drops and recreates all tables instead of
        // needing a Migration, so any stored chats and calls are lost.
        builder.fallbackToDestructiveMigrationFrom(1, 2);
        builder.fallbackToDestructiveMigrationFrom(2, 3);
        this.appDatabase = (FakeChatRoomDbData) builder.build();
    }

    public final FakeChatRoomDbData getAppDatabase() {
        return this.appDatabase;
    }

    public final String getDATABASE_NAME() {
        return this.DATABASE_NAME;
    }
}
