/*
 * Stores, changes and looks up chat message rows in the TChatMessage SQLite table through Room,
 * turning each row into a TChatMessage object and back. Writes go through three adapters built
 * once in the constructor, and each write method wraps its adapter in a transaction on the shared
 * RoomDatabase. Reads build their SQL, bind every ? by position, run the query and copy each
 * cursor row into a new TChatMessage. Queries that take lists grow their SQL by one placeholder
 * per element, so the argument count and every later bind index depend on the list sizes. Flag
 * filters come in pairs: one keeps rows where all mask bits are set and the other keeps rows where
 * none are set, and every list query orders by time, newest first.
 */
package com.tz.android.easychat.db.daos;

import androidx.room.util.StringUtil;
import app.util2.AppUtils;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tz.android.easychat.db.TChatMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements TChatMessageDao against one RoomDatabase. Every method runs its SQL on the calling
 * thread and returns only when SQLite has answered. No result is cached, so each call sees the
 * table as it is at that moment.
 */
public final class TChatMessageDao_Impl implements TChatMessageDao {
  /**
   * Shared database handle that every method uses for transactions and queries. It is also given
   * to each adapter, so their statements run against the same database.
   */
  private final RoomDatabase __db;

  /**
   * Adapter used by impl_insertMessage. It keeps the INSERT text and the binding rule, so the
   * column list in createQuery and the bind order in bind must stay in step.
   */
  private final EntityInsertionAdapter<TChatMessage> __insertionAdapterOfTChatMessage;

  /**
   * Adapter used by impl_deleteMessage. It matches rows by rowid alone, so no other field of the
   * passed message affects which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<TChatMessage> __deletionAdapterOfTChatMessage;

  /**
   * Adapter used by impl_updateMessage. It rewrites all twelve columns of the row whose rowid
   * equals the message's rowid.
   */
  private final EntityDeletionOrUpdateAdapter<TChatMessage> __updateAdapterOfTChatMessage;

  /**
   * Builds the three write adapters up front. At this point they only hold SQL and binding rules,
   * and no statement runs until a DAO method calls one of them.
   */
  public TChatMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTChatMessage = new EntityInsertionAdapter<TChatMessage>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a rowid of 0 into NULL, and SQLite assigns a fresh rowid when NULL is
        // written to it. For example, a message built with rowid 0 in a table whose largest rowid
        // is 57 usually gets 58, while a nonzero rowid is stored as given. OR ABORT makes a
        // duplicate rowid or any other constraint break throw, instead of replacing the existing
        // row.
        return "INSERT OR ABORT INTO `TChatMessage` (`rowid`,`conversation_id`,`user_id`,`message_id`,`message_type`,`message_content`,`message_ext_info`,`before_ids`,`after_ids`,`update_time`,`time`,`flag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TChatMessage value) {
        // Bind positions 1 to 12 follow the column list in createQuery one for one. Every number
        // goes through bindLong, so narrower getter results are widened to long first.
        stmt.bindLong(1, (long)((TChatMessage) value).getRowid());
        stmt.bindLong(2, (long)((TChatMessage) value).getConversation_id());
        stmt.bindLong(3, (long)((TChatMessage) value).getUser_id());
        stmt.bindLong(4, (long)((TChatMessage) value).getMessage_id());
        stmt.bindLong(5, (long)((TChatMessage) value).getMessage_type());
        // The four text columns may be null. A null value has to go through bindNull, because
        // Android's bindString rejects null, and the column is then stored as NULL.
        if (((TChatMessage) value).getMessage_content() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, ((TChatMessage) value).getMessage_content());
        }
        if (((TChatMessage) value).getMessage_ext_info() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, ((TChatMessage) value).getMessage_ext_info());
        }
        if (((TChatMessage) value).getBefore_ids() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, ((TChatMessage) value).getBefore_ids());
        }
        if (((TChatMessage) value).getAfter_ids() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, ((TChatMessage) value).getAfter_ids());
        }
        // Columns 10 to 12 are numeric and always bound, so this adapter never stores NULL in
        // update_time, time or flag.
        stmt.bindLong(10, (long)((TChatMessage) value).getUpdate_time());
        stmt.bindLong(11, (long)((TChatMessage) value).getTime());
        stmt.bindLong(12, (long)((TChatMessage) value).getFlag());
      }
    };
    this.__deletionAdapterOfTChatMessage = new EntityDeletionOrUpdateAdapter<TChatMessage>(__db) {
      @Override
      public String createQuery() {
        // Removes at most one row, because rowid is unique within a table. A rowid that matches
        // nothing deletes nothing and raises no error.
        return "DELETE FROM `TChatMessage` WHERE `rowid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TChatMessage value) {
        // Position 1 is the only placeholder in the DELETE, so only the rowid is bound.
        stmt.bindLong(1, (long)((TChatMessage) value).getRowid());
      }
    };
    this.__updateAdapterOfTChatMessage = new EntityDeletionOrUpdateAdapter<TChatMessage>(__db) {
      @Override
      public String createQuery() {
        // rowid appears both in SET and in WHERE, and both get the same value, so the row keeps
        // its rowid. Every other column is overwritten, and each text column becomes NULL when the
        // matching message field is null.
        return "UPDATE OR ABORT `TChatMessage` SET `rowid` = ?,`conversation_id` = ?,`user_id` = ?,`message_id` = ?,`message_type` = ?,`message_content` = ?,`message_ext_info` = ?,`before_ids` = ?,`after_ids` = ?,`update_time` = ?,`time` = ?,`flag` = ? WHERE `rowid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TChatMessage value) {
        // Positions 1 to 12 mirror the insert binding one for one, so a column added to one
        // adapter must be added to both.
        stmt.bindLong(1, (long)((TChatMessage) value).getRowid());
        stmt.bindLong(2, (long)((TChatMessage) value).getConversation_id());
        stmt.bindLong(3, (long)((TChatMessage) value).getUser_id());
        stmt.bindLong(4, (long)((TChatMessage) value).getMessage_id());
        stmt.bindLong(5, (long)((TChatMessage) value).getMessage_type());
        if (((TChatMessage) value).getMessage_content() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, ((TChatMessage) value).getMessage_content());
        }
        if (((TChatMessage) value).getMessage_ext_info() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, ((TChatMessage) value).getMessage_ext_info());
        }
        if (((TChatMessage) value).getBefore_ids() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, ((TChatMessage) value).getBefore_ids());
        }
        if (((TChatMessage) value).getAfter_ids() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, ((TChatMessage) value).getAfter_ids());
        }
        stmt.bindLong(10, (long)((TChatMessage) value).getUpdate_time());
        stmt.bindLong(11, (long)((TChatMessage) value).getTime());
        stmt.bindLong(12, (long)((TChatMessage) value).getFlag());
        // The WHERE rowid is the thirteenth ? in the SQL, so it is bound last. A message whose
        // rowid is 0 or not in the table updates no row.
        stmt.bindLong(13, (long)((TChatMessage) value).getRowid());
      }
    };
  }

  /**
   * Inserts one message and returns the rowid SQLite gave it. That value is the new key when the
   * message's rowid was 0, because of the nullif in the insert SQL.
   */
  @Override
  public long impl_insertMessage(TChatMessage message) {
    // Room's check that throws if this blocking call is made inside a suspending transaction. It
    // runs before any SQL is issued.
    __db.assertNotSuspendingTransaction();
    // The insert commits as one unit. If the caller already has a transaction open, this one nests
    // inside it and takes effect only when the outer one commits.
    __db.beginTransaction();
    try {
      // insertAndReturnId returns SQLite's last inserted rowid. When OR ABORT fires, it throws
      // instead, so setTransactionSuccessful is skipped.
      long _result = __insertionAdapterOfTChatMessage.insertAndReturnId(message);
      // Only marks the work for commit; endTransaction does the commit. Without this mark,
      // endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on success and on failure, so the transaction is always closed. After an exception it
      // rolls the insert back.
      __db.endTransaction();
    }
  }

  /**
   * Deletes the stored row that has the message's rowid, with the same begin, mark and end order
   * as impl_insertMessage. The deleted-row count that handle returns is dropped, so a caller
   * cannot tell from here whether anything was removed.
   */
  @Override
  public void impl_deleteMessage(TChatMessage message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the rowid and runs the DELETE on the adapter's statement.
      __deletionAdapterOfTChatMessage.handle(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the stored row that has the same rowid as message, inside a transaction like the
   * other writes. As with delete, the number of changed rows is not passed back.
   */
  @Override
  public void impl_updateMessage(TChatMessage message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the thirteen values and runs the UPDATE. With OR ABORT, a constraint break
      // throws, and the finally block then rolls back.
      __updateAdapterOfTChatMessage.handle(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Looks up a message by its message_id column and returns the first row SQLite yields, or null
   * when none matches. If several rows share a message_id, which one comes first is up to SQLite,
   * because this SQL has no ORDER BY.
   */
  @Override
  public TChatMessage impl_qryMessageById(long message_id) {
    // Adding rowid next to * makes the rowid readable by name even when the table has no column
    // that aliases it.
    final String _sql = "SELECT * , `rowid` FROM TChatMessage where message_id = ?";
    // acquire takes a pooled query object sized for exactly one argument. It has to be handed back
    // with release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bind positions start at 1, not 0, as in every SQLite binding.
    _statement.bindLong(_argIndex, message_id);
    __db.assertNotSuspendingTransaction();
    // The null second argument means no cancellation signal, so the query runs to completion.
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Column positions are found by name through AppUtils.getColumnIndex before any row is read,
      // so the order of the columns that * produces does not matter.
      final int _cursorIndexOfRowid = AppUtils.getColumnIndex(_cursor, "rowid");
      final int _cursorIndexOfConversationId = AppUtils.getColumnIndex(_cursor, "conversation_id");
      final int _cursorIndexOfUserId = AppUtils.getColumnIndex(_cursor, "user_id");
      final int _cursorIndexOfMessageId = AppUtils.getColumnIndex(_cursor, "message_id");
      final int _cursorIndexOfMessageType = AppUtils.getColumnIndex(_cursor, "message_type");
      final int _cursorIndexOfMessageContent = AppUtils.getColumnIndex(_cursor, "message_content");
      final int _cursorIndexOfMessageExtInfo = AppUtils.getColumnIndex(_cursor, "message_ext_info");
      final int _cursorIndexOfBeforeIds = AppUtils.getColumnIndex(_cursor, "before_ids");
      final int _cursorIndexOfAfterIds = AppUtils.getColumnIndex(_cursor, "after_ids");
      final int _cursorIndexOfUpdateTime = AppUtils.getColumnIndex(_cursor, "update_time");
      final int _cursorIndexOfTime = AppUtils.getColumnIndex(_cursor, "time");
      final int _cursorIndexOfFlag = AppUtils.getColumnIndex(_cursor, "flag");
      final int _cursorIndexOfRowid_1 = AppUtils.getColumnIndex(_cursor, "rowid");
      final TChatMessage _result;
      // moveToFirst returns false on an empty result, and that is the only path that yields null.
      if(_cursor.moveToFirst()) {
        final long _tmpRowid;
        _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
        final long _tmpConversation_id;
        _tmpConversation_id = _cursor.getLong(_cursorIndexOfConversationId);
        final long _tmpUser_id;
        _tmpUser_id = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpMessage_id;
        _tmpMessage_id = _cursor.getLong(_cursorIndexOfMessageId);
        final int _tmpMessage_type;
        _tmpMessage_type = _cursor.getInt(_cursorIndexOfMessageType);
        final String _tmpMessage_content;
        _tmpMessage_content = _cursor.getString(_cursorIndexOfMessageContent);
        final String _tmpMessage_ext_info;
        _tmpMessage_ext_info = _cursor.getString(_cursorIndexOfMessageExtInfo);
        final String _tmpBefore_ids;
        _tmpBefore_ids = _cursor.getString(_cursorIndexOfBeforeIds);
        final String _tmpAfter_ids;
        _tmpAfter_ids = _cursor.getString(_cursorIndexOfAfterIds);
        final long _tmpUpdate_time;
        _tmpUpdate_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        final long _tmpRowid_1;
        _tmpRowid_1 = _cursor.getLong(_cursorIndexOfRowid_1);
        // The constructor arguments follow the table's column order. Swapping two of the same
        // type, such as conversation_id and user_id, would still compile but mix the fields, so
        // keep this order in step with TChatMessage's constructor.
        _result = new TChatMessage(_tmpRowid,_tmpConversation_id,_tmpUser_id,_tmpMessage_id,_tmpMessage_type,_tmpMessage_content,_tmpMessage_ext_info,_tmpBefore_ids,_tmpAfter_ids,_tmpUpdate_time,_tmpTime,_tmpFlag);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed first. release then returns the query object to Room's shared pool,
      // so _statement must not be used after it.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same read path as impl_qryMessageById, but keyed on rowid, which SQLite keeps unique. At most
   * one row can match, so null means no row has that rowid.
   */
  @Override
  public TChatMessage impl_qryMessageByRowId(long rowid) {
    final String _sql = "SELECT * , `rowid` FROM TChatMessage where rowid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The method's long rowid is bound unchanged as the single argument.
    _statement.bindLong(_argIndex, rowid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfRowid = AppUtils.getColumnIndex(_cursor, "rowid");
      final int _cursorIndexOfConversationId = AppUtils.getColumnIndex(_cursor, "conversation_id");
      final int _cursorIndexOfUserId = AppUtils.getColumnIndex(_cursor, "user_id");
      final int _cursorIndexOfMessageId = AppUtils.getColumnIndex(_cursor, "message_id");
      final int _cursorIndexOfMessageType = AppUtils.getColumnIndex(_cursor, "message_type");
      final int _cursorIndexOfMessageContent = AppUtils.getColumnIndex(_cursor, "message_content");
      final int _cursorIndexOfMessageExtInfo = AppUtils.getColumnIndex(_cursor, "message_ext_info");
      final int _cursorIndexOfBeforeIds = AppUtils.getColumnIndex(_cursor, "before_ids");
      final int _cursorIndexOfAfterIds = AppUtils.getColumnIndex(_cursor, "after_ids");
      final int _cursorIndexOfUpdateTime = AppUtils.getColumnIndex(_cursor, "update_time");
      final int _cursorIndexOfTime = AppUtils.getColumnIndex(_cursor, "time");
      final int _cursorIndexOfFlag = AppUtils.getColumnIndex(_cursor, "flag");
      final int _cursorIndexOfRowid_1 = AppUtils.getColumnIndex(_cursor, "rowid");
      final TChatMessage _result;
      // Through this class a rowid of 0 is never stored, because insert turns 0 into a fresh rowid
      // and update keeps the existing one. Asking for 0 therefore returns null unless other code
      // wrote such a row.
      if(_cursor.moveToFirst()) {
        final long _tmpRowid;
        _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
        final long _tmpConversation_id;
        _tmpConversation_id = _cursor.getLong(_cursorIndexOfConversationId);
        final long _tmpUser_id;
        _tmpUser_id = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpMessage_id;
        _tmpMessage_id = _cursor.getLong(_cursorIndexOfMessageId);
        final int _tmpMessage_type;
        _tmpMessage_type = _cursor.getInt(_cursorIndexOfMessageType);
        final String _tmpMessage_content;
        _tmpMessage_content = _cursor.getString(_cursorIndexOfMessageContent);
        final String _tmpMessage_ext_info;
        _tmpMessage_ext_info = _cursor.getString(_cursorIndexOfMessageExtInfo);
        final String _tmpBefore_ids;
        _tmpBefore_ids = _cursor.getString(_cursorIndexOfBeforeIds);
        final String _tmpAfter_ids;
        _tmpAfter_ids = _cursor.getString(_cursorIndexOfAfterIds);
        final long _tmpUpdate_time;
        _tmpUpdate_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        final long _tmpRowid_1;
        _tmpRowid_1 = _cursor.getLong(_cursorIndexOfRowid_1);
        // Built the same way and in the same argument order as in impl_qryMessageById.
        _result = new TChatMessage(_tmpRowid,_tmpConversation_id,_tmpUser_id,_tmpMessage_id,_tmpMessage_type,_tmpMessage_content,_tmpMessage_ext_info,_tmpBefore_ids,_tmpAfter_ids,_tmpUpdate_time,_tmpTime,_tmpFlag);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Fetches every message whose rowid is in listIds, largest time first. The result has one entry
   * per matching row, not one per id, so missing ids are simply absent and repeated ids do not
   * repeat rows.
   */
  @Override
  public List<TChatMessage> impl_qryMessagesByRowIds(List<Long> listIds) {
    // The SQL is built at call time because the number of placeholders inside IN (...) equals
    // listIds.size().
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" , `rowid` FROM TChatMessage where rowid in (");
    final int _inputSize = listIds.size();
    // appendPlaceholders writes n question marks separated by commas, so three ids give rowid in
    // (?,?,?). An empty list writes nothing and leaves in (), which SQLite accepts as matching no
    // row, so the method then returns an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") order by time desc");
    final String _sql = _stringBuilder.toString();
    // The leading 0 counts the fixed placeholders before the list. There are none here, so the
    // argument count is just the list size.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound in list order to positions 1 to n. A null element is bound as NULL, and
    // because rowid in (NULL) is never true, it matches nothing.
    for (Long _item : listIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    // The query runs only after every placeholder is bound, because the cursor is produced from
    // the bound statement.
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfRowid = AppUtils.getColumnIndex(_cursor, "rowid");
      final int _cursorIndexOfConversationId = AppUtils.getColumnIndex(_cursor, "conversation_id");
      final int _cursorIndexOfUserId = AppUtils.getColumnIndex(_cursor, "user_id");
      final int _cursorIndexOfMessageId = AppUtils.getColumnIndex(_cursor, "message_id");
      final int _cursorIndexOfMessageType = AppUtils.getColumnIndex(_cursor, "message_type");
      final int _cursorIndexOfMessageContent = AppUtils.getColumnIndex(_cursor, "message_content");
      final int _cursorIndexOfMessageExtInfo = AppUtils.getColumnIndex(_cursor, "message_ext_info");
      final int _cursorIndexOfBeforeIds = AppUtils.getColumnIndex(_cursor, "before_ids");
      final int _cursorIndexOfAfterIds = AppUtils.getColumnIndex(_cursor, "after_ids");
      final int _cursorIndexOfUpdateTime = AppUtils.getColumnIndex(_cursor, "update_time");
      final int _cursorIndexOfTime = AppUtils.getColumnIndex(_cursor, "time");
      final int _cursorIndexOfFlag = AppUtils.getColumnIndex(_cursor, "flag");
      final int _cursorIndexOfRowid_1 = AppUtils.getColumnIndex(_cursor, "rowid");
      // Sizing the list from getCount means it never has to regrow while rows are copied into it.
      final List<TChatMessage> _result = new ArrayList<TChatMessage>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and the loop
      // body never runs on an empty result.
      while(_cursor.moveToNext()) {
        final TChatMessage _item_1;
        final long _tmpRowid;
        _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
        final long _tmpConversation_id;
        _tmpConversation_id = _cursor.getLong(_cursorIndexOfConversationId);
        final long _tmpUser_id;
        _tmpUser_id = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpMessage_id;
        _tmpMessage_id = _cursor.getLong(_cursorIndexOfMessageId);
        final int _tmpMessage_type;
        _tmpMessage_type = _cursor.getInt(_cursorIndexOfMessageType);
        final String _tmpMessage_content;
        _tmpMessage_content = _cursor.getString(_cursorIndexOfMessageContent);
        final String _tmpMessage_ext_info;
        _tmpMessage_ext_info = _cursor.getString(_cursorIndexOfMessageExtInfo);
        final String _tmpBefore_ids;
        _tmpBefore_ids = _cursor.getString(_cursorIndexOfBeforeIds);
        final String _tmpAfter_ids;
        _tmpAfter_ids = _cursor.getString(_cursorIndexOfAfterIds);
        final long _tmpUpdate_time;
        _tmpUpdate_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        final long _tmpRowid_1;
        _tmpRowid_1 = _cursor.getLong(_cursorIndexOfRowid_1);
        // Each row becomes a new, independent TChatMessage, with constructor arguments in table
        // column order.
        _item_1 = new TChatMessage(_tmpRowid,_tmpConversation_id,_tmpUser_id,_tmpMessage_id,_tmpMessage_type,_tmpMessage_content,_tmpMessage_ext_info,_tmpBefore_ids,_tmpAfter_ids,_tmpUpdate_time,_tmpTime,_tmpFlag);
        _result.add(_item_1);
      }
      // Rows come back in SQL order, so index 0 holds the largest time value. When two rows share
      // a time, SQLite decides which comes first.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Like impl_qryMessagesByRowIds, but also limited to the listed message types and to rows whose
   * flag has every bit of with_flags set.
   */
  @Override
  public List<TChatMessage> impl_qryMessagesByRowIdsAndTypesWithFlags(List<Long> listIds,
      List<Integer> types, int with_flags) {
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" , `rowid` FROM TChatMessage where rowid in (");
    // Each list contributes its own size term, and the bind offsets further down are sums of these
    // terms.
    final int _inputSize = listIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and message_type in (");
    final int _inputSize_1 = types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // all of the given flag bits must be set
    _stringBuilder.append(") and ((flag & ");
    // The single mask placeholders still get size terms of 1, so the offsets below can be written
    // as plain sums.
    final int _inputSize_2 = 1;
    _stringBuilder.append("?");
    _stringBuilder.append(") == ");
    final int _inputSize_3 = 1;
    _stringBuilder.append("?");
    // With two ids and one type, the finished SQL ends in rowid in (?,?) and message_type in (?)
    // and ((flag & ?) == ?) order by time desc.
    _stringBuilder.append(") order by time desc");
    final String _sql = _stringBuilder.toString();
    // For 3 ids and 2 types the count is 3 + 2 + 1 + 1 = 7, with the mask going to positions 6 and
    // 7.
    final int _argCount = 0 + _inputSize + _inputSize_1 + _inputSize_2 + _inputSize_3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : listIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The type loop restarts right after the last id position, so the two lists never overlap.
    // With 3 ids, the first type lands at position 4.
    _argIndex = 1 + _inputSize;
    for (Integer _item_1 : types) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item_1);
      }
      _argIndex ++;
    }
    _argIndex = 1 + _inputSize + _inputSize_1;
    // The same mask is bound twice because the expression names it twice. For with_flags = 5, a
    // row with flag 7 passes since 7 & 5 = 5, while flag 4 fails since 4 & 5 = 4. A mask of 0 lets
    // every row through, because flag & 0 is always 0.
    _statement.bindLong(_argIndex, with_flags);
    _argIndex = 1 + _inputSize + _inputSize_1 + _inputSize_2;
    _statement.bindLong(_argIndex, with_flags);
    __db.assertNotSuspendingTransaction();
    // From here on, reading rows works exactly as in impl_qryMessagesByRowIds; only the WHERE
    // clause differs.
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfRowid = AppUtils.getColumnIndex(_cursor, "rowid");
      final int _cursorIndexOfConversationId = AppUtils.getColumnIndex(_cursor, "conversation_id");
      final int _cursorIndexOfUserId = AppUtils.getColumnIndex(_cursor, "user_id");
      final int _cursorIndexOfMessageId = AppUtils.getColumnIndex(_cursor, "message_id");
      final int _cursorIndexOfMessageType = AppUtils.getColumnIndex(_cursor, "message_type");
      final int _cursorIndexOfMessageContent = AppUtils.getColumnIndex(_cursor, "message_content");
      final int _cursorIndexOfMessageExtInfo = AppUtils.getColumnIndex(_cursor, "message_ext_info");
      final int _cursorIndexOfBeforeIds = AppUtils.getColumnIndex(_cursor, "before_ids");
      final int _cursorIndexOfAfterIds = AppUtils.getColumnIndex(_cursor, "after_ids");
      final int _cursorIndexOfUpdateTime = AppUtils.getColumnIndex(_cursor, "update_time");
      final int _cursorIndexOfTime = AppUtils.getColumnIndex(_cursor, "time");
      final int _cursorIndexOfFlag = AppUtils.getColumnIndex(_cursor, "flag");
      final int _cursorIndexOfRowid_1 = AppUtils.getColumnIndex(_cursor, "rowid");
      final List<TChatMessage> _result = new ArrayList<TChatMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TChatMessage _item_2;
        final long _tmpRowid;
        _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
        final long _tmpConversation_id;
        _tmpConversation_id = _cursor.getLong(_cursorIndexOfConversationId);
        final long _tmpUser_id;
        _tmpUser_id = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpMessage_id;
        _tmpMessage_id = _cursor.getLong(_cursorIndexOfMessageId);
        final int _tmpMessage_type;
        _tmpMessage_type = _cursor.getInt(_cursorIndexOfMessageType);
        final String _tmpMessage_content;
        _tmpMessage_content = _cursor.getString(_cursorIndexOfMessageContent);
        final String _tmpMessage_ext_info;
        _tmpMessage_ext_info = _cursor.getString(_cursorIndexOfMessageExtInfo);
        final String _tmpBefore_ids;
        _tmpBefore_ids = _cursor.getString(_cursorIndexOfBeforeIds);
        final String _tmpAfter_ids;
        _tmpAfter_ids = _cursor.getString(_cursorIndexOfAfterIds);
        final long _tmpUpdate_time;
        _tmpUpdate_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        final long _tmpRowid_1;
        _tmpRowid_1 = _cursor.getLong(_cursorIndexOfRowid_1);
        _item_2 = new TChatMessage(_tmpRowid,_tmpConversation_id,_tmpUser_id,_tmpMessage_id,_tmpMessage_type,_tmpMessage_content,_tmpMessage_ext_info,_tmpBefore_ids,_tmpAfter_ids,_tmpUpdate_time,_tmpTime,_tmpFlag);
        // Only rows that passed all three filters reach this loop, so every listed element already
        // has a wanted type and the required flag bits.
        _result.add(_item_2);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same shape and bind order as impl_qryMessagesByRowIdsAndTypesWithFlags, but keeps only rows
   * whose flag has no bit of without_flags set.
   */
  @Override
  public List<TChatMessage> impl_qryMessagesByRowIdsAndTypesWithoutFlags(List<Long> listIds,
      List<Integer> types, int without_flags) {
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" , `rowid` FROM TChatMessage where rowid in (");
    // Ids take positions 1 to n and types come next, as in the with-flags variant.
    final int _inputSize = listIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and message_type in (");
    final int _inputSize_1 = types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // none of the given flag bits may be set
    _stringBuilder.append(") and ((flag | ~(");
    final int _inputSize_2 = 1;
    _stringBuilder.append("?");
    _stringBuilder.append(")) == ~(");
    final int _inputSize_3 = 1;
    _stringBuilder.append("?");
    // With one id and one type, the finished SQL ends in rowid in (?) and message_type in (?) and
    // ((flag | ~(?)) == ~(?)) order by time desc.
    _stringBuilder.append(")) order by time desc");
    final String _sql = _stringBuilder.toString();
    // For 2 ids and 3 types the count is 2 + 3 + 1 + 1 = 7. The first mask copy goes to position 6
    // and the second to 7.
    final int _argCount = 0 + _inputSize + _inputSize_1 + _inputSize_2 + _inputSize_3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : listIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    _argIndex = 1 + _inputSize;
    for (Integer _item_1 : types) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item_1);
      }
      _argIndex ++;
    }
    _argIndex = 1 + _inputSize + _inputSize_1;
    // Worked with without_flags = 5: ~5 has every bit set except the 1 and 4 bits. Flag 2 gives 2
    // | ~5 = ~5, so the row passes, while flag 4 adds the 4 bit and fails the comparison. A mask
    // of 0 makes both sides -1, so every row passes.
    _statement.bindLong(_argIndex, without_flags);
    _argIndex = 1 + _inputSize + _inputSize_1 + _inputSize_2;
    _statement.bindLong(_argIndex, without_flags);
    __db.assertNotSuspendingTransaction();
    // Once the bits are checked, the rows are read and built exactly as in the other list queries.
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfRowid = AppUtils.getColumnIndex(_cursor, "rowid");
      final int _cursorIndexOfConversationId = AppUtils.getColumnIndex(_cursor, "conversation_id");
      final int _cursorIndexOfUserId = AppUtils.getColumnIndex(_cursor, "user_id");
      final int _cursorIndexOfMessageId = AppUtils.getColumnIndex(_cursor, "message_id");
      final int _cursorIndexOfMessageType = AppUtils.getColumnIndex(_cursor, "message_type");
      final int _cursorIndexOfMessageContent = AppUtils.getColumnIndex(_cursor, "message_content");
      final int _cursorIndexOfMessageExtInfo = AppUtils.getColumnIndex(_cursor, "message_ext_info");
      final int _cursorIndexOfBeforeIds = AppUtils.getColumnIndex(_cursor, "before_ids");
      final int _cursorIndexOfAfterIds = AppUtils.getColumnIndex(_cursor, "after_ids");
      final int _cursorIndexOfUpdateTime = AppUtils.getColumnIndex(_cursor, "update_time");
      final int _cursorIndexOfTime = AppUtils.getColumnIndex(_cursor, "time");
      final int _cursorIndexOfFlag = AppUtils.getColumnIndex(_cursor, "flag");
      final int _cursorIndexOfRowid_1 = AppUtils.getColumnIndex(_cursor, "rowid");
      final List<TChatMessage> _result = new ArrayList<TChatMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TChatMessage _item_2;
        final long _tmpRowid;
        _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
        final long _tmpConversation_id;
        _tmpConversation_id = _cursor.getLong(_cursorIndexOfConversationId);
        final long _tmpUser_id;
        _tmpUser_id = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpMessage_id;
        _tmpMessage_id = _cursor.getLong(_cursorIndexOfMessageId);
        final int _tmpMessage_type;
        _tmpMessage_type = _cursor.getInt(_cursorIndexOfMessageType);
        final String _tmpMessage_content;
        _tmpMessage_content = _cursor.getString(_cursorIndexOfMessageContent);
        final String _tmpMessage_ext_info;
        _tmpMessage_ext_info = _cursor.getString(_cursorIndexOfMessageExtInfo);
        final String _tmpBefore_ids;
        _tmpBefore_ids = _cursor.getString(_cursorIndexOfBeforeIds);
        final String _tmpAfter_ids;
        _tmpAfter_ids = _cursor.getString(_cursorIndexOfAfterIds);
        final long _tmpUpdate_time;
        _tmpUpdate_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        final long _tmpRowid_1;
        _tmpRowid_1 = _cursor.getLong(_cursorIndexOfRowid_1);
        _item_2 = new TChatMessage(_tmpRowid,_tmpConversation_id,_tmpUser_id,_tmpMessage_id,_tmpMessage_type,_tmpMessage_content,_tmpMessage_ext_info,_tmpBefore_ids,_tmpAfter_ids,_tmpUpdate_time,_tmpTime,_tmpFlag);
        _result.add(_item_2);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same as impl_qryMessagesByRowIds but matched on message_id. The SQL does not assume message_id
   * is unique, so every row carrying a listed id is returned.
   */
  @Override
  public List<TChatMessage> impl_qryMessagesByMsgIds(List<Long> listIds) {
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    // Only the column inside the IN clause differs from the rowid version; ordering and binding
    // are the same.
    _stringBuilder.append(" , `rowid` FROM TChatMessage where message_id in (");
    final int _inputSize = listIds.size();
    // One ? per requested message id; an empty list leaves in () and the result is empty.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") order by time desc");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Null ids are bound as NULL and match no row, as with rowids.
    for (Long _item : listIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfRowid = AppUtils.getColumnIndex(_cursor, "rowid");
      final int _cursorIndexOfConversationId = AppUtils.getColumnIndex(_cursor, "conversation_id");
      final int _cursorIndexOfUserId = AppUtils.getColumnIndex(_cursor, "user_id");
      final int _cursorIndexOfMessageId = AppUtils.getColumnIndex(_cursor, "message_id");
      final int _cursorIndexOfMessageType = AppUtils.getColumnIndex(_cursor, "message_type");
      final int _cursorIndexOfMessageContent = AppUtils.getColumnIndex(_cursor, "message_content");
      final int _cursorIndexOfMessageExtInfo = AppUtils.getColumnIndex(_cursor, "message_ext_info");
      final int _cursorIndexOfBeforeIds = AppUtils.getColumnIndex(_cursor, "before_ids");
      final int _cursorIndexOfAfterIds = AppUtils.getColumnIndex(_cursor, "after_ids");
      final int _cursorIndexOfUpdateTime = AppUtils.getColumnIndex(_cursor, "update_time");
      final int _cursorIndexOfTime = AppUtils.getColumnIndex(_cursor, "time");
      final int _cursorIndexOfFlag = AppUtils.getColumnIndex(_cursor, "flag");
      final int _cursorIndexOfRowid_1 = AppUtils.getColumnIndex(_cursor, "rowid");
      // Pre-sizing from getCount keeps the copy loop from regrowing the list.
      final List<TChatMessage> _result = new ArrayList<TChatMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TChatMessage _item_1;
        final long _tmpRowid;
        _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
        final long _tmpConversation_id;
        _tmpConversation_id = _cursor.getLong(_cursorIndexOfConversationId);
        final long _tmpUser_id;
        _tmpUser_id = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpMessage_id;
        _tmpMessage_id = _cursor.getLong(_cursorIndexOfMessageId);
        final int _tmpMessage_type;
        _tmpMessage_type = _cursor.getInt(_cursorIndexOfMessageType);
        final String _tmpMessage_content;
        _tmpMessage_content = _cursor.getString(_cursorIndexOfMessageContent);
        final String _tmpMessage_ext_info;
        _tmpMessage_ext_info = _cursor.getString(_cursorIndexOfMessageExtInfo);
        final String _tmpBefore_ids;
        _tmpBefore_ids = _cursor.getString(_cursorIndexOfBeforeIds);
        final String _tmpAfter_ids;
        _tmpAfter_ids = _cursor.getString(_cursorIndexOfAfterIds);
        final long _tmpUpdate_time;
        _tmpUpdate_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        final long _tmpRowid_1;
        _tmpRowid_1 = _cursor.getLong(_cursorIndexOfRowid_1);
        _item_1 = new TChatMessage(_tmpRowid,_tmpConversation_id,_tmpUser_id,_tmpMessage_id,_tmpMessage_type,_tmpMessage_content,_tmpMessage_ext_info,_tmpBefore_ids,_tmpAfter_ids,_tmpUpdate_time,_tmpTime,_tmpFlag);
        _result.add(_item_1);
      }
      // Rows are ordered by time, not by their order in listIds, so callers cannot rely on
      // positions matching the ids they passed.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Keeps rows whose message_id is in listIds and whose message_type is in types. Both lists must
   * be non-null, since their sizes are read, and an empty list on either side yields no rows.
   */
  @Override
  public List<TChatMessage> impl_qryMessagesByMsgIdsAndTypes(List<Long> listIds,
      List<Integer> types) {
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" , `rowid` FROM TChatMessage where message_id in (");
    final int _inputSize = listIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and message_type in (");
    final int _inputSize_1 = types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") order by time desc");
    final String _sql = _stringBuilder.toString();
    // For 4 ids and 2 types the count is 6: ids at positions 1 to 4, types at 5 and 6.
    final int _argCount = 0 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : listIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Resetting to 1 + _inputSize places the first type right after the last id; without the
    // reset, a change to the id loop could shift every type.
    _argIndex = 1 + _inputSize;
    for (Integer _item_1 : types) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item_1);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfRowid = AppUtils.getColumnIndex(_cursor, "rowid");
      final int _cursorIndexOfConversationId = AppUtils.getColumnIndex(_cursor, "conversation_id");
      final int _cursorIndexOfUserId = AppUtils.getColumnIndex(_cursor, "user_id");
      final int _cursorIndexOfMessageId = AppUtils.getColumnIndex(_cursor, "message_id");
      final int _cursorIndexOfMessageType = AppUtils.getColumnIndex(_cursor, "message_type");
      final int _cursorIndexOfMessageContent = AppUtils.getColumnIndex(_cursor, "message_content");
      final int _cursorIndexOfMessageExtInfo = AppUtils.getColumnIndex(_cursor, "message_ext_info");
      final int _cursorIndexOfBeforeIds = AppUtils.getColumnIndex(_cursor, "before_ids");
      final int _cursorIndexOfAfterIds = AppUtils.getColumnIndex(_cursor, "after_ids");
      final int _cursorIndexOfUpdateTime = AppUtils.getColumnIndex(_cursor, "update_time");
      final int _cursorIndexOfTime = AppUtils.getColumnIndex(_cursor, "time");
      final int _cursorIndexOfFlag = AppUtils.getColumnIndex(_cursor, "flag");
      final int _cursorIndexOfRowid_1 = AppUtils.getColumnIndex(_cursor, "rowid");
      final List<TChatMessage> _result = new ArrayList<TChatMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TChatMessage _item_2;
        final long _tmpRowid;
        _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
        final long _tmpConversation_id;
        _tmpConversation_id = _cursor.getLong(_cursorIndexOfConversationId);
        final long _tmpUser_id;
        _tmpUser_id = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpMessage_id;
        _tmpMessage_id = _cursor.getLong(_cursorIndexOfMessageId);
        final int _tmpMessage_type;
        _tmpMessage_type = _cursor.getInt(_cursorIndexOfMessageType);
        final String _tmpMessage_content;
        _tmpMessage_content = _cursor.getString(_cursorIndexOfMessageContent);
        final String _tmpMessage_ext_info;
        _tmpMessage_ext_info = _cursor.getString(_cursorIndexOfMessageExtInfo);
        final String _tmpBefore_ids;
        _tmpBefore_ids = _cursor.getString(_cursorIndexOfBeforeIds);
        final String _tmpAfter_ids;
        _tmpAfter_ids = _cursor.getString(_cursorIndexOfAfterIds);
        final long _tmpUpdate_time;
        _tmpUpdate_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        final long _tmpRowid_1;
        _tmpRowid_1 = _cursor.getLong(_cursorIndexOfRowid_1);
        _item_2 = new TChatMessage(_tmpRowid,_tmpConversation_id,_tmpUser_id,_tmpMessage_id,_tmpMessage_type,_tmpMessage_content,_tmpMessage_ext_info,_tmpBefore_ids,_tmpAfter_ids,_tmpUpdate_time,_tmpTime,_tmpFlag);
        _result.add(_item_2);
      }
      // The list is fully built and the cursor is closed in finally before the caller receives it,
      // so no database handle leaks out with the result.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Message-id variant of impl_qryMessagesByRowIdsAndTypesWithFlags. Only the first IN clause
   * differs, and the bind layout is identical.
   */
  @Override
  public List<TChatMessage> impl_qryMessagesByMsgIdsAndTypesWithFlags(List<Long> listIds,
      List<Integer> types, int with_flags) {
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" , `rowid` FROM TChatMessage where message_id in (");
    final int _inputSize = listIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and message_type in (");
    final int _inputSize_1 = types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // all of the given flag bits must be set
    _stringBuilder.append(") and ((flag & ");
    final int _inputSize_2 = 1;
    _stringBuilder.append("?");
    _stringBuilder.append(") == ");
    final int _inputSize_3 = 1;
    _stringBuilder.append("?");
    _stringBuilder.append(") order by time desc");
    final String _sql = _stringBuilder.toString();
    // For 1 id and 1 type the count is 4, with the mask going to positions 3 and 4.
    final int _argCount = 0 + _inputSize + _inputSize_1 + _inputSize_2 + _inputSize_3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : listIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Types start right after the last id, at 1 + _inputSize.
    _argIndex = 1 + _inputSize;
    for (Integer _item_1 : types) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item_1);
      }
      _argIndex ++;
    }
    // First mask copy, placed right after the last type.
    _argIndex = 1 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, with_flags);
    // Second mask copy, the right-hand side of the equality; both copies must hold the same value
    // for the all-bits test to mean what its comment says.
    _argIndex = 1 + _inputSize + _inputSize_1 + _inputSize_2;
    _statement.bindLong(_argIndex, with_flags);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfRowid = AppUtils.getColumnIndex(_cursor, "rowid");
      final int _cursorIndexOfConversationId = AppUtils.getColumnIndex(_cursor, "conversation_id");
      final int _cursorIndexOfUserId = AppUtils.getColumnIndex(_cursor, "user_id");
      final int _cursorIndexOfMessageId = AppUtils.getColumnIndex(_cursor, "message_id");
      final int _cursorIndexOfMessageType = AppUtils.getColumnIndex(_cursor, "message_type");
      final int _cursorIndexOfMessageContent = AppUtils.getColumnIndex(_cursor, "message_content");
      final int _cursorIndexOfMessageExtInfo = AppUtils.getColumnIndex(_cursor, "message_ext_info");
      final int _cursorIndexOfBeforeIds = AppUtils.getColumnIndex(_cursor, "before_ids");
      final int _cursorIndexOfAfterIds = AppUtils.getColumnIndex(_cursor, "after_ids");
      final int _cursorIndexOfUpdateTime = AppUtils.getColumnIndex(_cursor, "update_time");
      final int _cursorIndexOfTime = AppUtils.getColumnIndex(_cursor, "time");
      final int _cursorIndexOfFlag = AppUtils.getColumnIndex(_cursor, "flag");
      final int _cursorIndexOfRowid_1 = AppUtils.getColumnIndex(_cursor, "rowid");
      // Matching rows are read in time-descending order into a list sized from the cursor's row
      // count.
      final List<TChatMessage> _result = new ArrayList<TChatMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TChatMessage _item_2;
        final long _tmpRowid;
        _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
        final long _tmpConversation_id;
        _tmpConversation_id = _cursor.getLong(_cursorIndexOfConversationId);
        final long _tmpUser_id;
        _tmpUser_id = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpMessage_id;
        _tmpMessage_id = _cursor.getLong(_cursorIndexOfMessageId);
        final int _tmpMessage_type;
        _tmpMessage_type = _cursor.getInt(_cursorIndexOfMessageType);
        final String _tmpMessage_content;
        _tmpMessage_content = _cursor.getString(_cursorIndexOfMessageContent);
        final String _tmpMessage_ext_info;
        _tmpMessage_ext_info = _cursor.getString(_cursorIndexOfMessageExtInfo);
        final String _tmpBefore_ids;
        _tmpBefore_ids = _cursor.getString(_cursorIndexOfBeforeIds);
        final String _tmpAfter_ids;
        _tmpAfter_ids = _cursor.getString(_cursorIndexOfAfterIds);
        final long _tmpUpdate_time;
        _tmpUpdate_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        final long _tmpRowid_1;
        _tmpRowid_1 = _cursor.getLong(_cursorIndexOfRowid_1);
        _item_2 = new TChatMessage(_tmpRowid,_tmpConversation_id,_tmpUser_id,_tmpMessage_id,_tmpMessage_type,_tmpMessage_content,_tmpMessage_ext_info,_tmpBefore_ids,_tmpAfter_ids,_tmpUpdate_time,_tmpTime,_tmpFlag);
        _result.add(_item_2);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Message-id variant of impl_qryMessagesByRowIdsAndTypesWithoutFlags, with the same bind layout
   * and the same bit test.
   */
  @Override
  public List<TChatMessage> impl_qryMessagesByMsgIdsAndTypesWithoutFlags(List<Long> listIds,
      List<Integer> types, int without_flags) {
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" , `rowid` FROM TChatMessage where message_id in (");
    final int _inputSize = listIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and message_type in (");
    final int _inputSize_1 = types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // none of the given flag bits may be set
    _stringBuilder.append(") and ((flag | ~(");
    final int _inputSize_2 = 1;
    _stringBuilder.append("?");
    _stringBuilder.append(")) == ~(");
    final int _inputSize_3 = 1;
    _stringBuilder.append("?");
    _stringBuilder.append(")) order by time desc");
    final String _sql = _stringBuilder.toString();
    // For 5 ids and 2 types the count is 5 + 2 + 1 + 1 = 9, with the mask at positions 8 and 9.
    final int _argCount = 0 + _inputSize + _inputSize_1 + _inputSize_2 + _inputSize_3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : listIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Types follow the ids directly, at 1 + _inputSize.
    _argIndex = 1 + _inputSize;
    for (Integer _item_1 : types) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item_1);
      }
      _argIndex ++;
    }
    // Both copies of without_flags fill the two ~(?) slots, first the one inside the OR and then
    // the one on the right-hand side.
    _argIndex = 1 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, without_flags);
    _argIndex = 1 + _inputSize + _inputSize_1 + _inputSize_2;
    _statement.bindLong(_argIndex, without_flags);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfRowid = AppUtils.getColumnIndex(_cursor, "rowid");
      final int _cursorIndexOfConversationId = AppUtils.getColumnIndex(_cursor, "conversation_id");
      final int _cursorIndexOfUserId = AppUtils.getColumnIndex(_cursor, "user_id");
      final int _cursorIndexOfMessageId = AppUtils.getColumnIndex(_cursor, "message_id");
      final int _cursorIndexOfMessageType = AppUtils.getColumnIndex(_cursor, "message_type");
      final int _cursorIndexOfMessageContent = AppUtils.getColumnIndex(_cursor, "message_content");
      final int _cursorIndexOfMessageExtInfo = AppUtils.getColumnIndex(_cursor, "message_ext_info");
      final int _cursorIndexOfBeforeIds = AppUtils.getColumnIndex(_cursor, "before_ids");
      final int _cursorIndexOfAfterIds = AppUtils.getColumnIndex(_cursor, "after_ids");
      final int _cursorIndexOfUpdateTime = AppUtils.getColumnIndex(_cursor, "update_time");
      final int _cursorIndexOfTime = AppUtils.getColumnIndex(_cursor, "time");
      final int _cursorIndexOfFlag = AppUtils.getColumnIndex(_cursor, "flag");
      final int _cursorIndexOfRowid_1 = AppUtils.getColumnIndex(_cursor, "rowid");
      // Reading and building rows is the same as in every other list query here.
      final List<TChatMessage> _result = new ArrayList<TChatMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TChatMessage _item_2;
        final long _tmpRowid;
        _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
        final long _tmpConversation_id;
        _tmpConversation_id = _cursor.getLong(_cursorIndexOfConversationId);
        final long _tmpUser_id;
        _tmpUser_id = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpMessage_id;
        _tmpMessage_id = _cursor.getLong(_cursorIndexOfMessageId);
        final int _tmpMessage_type;
        _tmpMessage_type = _cursor.getInt(_cursorIndexOfMessageType);
        final String _tmpMessage_content;
        _tmpMessage_content = _cursor.getString(_cursorIndexOfMessageContent);
        final String _tmpMessage_ext_info;
        _tmpMessage_ext_info = _cursor.getString(_cursorIndexOfMessageExtInfo);
        final String _tmpBefore_ids;
        _tmpBefore_ids = _cursor.getString(_cursorIndexOfBeforeIds);
        final String _tmpAfter_ids;
        _tmpAfter_ids = _cursor.getString(_cursorIndexOfAfterIds);
        final long _tmpUpdate_time;
        _tmpUpdate_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        final long _tmpRowid_1;
        _tmpRowid_1 = _cursor.getLong(_cursorIndexOfRowid_1);
        _item_2 = new TChatMessage(_tmpRowid,_tmpConversation_id,_tmpUser_id,_tmpMessage_id,_tmpMessage_type,_tmpMessage_content,_tmpMessage_ext_info,_tmpBefore_ids,_tmpAfter_ids,_tmpUpdate_time,_tmpTime,_tmpFlag);
        _result.add(_item_2);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Substring search over message_content across all conversations, newest first, capped at limit
   * rows.
   */
  @Override
  public List<TChatMessage> impl_qryMessagesByText(String message_text, int limit) {
    // '%'||?||'%' wraps the bound text in wildcards inside SQL, so the text is bound as a plain
    // value. For message_text "hi" the pattern is %hi%, which SQLite's LIKE matches without regard
    // to ASCII letter case. A % or _ inside message_text also acts as a wildcard, because it is
    // not escaped, and rows with NULL content never match.
    final String _sql = "SELECT * , `rowid` FROM TChatMessage where message_content like '%'||?||'%'  order by time desc limit ?  offset 0 ";
    // Two fixed arguments: the text at position 1 and the limit at position 2. The offset is a
    // literal 0, so this query always starts at the newest match.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null message_text makes the whole pattern NULL, so LIKE is never true and the result is
    // empty.
    if(message_text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, message_text);
    }
    _argIndex = 2;
    // SQLite treats a negative limit as no limit, so -1 returns every match and 0 returns none.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfRowid = AppUtils.getColumnIndex(_cursor, "rowid");
      final int _cursorIndexOfConversationId = AppUtils.getColumnIndex(_cursor, "conversation_id");
      final int _cursorIndexOfUserId = AppUtils.getColumnIndex(_cursor, "user_id");
      final int _cursorIndexOfMessageId = AppUtils.getColumnIndex(_cursor, "message_id");
      final int _cursorIndexOfMessageType = AppUtils.getColumnIndex(_cursor, "message_type");
      final int _cursorIndexOfMessageContent = AppUtils.getColumnIndex(_cursor, "message_content");
      final int _cursorIndexOfMessageExtInfo = AppUtils.getColumnIndex(_cursor, "message_ext_info");
      final int _cursorIndexOfBeforeIds = AppUtils.getColumnIndex(_cursor, "before_ids");
      final int _cursorIndexOfAfterIds = AppUtils.getColumnIndex(_cursor, "after_ids");
      final int _cursorIndexOfUpdateTime = AppUtils.getColumnIndex(_cursor, "update_time");
      final int _cursorIndexOfTime = AppUtils.getColumnIndex(_cursor, "time");
      final int _cursorIndexOfFlag = AppUtils.getColumnIndex(_cursor, "flag");
      final int _cursorIndexOfRowid_1 = AppUtils.getColumnIndex(_cursor, "rowid");
      // Reads each matching row into a list sized from the cursor's row count, in time-descending
      // order.
      final List<TChatMessage> _result = new ArrayList<TChatMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TChatMessage _item;
        final long _tmpRowid;
        _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
        final long _tmpConversation_id;
        _tmpConversation_id = _cursor.getLong(_cursorIndexOfConversationId);
        final long _tmpUser_id;
        _tmpUser_id = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpMessage_id;
        _tmpMessage_id = _cursor.getLong(_cursorIndexOfMessageId);
        final int _tmpMessage_type;
        _tmpMessage_type = _cursor.getInt(_cursorIndexOfMessageType);
        final String _tmpMessage_content;
        _tmpMessage_content = _cursor.getString(_cursorIndexOfMessageContent);
        final String _tmpMessage_ext_info;
        _tmpMessage_ext_info = _cursor.getString(_cursorIndexOfMessageExtInfo);
        final String _tmpBefore_ids;
        _tmpBefore_ids = _cursor.getString(_cursorIndexOfBeforeIds);
        final String _tmpAfter_ids;
        _tmpAfter_ids = _cursor.getString(_cursorIndexOfAfterIds);
        final long _tmpUpdate_time;
        _tmpUpdate_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        final long _tmpRowid_1;
        _tmpRowid_1 = _cursor.getLong(_cursorIndexOfRowid_1);
        _item = new TChatMessage(_tmpRowid,_tmpConversation_id,_tmpUser_id,_tmpMessage_id,_tmpMessage_type,_tmpMessage_content,_tmpMessage_ext_info,_tmpBefore_ids,_tmpAfter_ids,_tmpUpdate_time,_tmpTime,_tmpFlag);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Text search limited to the listed conversations. The text placeholder comes first, then one
   * per conversation id, then the limit.
   */
  @Override
  public List<TChatMessage> impl_qryMessagesByTextAndConversationIds(String message_text,
      List<Long> conversationId, int limit) {
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    // The text placeholder sits inside the LIKE pattern before the IN list, which is why it takes
    // position 1.
    _stringBuilder.append(" , `rowid` FROM TChatMessage where message_content like '%'||");
    _stringBuilder.append("?");
    _stringBuilder.append("||'%' and conversation_id in (");
    final int _inputSize = conversationId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") order by time desc limit ");
    _stringBuilder.append("?");
    _stringBuilder.append("  offset 0 ");
    final String _sql = _stringBuilder.toString();
    // 1 for the text, one per conversation id, and 1 for the limit. With 3 conversations that is 5
    // arguments, and the limit lands at position 5.
    final int _argCount = 1 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null text empties the result, as in impl_qryMessagesByText.
    if(message_text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, message_text);
    }
    // Conversation ids start at position 2 because position 1 holds the text.
    _argIndex = 2;
    for (Long _item : conversationId) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // 1 + n + 1 points just past the last conversation id, so with 3 ids the limit goes to
    // position 5. An empty conversation list gives in (), matches nothing, and the limit then sits
    // at position 2.
    _argIndex = 1 + _inputSize + 1;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfRowid = AppUtils.getColumnIndex(_cursor, "rowid");
      final int _cursorIndexOfConversationId = AppUtils.getColumnIndex(_cursor, "conversation_id");
      final int _cursorIndexOfUserId = AppUtils.getColumnIndex(_cursor, "user_id");
      final int _cursorIndexOfMessageId = AppUtils.getColumnIndex(_cursor, "message_id");
      final int _cursorIndexOfMessageType = AppUtils.getColumnIndex(_cursor, "message_type");
      final int _cursorIndexOfMessageContent = AppUtils.getColumnIndex(_cursor, "message_content");
      final int _cursorIndexOfMessageExtInfo = AppUtils.getColumnIndex(_cursor, "message_ext_info");
      final int _cursorIndexOfBeforeIds = AppUtils.getColumnIndex(_cursor, "before_ids");
      final int _cursorIndexOfAfterIds = AppUtils.getColumnIndex(_cursor, "after_ids");
      final int _cursorIndexOfUpdateTime = AppUtils.getColumnIndex(_cursor, "update_time");
      final int _cursorIndexOfTime = AppUtils.getColumnIndex(_cursor, "time");
      final int _cursorIndexOfFlag = AppUtils.getColumnIndex(_cursor, "flag");
      final int _cursorIndexOfRowid_1 = AppUtils.getColumnIndex(_cursor, "rowid");
      // Rows are built exactly as in impl_qryMessagesByText.
      final List<TChatMessage> _result = new ArrayList<TChatMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TChatMessage _item_1;
        final long _tmpRowid;
        _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
        final long _tmpConversation_id;
        _tmpConversation_id = _cursor.getLong(_cursorIndexOfConversationId);
        final long _tmpUser_id;
        _tmpUser_id = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpMessage_id;
        _tmpMessage_id = _cursor.getLong(_cursorIndexOfMessageId);
        final int _tmpMessage_type;
        _tmpMessage_type = _cursor.getInt(_cursorIndexOfMessageType);
        final String _tmpMessage_content;
        _tmpMessage_content = _cursor.getString(_cursorIndexOfMessageContent);
        final String _tmpMessage_ext_info;
        _tmpMessage_ext_info = _cursor.getString(_cursorIndexOfMessageExtInfo);
        final String _tmpBefore_ids;
        _tmpBefore_ids = _cursor.getString(_cursorIndexOfBeforeIds);
        final String _tmpAfter_ids;
        _tmpAfter_ids = _cursor.getString(_cursorIndexOfAfterIds);
        final long _tmpUpdate_time;
        _tmpUpdate_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        final long _tmpRowid_1;
        _tmpRowid_1 = _cursor.getLong(_cursorIndexOfRowid_1);
        _item_1 = new TChatMessage(_tmpRowid,_tmpConversation_id,_tmpUser_id,_tmpMessage_id,_tmpMessage_type,_tmpMessage_content,_tmpMessage_ext_info,_tmpBefore_ids,_tmpAfter_ids,_tmpUpdate_time,_tmpTime,_tmpFlag);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts every message in one conversation, regardless of type or flag.
   */
  @Override
  public int impl_countMessages_byConversationId(long conversation_id) {
    final String _sql = "SELECT count(*) FROM TChatMessage  where conversation_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, conversation_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _result;
      // count(*) always yields exactly one row, so the 0 branch is only a guard. An unknown
      // conversation gets 0 from the count itself.
      if(_cursor.moveToFirst()) {
        // Column 0 is the only column in a count query, so no name lookup is needed.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // No transaction is used here, so the count is a single snapshot and can be out of date once
      // rows are inserted afterwards.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts messages in one conversation whose type is in types. An empty types list gives in ()
   * and a count of 0.
   */
  @Override
  public int impl_countMessages_byConversationIdAndTypes(long conversation_id,
      List<Integer> types) {
    StringBuilder _stringBuilder = new StringBuilder();
    // The two spaces produced between the table name and where are harmless to SQLite.
    _stringBuilder.append("SELECT count(*) FROM TChatMessage ");
    _stringBuilder.append(" where conversation_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and message_type in (");
    final int _inputSize = types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One fixed placeholder for the conversation plus one per type. With types [1, 3], the SQL
    // ends in message_type in (?,?) and takes 3 arguments.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, conversation_id);
    // Types start at position 2 because position 1 holds conversation_id.
    _argIndex = 2;
    for (Integer _item : types) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // The count is read as int from the single result row.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts messages in one conversation whose type is in types and whose flag has every bit of
   * flags set. The method takes flags before types, and the SQL uses the same order.
   */
  @Override
  public int impl_countMessages_byConversationIdAndTypesWithFlags(long conversation_id, int flags,
      List<Integer> types) {
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT count(*) FROM TChatMessage ");
    _stringBuilder.append(" where conversation_id = ");
    _stringBuilder.append("?");
    // all of the given flag bits must be set
    _stringBuilder.append(" and ((flag & ");
    // Here _inputSize counts one mask placeholder, while the 2 in the argument count covers
    // conversation_id and the second mask placeholder.
    final int _inputSize = 1;
    _stringBuilder.append("?");
    _stringBuilder.append(") == ");
    _stringBuilder.append("?");
    _stringBuilder.append(") and message_type in (");
    final int _inputSize_1 = types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // For two types the count is 2 + 1 + 2 = 5: conversation at position 1, mask at 2 and 3, types
    // at 4 and 5.
    final int _argCount = 2 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, conversation_id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, flags);
    // 2 + _inputSize is 3, the second mask slot.
    _argIndex = 2 + _inputSize;
    _statement.bindLong(_argIndex, flags);
    // Types begin at position 4, after both mask slots. Moving the type clause ahead of the flag
    // test in the SQL would need these offsets rewritten.
    _argIndex = 2 + _inputSize + 1;
    for (Integer _item : types) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Returns the matching row count; a mask of 0 makes this equal to
        // impl_countMessages_byConversationIdAndTypes for the same arguments.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts messages in one conversation whose type is in types and whose flag has none of the bits
   * in without_flags.
   */
  @Override
  public int impl_countMessages_byConversationIdAndTypesWithOutFlags(long conversation_id,
      int without_flags, List<Integer> types) {
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT count(*) FROM TChatMessage ");
    _stringBuilder.append(" where conversation_id = ");
    _stringBuilder.append("?");
    // none of the given flag bits may be set
    _stringBuilder.append(" and ((flag | ~(");
    // As in the with-flags count, this size term covers one mask placeholder, and the other is
    // folded into the leading 2.
    final int _inputSize = 1;
    _stringBuilder.append("?");
    _stringBuilder.append(")) == ~(");
    _stringBuilder.append("?");
    _stringBuilder.append(")) and message_type in (");
    final int _inputSize_1 = types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // For one type the count is 2 + 1 + 1 = 4: conversation at position 1, mask at 2 and 3, the
    // type at 4.
    final int _argCount = 2 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, conversation_id);
    _argIndex = 2;
    // Both ~(?) slots get the same mask. With without_flags = 1, a row with flag 6 counts, while
    // flag 3 does not, because its 1 bit is set.
    _statement.bindLong(_argIndex, without_flags);
    _argIndex = 2 + _inputSize;
    _statement.bindLong(_argIndex, without_flags);
    // Types start after both mask slots, following the SQL order.
    _argIndex = 2 + _inputSize + 1;
    for (Integer _item : types) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // As in the other counts, the single count row always exists, so 0 comes from the SQL when
        // nothing matches.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Pages through one conversation, newest first. page_start is a row offset, not a page number,
   * so with limit 20 the second page needs page_start 20 and returns rows 21 to 40.
   */
  @Override
  public List<TChatMessage> impl_qryMessages_byConversationId(long conversation_id, int page_start,
      int limit) {
    // In SQL, limit comes before offset, so limit is bound to position 2 and page_start to
    // position 3, although the method takes them the other way round.
    final String _sql = "SELECT * , `rowid` FROM TChatMessage where conversation_id = ? order by time desc limit ?  offset ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, conversation_id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3;
    // A page_start past the last row gives an empty list rather than an error.
    _statement.bindLong(_argIndex, page_start);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfRowid = AppUtils.getColumnIndex(_cursor, "rowid");
      final int _cursorIndexOfConversationId = AppUtils.getColumnIndex(_cursor, "conversation_id");
      final int _cursorIndexOfUserId = AppUtils.getColumnIndex(_cursor, "user_id");
      final int _cursorIndexOfMessageId = AppUtils.getColumnIndex(_cursor, "message_id");
      final int _cursorIndexOfMessageType = AppUtils.getColumnIndex(_cursor, "message_type");
      final int _cursorIndexOfMessageContent = AppUtils.getColumnIndex(_cursor, "message_content");
      final int _cursorIndexOfMessageExtInfo = AppUtils.getColumnIndex(_cursor, "message_ext_info");
      final int _cursorIndexOfBeforeIds = AppUtils.getColumnIndex(_cursor, "before_ids");
      final int _cursorIndexOfAfterIds = AppUtils.getColumnIndex(_cursor, "after_ids");
      final int _cursorIndexOfUpdateTime = AppUtils.getColumnIndex(_cursor, "update_time");
      final int _cursorIndexOfTime = AppUtils.getColumnIndex(_cursor, "time");
      final int _cursorIndexOfFlag = AppUtils.getColumnIndex(_cursor, "flag");
      final int _cursorIndexOfRowid_1 = AppUtils.getColumnIndex(_cursor, "rowid");
      // The list holds at most limit rows when limit is not negative, in time-descending order.
      final List<TChatMessage> _result = new ArrayList<TChatMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TChatMessage _item;
        final long _tmpRowid;
        _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
        final long _tmpConversation_id;
        _tmpConversation_id = _cursor.getLong(_cursorIndexOfConversationId);
        final long _tmpUser_id;
        _tmpUser_id = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpMessage_id;
        _tmpMessage_id = _cursor.getLong(_cursorIndexOfMessageId);
        final int _tmpMessage_type;
        _tmpMessage_type = _cursor.getInt(_cursorIndexOfMessageType);
        final String _tmpMessage_content;
        _tmpMessage_content = _cursor.getString(_cursorIndexOfMessageContent);
        final String _tmpMessage_ext_info;
        _tmpMessage_ext_info = _cursor.getString(_cursorIndexOfMessageExtInfo);
        final String _tmpBefore_ids;
        _tmpBefore_ids = _cursor.getString(_cursorIndexOfBeforeIds);
        final String _tmpAfter_ids;
        _tmpAfter_ids = _cursor.getString(_cursorIndexOfAfterIds);
        final long _tmpUpdate_time;
        _tmpUpdate_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        final long _tmpRowid_1;
        _tmpRowid_1 = _cursor.getLong(_cursorIndexOfRowid_1);
        _item = new TChatMessage(_tmpRowid,_tmpConversation_id,_tmpUser_id,_tmpMessage_id,_tmpMessage_type,_tmpMessage_content,_tmpMessage_ext_info,_tmpBefore_ids,_tmpAfter_ids,_tmpUpdate_time,_tmpTime,_tmpFlag);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Pages one conversation, filtered to the listed message types. page_start and limit work as in
   * impl_qryMessages_byConversationId.
   */
  @Override
  public List<TChatMessage> impl_qryMessages_byConversationIdAndTypes(long conversation_id,
      List<Integer> types, int page_start, int limit) {
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    // == and = mean the same in SQLite, so this equality behaves like the = used in the count
    // queries.
    _stringBuilder.append(" , `rowid` FROM TChatMessage where conversation_id == ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and message_type in (");
    final int _inputSize = types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") order by time desc limit ");
    _stringBuilder.append("?");
    _stringBuilder.append("  offset ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ");
    final String _sql = _stringBuilder.toString();
    // With 2 types the count is 1 + 2 + 1 + 1 = 5: limit at position 4 and page_start at 5.
    final int _argCount = 1 + _inputSize + 1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, conversation_id);
    // Types start at position 2, right after conversation_id.
    _argIndex = 2;
    for (Integer _item : types) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The limit follows the last type; with an empty types list it lands at position 2 and the
    // query returns nothing.
    _argIndex = 1 + _inputSize + 1;
    _statement.bindLong(_argIndex, limit);
    // page_start is the offset slot, which is always the last one.
    _argIndex = 1 + _inputSize + 1 + 1;
    _statement.bindLong(_argIndex, page_start);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfRowid = AppUtils.getColumnIndex(_cursor, "rowid");
      final int _cursorIndexOfConversationId = AppUtils.getColumnIndex(_cursor, "conversation_id");
      final int _cursorIndexOfUserId = AppUtils.getColumnIndex(_cursor, "user_id");
      final int _cursorIndexOfMessageId = AppUtils.getColumnIndex(_cursor, "message_id");
      final int _cursorIndexOfMessageType = AppUtils.getColumnIndex(_cursor, "message_type");
      final int _cursorIndexOfMessageContent = AppUtils.getColumnIndex(_cursor, "message_content");
      final int _cursorIndexOfMessageExtInfo = AppUtils.getColumnIndex(_cursor, "message_ext_info");
      final int _cursorIndexOfBeforeIds = AppUtils.getColumnIndex(_cursor, "before_ids");
      final int _cursorIndexOfAfterIds = AppUtils.getColumnIndex(_cursor, "after_ids");
      final int _cursorIndexOfUpdateTime = AppUtils.getColumnIndex(_cursor, "update_time");
      final int _cursorIndexOfTime = AppUtils.getColumnIndex(_cursor, "time");
      final int _cursorIndexOfFlag = AppUtils.getColumnIndex(_cursor, "flag");
      final int _cursorIndexOfRowid_1 = AppUtils.getColumnIndex(_cursor, "rowid");
      // Rows are read into a list sized from the page's row count, largest time first.
      final List<TChatMessage> _result = new ArrayList<TChatMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TChatMessage _item_1;
        final long _tmpRowid;
        _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
        final long _tmpConversation_id;
        _tmpConversation_id = _cursor.getLong(_cursorIndexOfConversationId);
        final long _tmpUser_id;
        _tmpUser_id = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpMessage_id;
        _tmpMessage_id = _cursor.getLong(_cursorIndexOfMessageId);
        final int _tmpMessage_type;
        _tmpMessage_type = _cursor.getInt(_cursorIndexOfMessageType);
        final String _tmpMessage_content;
        _tmpMessage_content = _cursor.getString(_cursorIndexOfMessageContent);
        final String _tmpMessage_ext_info;
        _tmpMessage_ext_info = _cursor.getString(_cursorIndexOfMessageExtInfo);
        final String _tmpBefore_ids;
        _tmpBefore_ids = _cursor.getString(_cursorIndexOfBeforeIds);
        final String _tmpAfter_ids;
        _tmpAfter_ids = _cursor.getString(_cursorIndexOfAfterIds);
        final long _tmpUpdate_time;
        _tmpUpdate_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        final long _tmpRowid_1;
        _tmpRowid_1 = _cursor.getLong(_cursorIndexOfRowid_1);
        _item_1 = new TChatMessage(_tmpRowid,_tmpConversation_id,_tmpUser_id,_tmpMessage_id,_tmpMessage_type,_tmpMessage_content,_tmpMessage_ext_info,_tmpBefore_ids,_tmpAfter_ids,_tmpUpdate_time,_tmpTime,_tmpFlag);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Paged query for one conversation, limited to the listed types and to rows whose flag has every
   * bit of with_flags set.
   */
  @Override
  public List<TChatMessage> impl_qryMessages_byConversationIdAndTypesWithFlags(
      long conversation_id, List<Integer> types, int with_flags, int page_start, int limit) {
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" , `rowid` FROM TChatMessage where conversation_id == ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and message_type in (");
    final int _inputSize = types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // all of the given flag bits must be set
    _stringBuilder.append(") and ((flag & ");
    _stringBuilder.append("?");
    _stringBuilder.append(") == ");
    _stringBuilder.append("?");
    _stringBuilder.append(") order by time desc limit ");
    _stringBuilder.append("?");
    _stringBuilder.append("  offset ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ");
    final String _sql = _stringBuilder.toString();
    // With 2 types the count is 7: conversation at position 1, types at 2 and 3, mask at 4 and 5,
    // limit at 6, page_start at 7.
    final int _argCount = 1 + _inputSize + 1 + 1 + 1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, conversation_id);
    _argIndex = 2;
    for (Integer _item : types) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // First mask slot, right after the last type.
    _argIndex = 1 + _inputSize + 1;
    _statement.bindLong(_argIndex, with_flags);
    _argIndex = 1 + _inputSize + 1 + 1;
    _statement.bindLong(_argIndex, with_flags);
    // The limit comes after both mask slots.
    _argIndex = 1 + _inputSize + 1 + 1 + 1;
    _statement.bindLong(_argIndex, limit);
    // page_start fills the final offset slot.
    _argIndex = 1 + _inputSize + 1 + 1 + 1 + 1;
    _statement.bindLong(_argIndex, page_start);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfRowid = AppUtils.getColumnIndex(_cursor, "rowid");
      final int _cursorIndexOfConversationId = AppUtils.getColumnIndex(_cursor, "conversation_id");
      final int _cursorIndexOfUserId = AppUtils.getColumnIndex(_cursor, "user_id");
      final int _cursorIndexOfMessageId = AppUtils.getColumnIndex(_cursor, "message_id");
      final int _cursorIndexOfMessageType = AppUtils.getColumnIndex(_cursor, "message_type");
      final int _cursorIndexOfMessageContent = AppUtils.getColumnIndex(_cursor, "message_content");
      final int _cursorIndexOfMessageExtInfo = AppUtils.getColumnIndex(_cursor, "message_ext_info");
      final int _cursorIndexOfBeforeIds = AppUtils.getColumnIndex(_cursor, "before_ids");
      final int _cursorIndexOfAfterIds = AppUtils.getColumnIndex(_cursor, "after_ids");
      final int _cursorIndexOfUpdateTime = AppUtils.getColumnIndex(_cursor, "update_time");
      final int _cursorIndexOfTime = AppUtils.getColumnIndex(_cursor, "time");
      final int _cursorIndexOfFlag = AppUtils.getColumnIndex(_cursor, "flag");
      final int _cursorIndexOfRowid_1 = AppUtils.getColumnIndex(_cursor, "rowid");
      // Reading rows is the same as in the other paged queries; the flag value of each row is
      // carried into the built message unchanged.
      final List<TChatMessage> _result = new ArrayList<TChatMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TChatMessage _item_1;
        final long _tmpRowid;
        _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
        final long _tmpConversation_id;
        _tmpConversation_id = _cursor.getLong(_cursorIndexOfConversationId);
        final long _tmpUser_id;
        _tmpUser_id = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpMessage_id;
        _tmpMessage_id = _cursor.getLong(_cursorIndexOfMessageId);
        final int _tmpMessage_type;
        _tmpMessage_type = _cursor.getInt(_cursorIndexOfMessageType);
        final String _tmpMessage_content;
        _tmpMessage_content = _cursor.getString(_cursorIndexOfMessageContent);
        final String _tmpMessage_ext_info;
        _tmpMessage_ext_info = _cursor.getString(_cursorIndexOfMessageExtInfo);
        final String _tmpBefore_ids;
        _tmpBefore_ids = _cursor.getString(_cursorIndexOfBeforeIds);
        final String _tmpAfter_ids;
        _tmpAfter_ids = _cursor.getString(_cursorIndexOfAfterIds);
        final long _tmpUpdate_time;
        _tmpUpdate_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        final long _tmpRowid_1;
        _tmpRowid_1 = _cursor.getLong(_cursorIndexOfRowid_1);
        _item_1 = new TChatMessage(_tmpRowid,_tmpConversation_id,_tmpUser_id,_tmpMessage_id,_tmpMessage_type,_tmpMessage_content,_tmpMessage_ext_info,_tmpBefore_ids,_tmpAfter_ids,_tmpUpdate_time,_tmpTime,_tmpFlag);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Paged query for one conversation, limited to the listed types and to rows where no bit of
   * without_flags is set in flag.
   */
  @Override
  public List<TChatMessage> impl_qryMessages_byConversationIdAndTypesWithoutFlags(
      long conversation_id, List<Integer> types, int without_flags, int page_start, int limit) {
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" , `rowid` FROM TChatMessage where conversation_id == ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and message_type in (");
    final int _inputSize = types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // none of the given flag bits may be set
    _stringBuilder.append(") and ((flag | ~(");
    _stringBuilder.append("?");
    _stringBuilder.append(")) == ~(");
    _stringBuilder.append("?");
    // The doubled space before order by has no effect on the query.
    _stringBuilder.append("))  order by time desc limit ");
    _stringBuilder.append("?");
    _stringBuilder.append("  offset ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ");
    final String _sql = _stringBuilder.toString();
    // With 3 types the count is 1 + 3 + 1 + 1 + 1 + 1 = 8: mask at positions 5 and 6, limit at 7,
    // page_start at 8.
    final int _argCount = 1 + _inputSize + 1 + 1 + 1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, conversation_id);
    _argIndex = 2;
    for (Integer _item : types) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Both mask copies come right after the types, in the order of the two ~(?) slots in the SQL.
    _argIndex = 1 + _inputSize + 1;
    _statement.bindLong(_argIndex, without_flags);
    _argIndex = 1 + _inputSize + 1 + 1;
    _statement.bindLong(_argIndex, without_flags);
    // limit and page_start are bound last, matching the limit ? offset ? tail of the SQL.
    _argIndex = 1 + _inputSize + 1 + 1 + 1;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 1 + _inputSize + 1 + 1 + 1 + 1;
    _statement.bindLong(_argIndex, page_start);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfRowid = AppUtils.getColumnIndex(_cursor, "rowid");
      final int _cursorIndexOfConversationId = AppUtils.getColumnIndex(_cursor, "conversation_id");
      final int _cursorIndexOfUserId = AppUtils.getColumnIndex(_cursor, "user_id");
      final int _cursorIndexOfMessageId = AppUtils.getColumnIndex(_cursor, "message_id");
      final int _cursorIndexOfMessageType = AppUtils.getColumnIndex(_cursor, "message_type");
      final int _cursorIndexOfMessageContent = AppUtils.getColumnIndex(_cursor, "message_content");
      final int _cursorIndexOfMessageExtInfo = AppUtils.getColumnIndex(_cursor, "message_ext_info");
      final int _cursorIndexOfBeforeIds = AppUtils.getColumnIndex(_cursor, "before_ids");
      final int _cursorIndexOfAfterIds = AppUtils.getColumnIndex(_cursor, "after_ids");
      final int _cursorIndexOfUpdateTime = AppUtils.getColumnIndex(_cursor, "update_time");
      final int _cursorIndexOfTime = AppUtils.getColumnIndex(_cursor, "time");
      final int _cursorIndexOfFlag = AppUtils.getColumnIndex(_cursor, "flag");
      final int _cursorIndexOfRowid_1 = AppUtils.getColumnIndex(_cursor, "rowid");
      // The list holds one page of matches, newest first, or is empty when the offset is past the
      // last match.
      final List<TChatMessage> _result = new ArrayList<TChatMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TChatMessage _item_1;
        final long _tmpRowid;
        _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
        final long _tmpConversation_id;
        _tmpConversation_id = _cursor.getLong(_cursorIndexOfConversationId);
        final long _tmpUser_id;
        _tmpUser_id = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpMessage_id;
        _tmpMessage_id = _cursor.getLong(_cursorIndexOfMessageId);
        final int _tmpMessage_type;
        _tmpMessage_type = _cursor.getInt(_cursorIndexOfMessageType);
        final String _tmpMessage_content;
        _tmpMessage_content = _cursor.getString(_cursorIndexOfMessageContent);
        final String _tmpMessage_ext_info;
        _tmpMessage_ext_info = _cursor.getString(_cursorIndexOfMessageExtInfo);
        final String _tmpBefore_ids;
        _tmpBefore_ids = _cursor.getString(_cursorIndexOfBeforeIds);
        final String _tmpAfter_ids;
        _tmpAfter_ids = _cursor.getString(_cursorIndexOfAfterIds);
        final long _tmpUpdate_time;
        _tmpUpdate_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        final long _tmpRowid_1;
        _tmpRowid_1 = _cursor.getLong(_cursorIndexOfRowid_1);
        _item_1 = new TChatMessage(_tmpRowid,_tmpConversation_id,_tmpUser_id,_tmpMessage_id,_tmpMessage_type,_tmpMessage_content,_tmpMessage_ext_info,_tmpBefore_ids,_tmpAfter_ids,_tmpUpdate_time,_tmpTime,_tmpFlag);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query here mirrors every other read in this
      // class.
      _cursor.close();
      _statement.release();
    }
  }
}
