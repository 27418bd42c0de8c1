/*
 * Room data-access implementation for two tables, ChatItem and CallsDetail, whose user and list
 * fields are stored as strings through three converter objects. Inserts and single-column updates
 * run as suspending calls through CoroutinesRoom, each inside its own transaction. A whole-row
 * ChatItem update runs as a blocking call, and each table can be observed as LiveData that
 * re-queries whenever the invalidation tracker reports a write to that table. Every adapter,
 * shared statement and query is built against the one RoomDatabase given to the constructor, and
 * the adapters and statements are created once there and reused on every call.
 */
package app.chatdb;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import statussaver.deleted.messages.savevidieos.database.fakechatdb.FakeChatDataDao;
import statussaver.deleted.messages.savevidieos.database.fakechatdb.converters.ConverterCallUser;
import statussaver.deleted.messages.savevidieos.database.fakechatdb.converters.ConverterChatMessage;
import statussaver.deleted.messages.savevidieos.database.fakechatdb.converters.ConverterChatUser;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.CallsDetail;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.entities.ChatItem;

@SuppressWarnings("unchecked")
public final class FakeChatDataDaoImpl implements FakeChatDataDao {
  /**
   * The database every adapter, shared statement and query in this class runs against.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<ChatItem> __insertionAdapterOfChatItem;

  public final EntityInsertionAdapter<CallsDetail> __insertionAdapterOfCallsDetail;

  /**
   * Shared statements hand out a compiled statement with acquire() and take it back with
   * release(), so each use below pairs the two in a finally block.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateChatItemMessages;

  public final SharedSQLiteStatement __preparedStmtOfUpdateCallsDetailUsers;

  public final EntityDeletionOrUpdateAdapter<ChatItem> __updateAdapterOfChatItem;

  /**
   * The same converter instances serve the insert, update and query paths, so a value written as a
   * string is read back through the matching converter.
   */
  public final ConverterChatUser __chatUserConverter = new ConverterChatUser();

  public final ConverterChatMessage __chatMessageConverter = new ConverterChatMessage();

  public final ConverterCallUser __callUserConverter = new ConverterCallUser();

  public FakeChatDataDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatItem = new EntityInsertionAdapter<ChatItem>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns the next rowid; e.g. a new
        // ChatItem with chatItemId 0 gets a fresh id, while one with id 7 is inserted as 7. OR
        // IGNORE skips a row whose id already exists instead of failing, and insertAndReturnId
        // then reports -1.
        return "INSERT OR IGNORE INTO `ChatItem` (`chatItemId`,`senderUser`,`listOfMessage`,`chatCreatedTime`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatItem value) {
        // Parameter indexes follow the column order in the query: 1 id, 2 sender, 3 messages, 4
        // created time.
        stmt.bindLong(1, value.getChatItemId());
        final String _tmp;
        _tmp = __chatUserConverter.fromChatUser(value.getSenderUser());
        // A null converter result is bound as SQL NULL, because bindString does not accept null.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __chatMessageConverter.fromChatMessageList(value.getListOfMessage());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        // The created time is stored as the string it already is, with no converter.
        if (value.getChatCreatedTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChatCreatedTime());
        }
      }
    };
    this.__insertionAdapterOfCallsDetail = new EntityInsertionAdapter<CallsDetail>(__db) {
      @Override
      public String createQuery() {
        // Same id rule as ChatItem: a callsDetailId of 0 lets SQLite pick the id, and an id
        // already present is skipped.
        return "INSERT OR IGNORE INTO `CallsDetail` (`callsDetailId`,`listOfCalls`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CallsDetail value) {
        stmt.bindLong(1, value.getCallsDetailId());
        final String _tmp;
        _tmp = __callUserConverter.fromCallUserList(value.getListOfCalls());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    this.__preparedStmtOfUpdateChatItemMessages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Replaces only the message-list column of one row; the caller passes the list already
        // serialized to a string.
        final String _query = "UPDATE ChatItem SET listOfMessage=? WHERE chatItemId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCallsDetailUsers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Replaces only the calls-list column of one row, again with a string the caller has
        // already serialized.
        final String _query = "UPDATE CallsDetail SET listOfCalls=? WHERE callsDetailId = ?";
        return _query;
      }
    };
    this.__updateAdapterOfChatItem = new EntityDeletionOrUpdateAdapter<ChatItem>(__db) {
      @Override
      public String createQuery() {
        // The row is found by its old id and the id is also rewritten, so the id is bound twice
        // (parameters 1 and 5). OR ABORT makes a constraint failure throw out of handle.
        return "UPDATE OR ABORT `ChatItem` SET `chatItemId` = ?,`senderUser` = ?,`listOfMessage` = ?,`chatCreatedTime` = ? WHERE `chatItemId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatItem value) {
        stmt.bindLong(1, value.getChatItemId());
        final String _tmp;
        _tmp = __chatUserConverter.fromChatUser(value.getSenderUser());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __chatMessageConverter.fromChatMessageList(value.getListOfMessage());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        if (value.getChatCreatedTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChatCreatedTime());
        }
        // Parameter 5 is the WHERE key: a ChatItem whose id has no row changes nothing and handle
        // returns 0.
        stmt.bindLong(5, value.getChatItemId());
      }
    };
  }

  @Override
  public Object insertChatItem(final ChatItem chatItem,
      final Continuation<? super Long> continuation) {
    // The true flag asks Room to run the callable in a transaction context off the caller's
    // thread; the result reaches the suspended caller through the continuation.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The new rowid, or -1 when OR IGNORE skipped the row.
          long _result = __insertionAdapterOfChatItem.insertAndReturnId(chatItem);
          // Without this call, endTransaction in the finally block rolls the insert back, so an
          // exception from binding or inserting leaves no row behind.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertCallsDetail(final CallsDetail callsDetail,
      final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The new rowid, or -1 when a row with this callsDetailId already existed.
          long _result = __insertionAdapterOfCallsDetail.insertAndReturnId(callsDetail);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateChatItemMessages(final String messagesList, final int itemId,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      public Integer call() throws Exception {
        // Binding happens before the transaction starts, and the statement is released only after
        // endTransaction in the finally, so it goes back to the shared pool even when the update
        // throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateChatItemMessages.acquire();
        int _argIndex = 1;
        if (messagesList == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, messagesList);
        }
        _argIndex = 2;
        // itemId is an int widened to long for binding.
        _stmt.bindLong(_argIndex, itemId);
        __db.beginTransaction();
        try {
          // Rows changed: 1 when itemId matches a row, 0 when it does not.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateChatItemMessages.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateCallsDetailUsers(final String usersListString, final int id,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      public Integer call() throws Exception {
        // Same acquire, bind, transaction and release order as the message update.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCallsDetailUsers.acquire();
        int _argIndex = 1;
        if (usersListString == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, usersListString);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          // Rows changed: 1 when id matches a CallsDetail row, 0 otherwise.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateCallsDetailUsers.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public int updateChatItem(final ChatItem chatItem) {
    // Blocking update; Room's check throws if it is called from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns how many rows the UPDATE changed, 0 if no row has this chatItemId.
      final int _total = __updateAdapterOfChatItem.handle(chatItem);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ChatItem>> getChatItems() {
    final String _sql = "select * from ChatItem";
    // The query has no parameters, hence 0 bind slots; the acquired query lives as long as the
    // callable and is released in its finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData re-runs the callable whenever the ChatItem table is invalidated by a write
    // while it has active observers; false means the read is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ChatItem"}, false, new Callable<List<ChatItem>>() {
      public List<ChatItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once per run, and a missing column throws instead of
          // reading the wrong one.
          final int _cursorIndexOfChatItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatItemId");
          final int _cursorIndexOfSenderUser = CursorUtil.getColumnIndexOrThrow(_cursor, "senderUser");
          final int _cursorIndexOfListOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "listOfMessage");
          final int _cursorIndexOfChatCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "chatCreatedTime");
          // Presized to the row count; an empty table yields an empty list, never null.
          final List<ChatItem> _result = new ArrayList<ChatItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChatItem _item;
            _item = new ChatItem();
            final int _tmpChatItemId;
            _tmpChatItemId = _cursor.getInt(_cursorIndexOfChatItemId);
            _item.setChatItemId(_tmpChatItemId);
            final String _tmp;
            // Nullable text columns are checked with isNull first so the converters receive null
            // rather than a string.
            if (_cursor.isNull(_cursorIndexOfSenderUser)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSenderUser);
            }
            _item.setSenderUser(__chatUserConverter.toChatUser(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfListOfMessage)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfListOfMessage);
            }
            _item.setListOfMessage(__chatMessageConverter.toChatMessageList(_tmp_1));
            final String _tmpChatCreatedTime;
            if (_cursor.isNull(_cursorIndexOfChatCreatedTime)) {
              _tmpChatCreatedTime = null;
            } else {
              _tmpChatCreatedTime = _cursor.getString(_cursorIndexOfChatCreatedTime);
            }
            _item.setChatCreatedTime(_tmpChatCreatedTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if a converter throws while building a row.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query once the callable is garbage-collected.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<CallsDetail>> getCallsDetails() {
    final String _sql = "select * from CallsDetail";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes only the CallsDetail table, so writes to ChatItem do not re-run this query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CallsDetail"}, false, new Callable<List<CallsDetail>>() {
      public List<CallsDetail> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCallsDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "callsDetailId");
          final int _cursorIndexOfListOfCalls = CursorUtil.getColumnIndexOrThrow(_cursor, "listOfCalls");
          // One CallsDetail per row; an empty table gives an empty list.
          final List<CallsDetail> _result = new ArrayList<CallsDetail>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CallsDetail _item;
            _item = new CallsDetail();
            final int _tmpCallsDetailId;
            _tmpCallsDetailId = _cursor.getInt(_cursorIndexOfCallsDetailId);
            _item.setCallsDetailId(_tmpCallsDetailId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfListOfCalls)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfListOfCalls);
            }
            _item.setListOfCalls(__callUserConverter.toCallUserList(_tmp));
            _result.add(_item);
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
}
