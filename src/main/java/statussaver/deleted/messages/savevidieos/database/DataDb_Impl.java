/*
 * Concrete Room database holding the MsgLog and Messages tables at schema version 3.
 * createOpenHelper hands a RoomOpenHelper delegate to the configured SQLite helper factory. That
 * delegate creates the tables in a new file, drops them on a destructive fallback and checks their
 * layout against the expected columns. In onOpen it records the connection and starts change
 * tracking. getDao hands out one shared MessageDaoImpl built lazily against this instance, and
 * clearAllTables empties both tables in a single transaction.
 */
package statussaver.deleted.messages.savevidieos.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import app.messages.MessageDao;
import app.messages.MessageDaoImpl;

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

public final class DataDb_Impl extends DataDb {
    /**
     * Volatile so that the unlocked null check in getDao never sees a half-built DAO written by
     * another thread.
     */
    public volatile MessageDao dao;

    @Override // room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean there are no shadow tables and no views, so only MsgLog and
        // Messages are watched for changes.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "MsgLog", "Messages");
    }

    @Override // room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The 3 is the schema version Room compares with the version stored in the file to choose
        // between create, open and migrate. The first string after the delegate is the identity
        // hash and matches the one written into room_master_table below.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Runs when Room falls back to a destructive migration; both tables are dropped so
                // that createAllTables can rebuild them from scratch.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `MsgLog`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `Messages`");
                List<Callback> list = DataDb_Impl.this.mCallbacks;
                if (list != null) {
                    
                    for (Callback callback : list) {
                        Objects.requireNonNull(callback);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                List<Callback> list = DataDb_Impl.this.mCallbacks;
                if (list != null) {
                    
                    for (Callback callback : list) {
                        Objects.requireNonNull(callback);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                DataDb_Impl dataDb_Impl = DataDb_Impl.this;
                // Stores the open connection on the database and sets up change tracking on it
                // before any registered callback is handed the database.
                dataDb_Impl.mDatabase = supportSQLiteDatabase;
                dataDb_Impl.internalInitInvalidationTracker(supportSQLiteDatabase);
                List<Callback> list = DataDb_Impl.this.mCallbacks;
                if (list != null) {
                    
                    for (Callback callback : list) {
                        callback.onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Every column is NOT NULL and each id is an autoincrementing integer key, so an
                // insert that leaves any other column null fails the constraint.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `MsgLog` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `lastmsg` TEXT NOT NULL, `time` INTEGER NOT NULL, `packagename` TEXT NOT NULL, `profilePic` TEXT NOT NULL)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `msg` TEXT NOT NULL, `time` INTEGER NOT NULL, `packagename` TEXT NOT NULL, `isDeleted` INTEGER NOT NULL, `isNotified` INTEGER NOT NULL)");
                // room_master_table keeps a single row, id 42, holding the identity hash; Room
                // compares it with the hash given to RoomOpenHelper to detect a schema that
                // changed without a version bump.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dd65cbdd45fc852c66288d8ffa533ac9')");
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Drops any FTS sync triggers after a migration; the SQL here creates no FTS
                // tables.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Expected MsgLog columns. Each Column takes the name, SQL type, not-null flag,
                // primary-key position (1 only for id, 0 for the rest), default value (none here)
                // and created-from marker.
                HashMap hashMap = new HashMap(6);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                hashMap.put("lastmsg", new TableInfo.Column("lastmsg", "TEXT", true, 0, null, 1));
                hashMap.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                hashMap.put("packagename", new TableInfo.Column("packagename", "TEXT", true, 0, null, 1));
                hashMap.put("profilePic", new TableInfo.Column("profilePic", "TEXT", true, 0, null, 1));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo tableInfo = new TableInfo("MsgLog", hashMap, hashSet, hashSet2);
                // TableInfo.read takes the real columns, foreign keys and indices from the open
                // file. The expected foreign-key and index sets are empty, so any difference fails
                // the comparison, such as a missing column or one that allows null.
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "MsgLog");
                // A mismatch returns at once, so a broken MsgLog is reported before Messages is
                // examined; the message shows the expected and found layouts side by side.
                if (!tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(false, "MsgLog(statussaver.deleted.messages.savevidieos.database.datamodels.MsgLog).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
                // Same check for the seven Messages columns; isDeleted and isNotified are stored
                // as INTEGER and must be NOT NULL.
                HashMap hashMap2 = new HashMap(7);
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap2.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                hashMap2.put("msg", new TableInfo.Column("msg", "TEXT", true, 0, null, 1));
                hashMap2.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                hashMap2.put("packagename", new TableInfo.Column("packagename", "TEXT", true, 0, null, 1));
                hashMap2.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, 1));
                hashMap2.put("isNotified", new TableInfo.Column("isNotified", "INTEGER", true, 0, null, 1));
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(0);
                TableInfo tableInfo2 = new TableInfo("Messages", hashMap2, hashSet3, hashSet4);
                TableInfo read2 = TableInfo.read(supportSQLiteDatabase, "Messages");
                if (!tableInfo2.equals(read2)) {
                    return new RoomOpenHelper.ValidationResult(false, "Messages(statussaver.deleted.messages.savevidieos.database.datamodels.Messages).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
                }
                // Both tables match, so the open goes ahead.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "dd65cbdd45fc852c66288d8ffa533ac9", "7bf3e489858e80adf0aa4c73f01d33d0");
        Context context = databaseConfiguration.context;
        String name = databaseConfiguration.name;
        // A null context throws IllegalArgumentException before any helper is built; the name is
        // passed through as given.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The RoomOpenHelper is set as the platform helper's callback, so create, upgrade and open
        // events reach the delegate above.
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(roomOpenHelper).build();
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    @Override // room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // MessageDao needs no type converters, hence the empty list.
        hashMap.put(MessageDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override // statussaver.deleted.messages.savevidieos.database.DataDb
    public MessageDao getDao() {
        MessageDao messageDao;
        // The first read takes no lock. Only when the field is null does the thread lock, check
        // again and build, so each database instance creates at most one MessageDaoImpl.
        if (this.dao != null) {
            return this.dao;
        }
        synchronized (this) {
            if (this.dao == null) {
                this.dao = new MessageDaoImpl(this);
            }
            messageDao = this.dao;
        }
        return messageDao;
    }

    @Override // room.RoomDatabase
    public void clearAllTables() {
        // Refuses to run on the main thread, since the deletes, checkpoint and VACUUM all block.
        super.assertNotMainThread();
        SupportSQLiteDatabase supportSQLiteDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so either both tables are emptied or neither is.
            super.beginTransaction();
            supportSQLiteDatabase.execSQL("DELETE FROM `MsgLog`");
            supportSQLiteDatabase.execSQL("DELETE FROM `Messages`");
            super.setTransactionSuccessful();
        } finally {
            // Ending the transaction in finally rolls it back when setTransactionSuccessful was
            // not reached, for example if a delete threw.
            super.endTransaction();
            // The full WAL checkpoint moves logged pages into the main file before VACUUM reclaims
            // the freed space. VACUUM runs only outside a transaction because SQLite rejects it
            // inside one, as happens when this call is nested in a caller's transaction.
            supportSQLiteDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!supportSQLiteDatabase.inTransaction()) {
                supportSQLiteDatabase.execSQL("VACUUM");
            }
        }
    }
}
