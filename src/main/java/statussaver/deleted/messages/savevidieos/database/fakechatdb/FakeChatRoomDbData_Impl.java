/*
 * Concrete Room database behind FakeChatDatabaseManager, holding the ChatItem and CallsDetail
 * tables at schema version 3. createOpenHelper hands a RoomOpenHelper delegate to the configured
 * SQLite helper factory. That delegate creates the tables in a new file, drops and rebuilds them
 * on a destructive fallback and checks their layout against the expected columns. In onOpen it
 * stores the connection and starts change tracking. taskDao returns one lazily built
 * FakeChatDataDaoImpl, and clearAllTables empties both tables in one transaction.
 */
package statussaver.deleted.messages.savevidieos.database.fakechatdb;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import app.chatdb.FakeChatDataDaoImpl;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class FakeChatRoomDbData_Impl extends FakeChatRoomDbData {
    /**
     * Volatile so the unlocked read in taskDao never sees a partly built DAO published by another
     * thread.
     */
    public volatile FakeChatDataDao dao;

    @Override // room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // The empty maps mean no shadow tables or views; change notifications cover only ChatItem
        // and CallsDetail.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "ChatItem", "CallsDetail");
    }

    @Override // room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Schema version 3 is the target that the manager's destructive fallback from versions 1
        // and 2 upgrades to. The first string after the delegate is the identity hash written into
        // room_master_table below.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Called on a destructive fallback so that createAllTables can recreate both
                // tables empty.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `ChatItem`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `CallsDetail`");
                List<Callback> list = FakeChatRoomDbData_Impl.this.mCallbacks;
                if (list != null) {
                    
                    for (Callback callback : list) {
                        Objects.requireNonNull(callback);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                List<Callback> list = FakeChatRoomDbData_Impl.this.mCallbacks;
                if (list != null) {
                    
                    for (Callback callback : list) {
                        Objects.requireNonNull(callback);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                FakeChatRoomDbData_Impl fakeChatRoomDbData_Impl = FakeChatRoomDbData_Impl.this;
                // Stores the connection on the database and sets up change tracking before
                // registered callbacks see it.
                fakeChatRoomDbData_Impl.mDatabase = supportSQLiteDatabase;
                fakeChatRoomDbData_Impl.internalInitInvalidationTracker(supportSQLiteDatabase);
                List<Callback> list = FakeChatRoomDbData_Impl.this.mCallbacks;
                if (list != null) {
                    
                    for (Callback callback : list) {
                        callback.onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // senderUser may be null, while listOfMessage may not; chatCreatedTime gets 'N/A'
                // whenever an insert leaves it out. CallsDetail allows null listOfCalls.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ChatItem` (`chatItemId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `senderUser` TEXT, `listOfMessage` TEXT NOT NULL, `chatCreatedTime` TEXT NOT NULL DEFAULT 'N/A')");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `CallsDetail` (`callsDetailId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `listOfCalls` TEXT)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The single row with id 42 keeps the identity hash that Room checks against the
                // one passed to RoomOpenHelper on every open.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b21f6b13a422e256ffe880b1f9802d5a')");
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Drops any FTS sync triggers after a migration; neither table here is an FTS
                // table.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                HashMap hashMap = new HashMap(4);
                hashMap.put("chatItemId", new TableInfo.Column("chatItemId", "INTEGER", true, 1, null, 1));
                // The not-null flag is false to match the nullable senderUser column, so the
                // comparison with the real table passes.
                hashMap.put("senderUser", new TableInfo.Column("senderUser", "TEXT", false, 0, null, 1));
                hashMap.put("listOfMessage", new TableInfo.Column("listOfMessage", "TEXT", true, 0, null, 1));
                // The default is given with its quotes, as 'N/A', matching the DEFAULT clause;
                // without the quotes the comparison with the stored layout would fail.
                hashMap.put("chatCreatedTime", new TableInfo.Column("chatCreatedTime", "TEXT", true, 0, "'N/A'", 1));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo tableInfo = new TableInfo("ChatItem", hashMap, hashSet, hashSet2);
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "ChatItem");
                // A mismatch returns here with both layouts in the message, so CallsDetail is only
                // checked once ChatItem passes.
                if (!tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(false, "ChatItem(statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.entities.ChatItem).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
                HashMap hashMap2 = new HashMap(2);
                hashMap2.put("callsDetailId", new TableInfo.Column("callsDetailId", "INTEGER", true, 1, null, 1));
                // listOfCalls is the only data column and is nullable, matching its CREATE
                // statement.
                hashMap2.put("listOfCalls", new TableInfo.Column("listOfCalls", "TEXT", false, 0, null, 1));
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(0);
                TableInfo tableInfo2 = new TableInfo("CallsDetail", hashMap2, hashSet3, hashSet4);
                TableInfo read2 = TableInfo.read(supportSQLiteDatabase, "CallsDetail");
                if (!tableInfo2.equals(read2)) {
                    return new RoomOpenHelper.ValidationResult(false, "CallsDetail(statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.CallsDetail).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
                }
                // Both tables match, so the open goes ahead.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "b21f6b13a422e256ffe880b1f9802d5a", "dd6e1f60e251dc361dfb2b71a302f33e");
        Context context = databaseConfiguration.context;
        String name = databaseConfiguration.name;
        // A missing context stops helper creation with IllegalArgumentException.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(roomOpenHelper).build();
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    @Override // room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // FakeChatDataDao needs no type converters, so its list is empty.
        hashMap.put(FakeChatDataDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override // room.RoomDatabase
    public void clearAllTables() {
        // Refuses to run on the main thread, because the deletes and the VACUUM that follows
        // block.
        super.assertNotMainThread();
        SupportSQLiteDatabase supportSQLiteDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // One transaction covers both deletes, so a failure leaves both tables as they were.
            super.beginTransaction();
            supportSQLiteDatabase.execSQL("DELETE FROM `ChatItem`");
            supportSQLiteDatabase.execSQL("DELETE FROM `CallsDetail`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Checkpoints the WAL first, then runs VACUUM only when no outer transaction is open,
            // since SQLite cannot vacuum inside a transaction.
            supportSQLiteDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!supportSQLiteDatabase.inTransaction()) {
                supportSQLiteDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // statussaver.deleted.messages.savevidieos.database.fakechatdb.FakeChatRoomDbData
    public FakeChatDataDao taskDao() {
        FakeChatDataDao fakeChatDataDao;
        // Double-checked locking: the lock is taken only while the field is null, so each database
        // instance creates at most one FakeChatDataDaoImpl.
        if (this.dao != null) {
            return this.dao;
        }
        synchronized (this) {
            if (this.dao == null) {
                this.dao = new FakeChatDataDaoImpl(this);
            }
            fakeChatDataDao = this.dao;
        }
        return fakeChatDataDao;
    }
}
