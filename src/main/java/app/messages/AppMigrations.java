package app.messages;

import android.database.Cursor;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashSet;
import java.util.Set;

/**
 * The upgrade steps of DataDb that the app registers (DataDbDef). The tree keeps only the
 * version 3 schema (DataDb_Impl); each step brings the tables of an older file up to it: a
 * missing table is created, a missing column is added with an empty default, and the rows stay.
 */
public final class AppMigrations {
    public static final Migration MIGRATION_1_2 = new SchemaMigration(1, 2);
    public static final Migration MIGRATION_2_3 = new SchemaMigration(2, 3);

    private AppMigrations() {
    }

    private static final class SchemaMigration extends Migration {
        SchemaMigration(int startVersion, int endVersion) {
            super(startVersion, endVersion);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `MsgLog` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `lastmsg` TEXT NOT NULL, `time` INTEGER NOT NULL, `packagename` TEXT NOT NULL, `profilePic` TEXT NOT NULL)");
            database.execSQL("CREATE TABLE IF NOT EXISTS `Messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `msg` TEXT NOT NULL, `time` INTEGER NOT NULL, `packagename` TEXT NOT NULL, `isDeleted` INTEGER NOT NULL, `isNotified` INTEGER NOT NULL)");
            addMissing(database, "MsgLog", new String[][]{
                    {"name", "TEXT NOT NULL DEFAULT ''"},
                    {"lastmsg", "TEXT NOT NULL DEFAULT ''"},
                    {"time", "INTEGER NOT NULL DEFAULT 0"},
                    {"packagename", "TEXT NOT NULL DEFAULT ''"},
                    {"profilePic", "TEXT NOT NULL DEFAULT ''"}});
            addMissing(database, "Messages", new String[][]{
                    {"name", "TEXT NOT NULL DEFAULT ''"},
                    {"msg", "TEXT NOT NULL DEFAULT ''"},
                    {"time", "INTEGER NOT NULL DEFAULT 0"},
                    {"packagename", "TEXT NOT NULL DEFAULT ''"},
                    {"isDeleted", "INTEGER NOT NULL DEFAULT 0"},
                    {"isNotified", "INTEGER NOT NULL DEFAULT 0"}});
        }

        private static void addMissing(SupportSQLiteDatabase database, String table, String[][] columns) {
            Set<String> present = new HashSet<>();
            Cursor cursor = database.query("PRAGMA table_info(`" + table + "`)");
            try {
                int nameIndex = cursor.getColumnIndexOrThrow("name");
                while (cursor.moveToNext()) {
                    present.add(cursor.getString(nameIndex));
                }
            } finally {
                cursor.close();
            }
            for (String[] column : columns) {
                if (!present.contains(column[0])) {
                    database.execSQL("ALTER TABLE `" + table + "` ADD COLUMN `" + column[0] + "` " + column[1]);
                }
            }
        }
    }
}
