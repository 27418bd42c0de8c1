package models;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One recovered chat: a row of the MsgLog table of DataDb (schema fixed by DataDb_Impl). The
 * notification listener keeps one row per chat name and package, holding the chat's latest message.
 */
@Entity(tableName = "MsgLog")
public class MessageItem {
    @PrimaryKey(autoGenerate = true)
    public int id;
    @ColumnInfo(name = "name")
    public String name = "";
    @ColumnInfo(name = "lastmsg")
    public String lastMessage = "";
    @ColumnInfo(name = "time")
    public long time;
    /** "com.whatsapp" or "com.whatsapp.w4b". */
    @ColumnInfo(name = "packagename")
    public String packageName = "";
    /** Path of the saved large icon of the chat's notification, or "" when it had none. */
    @ColumnInfo(name = "profilePic")
    public String profilePic = "";

    public MessageItem() {
    }

    public MessageItem(String name, String lastMessage, long time, String packageName, String profilePic) {
        this.name = name;
        this.lastMessage = lastMessage;
        this.time = time;
        this.packageName = packageName;
        this.profilePic = profilePic;
    }
}
