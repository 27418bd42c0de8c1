package app.messages;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import database.MessageEntity;
import models.MessageItem;

/**
 * MessageDao over DataDb, written as Room's code generator writes a DAO (DataDb_Impl creates it).
 */
public final class MessageDaoImpl implements MessageDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<MessageEntity> __insertionAdapterOfMessageEntity;
    private final EntityInsertionAdapter<MessageItem> __insertionAdapterOfMessageItem;
    private final EntityDeletionOrUpdateAdapter<MessageItem> __deletionAdapterOfMessageItem;
    private final EntityDeletionOrUpdateAdapter<MessageEntity> __deletionAdapterOfMessageEntity;
    private final SharedSQLiteStatement __preparedStmtOfMarkDeleted;

    public MessageDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMessageEntity = new EntityInsertionAdapter<MessageEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Messages` (`id`,`name`,`msg`,`time`,`packagename`,`isDeleted`,`isNotified`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
                stmt.bindLong(1, value.id);
                bindString(stmt, 2, value.name);
                bindString(stmt, 3, value.text);
                stmt.bindLong(4, value.timestamp);
                bindString(stmt, 5, value.packageName);
                stmt.bindLong(6, value.deleted ? 1 : 0);
                stmt.bindLong(7, value.notified ? 1 : 0);
            }
        };
        this.__insertionAdapterOfMessageItem = new EntityInsertionAdapter<MessageItem>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `MsgLog` (`id`,`name`,`lastmsg`,`time`,`packagename`,`profilePic`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MessageItem value) {
                stmt.bindLong(1, value.id);
                bindString(stmt, 2, value.name);
                bindString(stmt, 3, value.lastMessage);
                stmt.bindLong(4, value.time);
                bindString(stmt, 5, value.packageName);
                bindString(stmt, 6, value.profilePic);
            }
        };
        this.__deletionAdapterOfMessageItem = new EntityDeletionOrUpdateAdapter<MessageItem>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `MsgLog` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MessageItem value) {
                stmt.bindLong(1, value.id);
            }
        };
        this.__deletionAdapterOfMessageEntity = new EntityDeletionOrUpdateAdapter<MessageEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `Messages` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
                stmt.bindLong(1, value.id);
            }
        };
        this.__preparedStmtOfMarkDeleted = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE Messages SET isDeleted = ? WHERE id = ?";
            }
        };
    }

    /** The columns are NOT NULL: a missing text is stored as "". */
    private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
        stmt.bindString(index, value == null ? "" : value);
    }

    @Override
    public long insertMessage(MessageEntity message) {
        return insert(__insertionAdapterOfMessageEntity, message);
    }

    @Override
    public long insertChat(MessageItem chat) {
        return insert(__insertionAdapterOfMessageItem, chat);
    }

    @Override
    public void saveItems(List<MessageItem> items) {
        delete(__deletionAdapterOfMessageItem, items);
    }

    @Override
    public void saveMessages(List<MessageEntity> messages) {
        delete(__deletionAdapterOfMessageEntity, messages);
    }

    private <T> long insert(EntityInsertionAdapter<T> adapter, T entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = adapter.insertAndReturnId(entity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    private <T> void delete(EntityDeletionOrUpdateAdapter<T> adapter, List<T> entities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            adapter.handleMultiple(entities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void markDeleted(int id, boolean deleted) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDeleted.acquire();
        _stmt.bindLong(1, deleted ? 1 : 0);
        _stmt.bindLong(2, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfMarkDeleted.release(_stmt);
        }
    }

    @Override
    public void saveNames(List<String> names) {
        __db.assertNotSuspendingTransaction();
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM Messages WHERE name IN (");
        StringUtil.appendPlaceholders(_stringBuilder, names.size());
        _stringBuilder.append(")");
        final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        int _argIndex = 1;
        for (String _item : names) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<List<MessageEntity>> getChatMessage(String name, String packageName) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Messages WHERE name = ? AND packagename = ? ORDER BY time ASC", 2);
        bindArg(_statement, 1, name);
        bindArg(_statement, 2, packageName);
        return liveList("Messages", _statement, MessageDaoImpl::readMessage);
    }

    @Override
    public LiveData<List<MessageItem>> getChats(String packageName) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM MsgLog WHERE packagename = ? ORDER BY time DESC", 1);
        bindArg(_statement, 1, packageName);
        return liveList("MsgLog", _statement, MessageDaoImpl::readChat);
    }

    @Override
    public MessageEntity findMessage(String name, String packageName, long time) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Messages WHERE name = ? AND packagename = ? AND time = ? LIMIT 1", 3);
        bindArg(_statement, 1, name);
        bindArg(_statement, 2, packageName);
        _statement.bindLong(3, time);
        return queryFirst(_statement, MessageDaoImpl::readMessage);
    }

    @Override
    public MessageEntity getLastMessage(String name, String packageName) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Messages WHERE name = ? AND packagename = ? AND isDeleted = 0 ORDER BY time DESC, id DESC LIMIT 1", 2);
        bindArg(_statement, 1, name);
        bindArg(_statement, 2, packageName);
        return queryFirst(_statement, MessageDaoImpl::readMessage);
    }

    @Override
    public MessageItem getChat(String name, String packageName) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM MsgLog WHERE name = ? AND packagename = ? LIMIT 1", 2);
        bindArg(_statement, 1, name);
        bindArg(_statement, 2, packageName);
        return queryFirst(_statement, MessageDaoImpl::readChat);
    }

    private interface RowReader<T> {
        T read(Cursor _cursor);
    }

    /** The rows of the query, re-read whenever the table changes. */
    private <T> LiveData<List<T>> liveList(String table, RoomSQLiteQuery _statement, RowReader<T> reader) {
        return __db.getInvalidationTracker().createLiveData(new String[]{table}, false, new Callable<List<T>>() {
            @Override
            public List<T> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<T> _result = new ArrayList<T>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(reader.read(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /** The first row of the query, or null. */
    private <T> T queryFirst(RoomSQLiteQuery _statement, RowReader<T> reader) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? reader.read(_cursor) : null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    private static void bindArg(RoomSQLiteQuery _statement, int index, String value) {
        if (value == null) {
            _statement.bindNull(index);
        } else {
            _statement.bindString(index, value);
        }
    }

    private static MessageEntity readMessage(Cursor _cursor) {
        final MessageEntity _item = new MessageEntity();
        _item.id = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id"));
        _item.name = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name"));
        _item.text = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "msg"));
        _item.timestamp = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "time"));
        _item.packageName = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "packagename"));
        _item.deleted = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted")) != 0;
        _item.notified = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isNotified")) != 0;
        return _item;
    }

    private static MessageItem readChat(Cursor _cursor) {
        final MessageItem _item = new MessageItem();
        _item.id = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id"));
        _item.name = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name"));
        _item.lastMessage = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "lastmsg"));
        _item.time = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "time"));
        _item.packageName = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "packagename"));
        _item.profilePic = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "profilePic"));
        return _item;
    }
}
