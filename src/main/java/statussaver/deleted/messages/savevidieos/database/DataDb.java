/*
 * Room database declaration; DataDb_Impl supplies its concrete message DAO.
 */
package statussaver.deleted.messages.savevidieos.database;

import androidx.room.RoomDatabase;

import app.messages.MessageDao;

public abstract class DataDb extends RoomDatabase {
    public abstract MessageDao getDao();
}
