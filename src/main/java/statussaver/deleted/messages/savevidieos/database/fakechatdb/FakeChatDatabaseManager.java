package statussaver.deleted.messages.savevidieos.database.fakechatdb;

import android.content.Context;

import androidx.annotation.Keep;

import room.Room;
import room.RoomDatabase;

import kotlininternal.Intrinsics;

@Keep
public final class FakeChatDatabaseManager {
    
    private final FakeChatRoomDbData appDatabase;
    
    private final String DATABASE_NAME = "fakechatdb";

    public FakeChatDatabaseManager(Context context) {
        Intrinsics.g(context, "context");
        // The file name is repeated in DATABASE_NAME; keep both strings equal.
        RoomDatabase.Builder builder = Room.databaseBuilder(context, FakeChatRoomDbData.class, "fakechatdb");
        builder.c(1, 2);
        builder.c(2, 3);
        // Each manager builds its own database instance, so two managers open the same file
        // separately.
        this.appDatabase = (FakeChatRoomDbData) builder.build();
    }

    public final FakeChatRoomDbData getAppDatabase() {
        return this.appDatabase;
    }

    public final String getDATABASE_NAME() {
        return this.DATABASE_NAME;
    }
}
