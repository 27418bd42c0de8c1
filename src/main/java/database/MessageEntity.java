package database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One captured message: a row of the Messages table of DataDb (schema fixed by DataDb_Impl).
 * {@code deleted} is set when WhatsApp withdrew the message; {@code notified} once the user was told.
 */
@Entity(tableName = "Messages")
public class MessageEntity {
    @PrimaryKey(autoGenerate = true)
    public int id;
    @ColumnInfo(name = "name")
    public String name = "";
    @ColumnInfo(name = "msg")
    public String text = "";
    @ColumnInfo(name = "time")
    public long timestamp;
    @ColumnInfo(name = "packagename")
    public String packageName = "";
    @ColumnInfo(name = "isDeleted")
    public boolean deleted;
    @ColumnInfo(name = "isNotified")
    public boolean notified;

    public MessageEntity() {
    }

    public MessageEntity(String name, String text, long timestamp, String packageName) {
        this.name = name;
        this.text = text;
        this.timestamp = timestamp;
        this.packageName = packageName;
    }
}
