/*
 * Stores chat conversations and their member rows in two SQLite tables through Room, and reads
 * them back as TChatConversation and TChatConversationMember objects or as lists of ids and
 * counts. The constructor builds one reusable statement per write shape: insert, delete by rowid
 * and full-row update for each table, plus a bulk member delete. Every write method runs its
 * statement inside its own transaction. Read methods build a RoomSQLiteQuery, bind arguments in
 * the order the placeholders appear in the SQL, map the Cursor into objects, and always close the
 * cursor and release the query in a finally block. Writes identify rows by SQLite rowid, while
 * reads select by conversation_id, zygote_user_id, user_id or a flag bitmask, all synchronously on
 * the calling thread.
 */
package com.tz.android.easychat.db.daos;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.StringUtil;
import app.util2.AppUtils;

import com.tz.android.easychat.db.TChatConversation;
import com.tz.android.easychat.db.TChatConversationMember;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TChatConversationDao_Impl implements TChatConversationDao {
  // Database that every statement and query runs against; it also owns the transactions that the
  // write methods open and close.
  private final RoomDatabase __db;

  // Insert statement for conversation rows; a rowid of 0 on the object lets SQLite assign one, as
  // explained at the SQL below.
  private final EntityInsertionAdapter<TChatConversation> __insertionAdapterOfTChatConversation;

  // Insert statement for member rows, with the same rowid-0 rule as conversations.
  private final EntityInsertionAdapter<TChatConversationMember> __insertionAdapterOfTChatConversationMember;

  // Deletes one conversation row chosen by rowid alone; no other field of the passed object is
  // read.
  private final EntityDeletionOrUpdateAdapter<TChatConversation> __deletionAdapterOfTChatConversation;

  // Deletes one member row chosen by rowid alone; conversation_id and user_id on the object play
  // no part.
  private final EntityDeletionOrUpdateAdapter<TChatConversationMember> __deletionAdapterOfTChatConversationMember;

  // Rewrites every column of the conversation row whose rowid equals the object's rowid.
  private final EntityDeletionOrUpdateAdapter<TChatConversation> __updateAdapterOfTChatConversation;

  // Rewrites every column of the member row whose rowid equals the object's rowid.
  private final EntityDeletionOrUpdateAdapter<TChatConversationMember> __updateAdapterOfTChatConversationMember;

  // Deletes all member rows of one conversation id in a single statement; it is acquired and
  // released on each call.
  private final SharedSQLiteStatement __preparedStmtOfImpl_deleteConversationMembers;

  // Only creates the statement holders. The SQL each one returns from createQuery is compiled when
  // the statement is first acquired, then reused by later calls.
  public TChatConversationDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTChatConversation = new EntityInsertionAdapter<TChatConversation>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a rowid of 0 into NULL, so SQLite assigns a new rowid; any other
        // value is inserted as given. Example: rowid 0 on an empty table gives rowid 1, and rowid
        // 5 inserts at 5 or fails if 5 is already taken. OR ABORT makes a constraint clash throw,
        // and the enclosing transaction then rolls back.
        return "INSERT OR ABORT INTO `TChatConversation` (`rowid`,`zygote_user_id`,`conversation_id`,`conversation_type`,`conversion_version`,`user_id`,`member_count`,`message_count`,`update_time`,`conversion_ext_info`,`time`,`flag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final TChatConversation value) {
        final long _tmpRowid = value.getRowid();
        stmt.bindLong(1, _tmpRowid);
        final long _tmpZygote_user_id = value.getZygote_user_id();
        stmt.bindLong(2, _tmpZygote_user_id);
        stmt.bindLong(3, value.getConversation_id());
        stmt.bindLong(4, value.getConversation_type());
        stmt.bindLong(5, value.getConversion_version());
        stmt.bindLong(6, value.getUser_id());
        stmt.bindLong(7, value.getMember_count());
        stmt.bindLong(8, value.getMessage_count());
        stmt.bindLong(9, value.getUpdate_time());
        // conversion_ext_info is the only reference-typed column here, so a null value is bound as
        // SQL NULL rather than passed to bindString.
        if (value.getConversion_ext_info() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getConversion_ext_info());
        }
        stmt.bindLong(11, value.getTime());
        stmt.bindLong(12, value.getFlag());
      }
    };
    this.__insertionAdapterOfTChatConversationMember = new EntityInsertionAdapter<TChatConversationMember>(__db) {
      @Override
      public String createQuery() {
        // Same nullif(?, 0) rule as the conversation insert: rowid 0 asks SQLite for a fresh
        // rowid, and an existing rowid makes the insert abort and throw.
        return "INSERT OR ABORT INTO `TChatConversationMember` (`rowid`,`conversation_id`,`user_id`,`time`,`flag`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final TChatConversationMember value) {
        final long _tmpRowid = value.getRowid();
        stmt.bindLong(1, _tmpRowid);
        final long _tmpConversation_id = value.getConversation_id();
        stmt.bindLong(2, _tmpConversation_id);
        stmt.bindLong(3, value.getUser_id());
        stmt.bindLong(4, value.getTime());
        stmt.bindLong(5, value.getFlag());
      }
    };
    this.__deletionAdapterOfTChatConversation = new EntityDeletionOrUpdateAdapter<TChatConversation>(__db) {
      @Override
      public String createQuery() {
        // Only the rowid identifies the row, so an object whose rowid is 0 or not stored deletes
        // nothing and raises no error.
        return "DELETE FROM `TChatConversation` WHERE `rowid` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final TChatConversation value) {
        final long _tmpRowid = value.getRowid();
        stmt.bindLong(1, _tmpRowid);
      }
    };
    this.__deletionAdapterOfTChatConversationMember = new EntityDeletionOrUpdateAdapter<TChatConversationMember>(__db) {
      @Override
      public String createQuery() {
        // The member row is matched by rowid only, so two member objects with the same rowid
        // delete the same row.
        return "DELETE FROM `TChatConversationMember` WHERE `rowid` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final TChatConversationMember value) {
        final long _tmpRowid = value.getRowid();
        stmt.bindLong(1, _tmpRowid);
      }
    };
    this.__updateAdapterOfTChatConversation = new EntityDeletionOrUpdateAdapter<TChatConversation>(__db) {
      @Override
      public String createQuery() {
        // SET also writes rowid, with the same value as the WHERE clause, so the row keeps its
        // key; this statement cannot move a row to another rowid. OR ABORT turns a constraint
        // failure into an exception.
        return "UPDATE OR ABORT `TChatConversation` SET `rowid` = ?,`zygote_user_id` = ?,`conversation_id` = ?,`conversation_type` = ?,`conversion_version` = ?,`user_id` = ?,`member_count` = ?,`message_count` = ?,`update_time` = ?,`conversion_ext_info` = ?,`time` = ?,`flag` = ? WHERE `rowid` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final TChatConversation value) {
        final long _tmpRowid = value.getRowid();
        stmt.bindLong(1, _tmpRowid);
        final long _tmpZygote_user_id = value.getZygote_user_id();
        stmt.bindLong(2, _tmpZygote_user_id);
        stmt.bindLong(3, value.getConversation_id());
        stmt.bindLong(4, value.getConversation_type());
        stmt.bindLong(5, value.getConversion_version());
        stmt.bindLong(6, value.getUser_id());
        stmt.bindLong(7, value.getMember_count());
        stmt.bindLong(8, value.getMessage_count());
        stmt.bindLong(9, value.getUpdate_time());
        if (value.getConversion_ext_info() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getConversion_ext_info());
        }
        stmt.bindLong(11, value.getTime());
        stmt.bindLong(12, value.getFlag());
        // Same value as position 1, so the WHERE clause selects the very row being rewritten.
        stmt.bindLong(13, value.getRowid());
      }
    };
    this.__updateAdapterOfTChatConversationMember = new EntityDeletionOrUpdateAdapter<TChatConversationMember>(__db) {
      @Override
      public String createQuery() {
        // Member update with the same shape: five SET columns and the rowid again in the WHERE
        // clause.
        return "UPDATE OR ABORT `TChatConversationMember` SET `rowid` = ?,`conversation_id` = ?,`user_id` = ?,`time` = ?,`flag` = ? WHERE `rowid` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final TChatConversationMember value) {
        final long _tmpRowid = value.getRowid();
        stmt.bindLong(1, _tmpRowid);
        final long _tmpConversation_id = value.getConversation_id();
        stmt.bindLong(2, _tmpConversation_id);
        stmt.bindLong(3, value.getUser_id());
        stmt.bindLong(4, value.getTime());
        stmt.bindLong(5, value.getFlag());
        // Position 6 repeats the rowid for the WHERE clause, matching position 1.
        stmt.bindLong(6, value.getRowid());
      }
    };
    this.__preparedStmtOfImpl_deleteConversationMembers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches by conversation_id rather than rowid, so one call removes every member row of
        // that conversation; an id with no members deletes nothing.
        final String _query = "DELETE FROM TChatConversationMember WHERE conversation_id = ?";
        return _query;
      }
    };
  }

  // Inserts inside its own transaction and returns the stored row's rowid, which is the newly
  // assigned one when the object carried rowid 0. If the insert throws, setTransactionSuccessful
  // is never reached, so endTransaction rolls back and the exception propagates to the caller.
  @Override
  public long impl_insertConversation(final TChatConversation conversation) {
    // Room check, run before any database work, that throws if this blocking call is made while a
    // suspending transaction is active.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfTChatConversation.insertAndReturnId(conversation);
      // Marking success before returning is what lets endTransaction commit; returning from inside
      // try still runs the finally block.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Same transaction pattern as impl_insertConversation, for a member row; returns the member's
  // rowid, or the assigned one when the object's rowid was 0.
  @Override
  public long impl_insertConversationMember(final TChatConversationMember member) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfTChatConversationMember.insertAndReturnId(member);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the conversation row with the object's rowid inside a transaction. Its member rows
  // stay in place; impl_deleteConversationMembers with the conversation id removes those.
  @Override
  public void impl_deleteConversation(final TChatConversation conversation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, and this method does not pass it on, so a
      // missing row is not reported.
      __deletionAdapterOfTChatConversation.handle(conversation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes one member row by rowid inside a transaction; other members of the same conversation
  // are untouched.
  @Override
  public void impl_deleteConversationMember(final TChatConversationMember member) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTChatConversationMember.handle(member);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites all columns of the row whose rowid equals conversation.getRowid(). With no such row
  // nothing changes and nothing is reported.
  @Override
  public void impl_updateConversation(final TChatConversation conversation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTChatConversation.handle(conversation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites one member row by rowid inside a transaction; if no row has that rowid, nothing
  // changes.
  @Override
  public void impl_updateConversationMember(final TChatConversationMember member) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTChatConversationMember.handle(member);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Binds the id before opening the transaction. The shared statement is released in the finally
  // block even when the delete throws, so the next call can reuse it.
  @Override
  public void impl_deleteConversationMembers(final long conversation_id) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a fresh one if another call is already
    // holding it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfImpl_deleteConversationMembers.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, conversation_id);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns how many member rows went away; that count is not returned to
      // the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release follows endTransaction in the same finally block. Without it the shared statement
      // would stay marked busy and later calls would compile fresh statements.
      __preparedStmtOfImpl_deleteConversationMembers.release(_stmt);
    }
  }

  // Returns the ids of conversations owned by zygote_user_id that have a member row for user_id.
  // The comma join pairs each conversation with its member rows on conversation_id. DISTINCT
  // collapses repeats, so a user listed twice in conversation 42 yields 42 once. There is no ORDER
  // BY, so the order is whatever SQLite produces.
  @Override
  public List<Long> impl_qryConversationIdsContainsUserIdByZygote(final long zygote_user_id,
      final long user_id) {
    final String _sql = "SELECT DISTINCT TChatConversation.conversation_id FROM TChatConversationMember, TChatConversation WHERE TChatConversation.zygote_user_id=? AND TChatConversation.conversation_id=TChatConversationMember.conversation_id AND TChatConversationMember.user_id = ? ";
    // The 2 is the number of ? placeholders; it sizes the argument slots and must match the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Arguments are bound by 1-based position in SQL order: the zygote id first, then the member
    // user id.
    _statement.bindLong(_argIndex, zygote_user_id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, user_id);
    __db.assertNotSuspendingTransaction();
    // A null cancellation signal means the query cannot be cancelled once it has started.
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // getCount presizes the list to the number of matched rows.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        // A NULL conversation_id becomes a null element instead of being skipped, so the returned
        // list may contain nulls.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released whatever the outcome; release returns the
      // RoomSQLiteQuery to Room's shared pool, so it must not be used afterwards.
      _cursor.close();
      _statement.release();
    }
  }

  // Same join as the single-user form, but any of several user ids qualifies. Example: zygote 3
  // and users [7, 9] build "... user_id in (?,?) " with three arguments: 3 at position 1, 7 at 2
  // and 9 at 3. An empty list leaves "in ()", which SQLite treats as matching nothing, giving an
  // empty result; a null list throws NullPointerException at size().
  @Override
  public List<Long> impl_qryConversationIdsContainsUserIdsByZygote(final long zygote_user_id,
      final List<Long> user_id_collection) {
    // Only placeholders are appended to the SQL, never the ids themselves, so every value travels
    // as a bound argument.
    StringBuilder _stringBuilder = new StringBuilder("SELECT DISTINCT TChatConversation.conversation_id FROM TChatConversationMember, TChatConversation WHERE TChatConversation.zygote_user_id=").append("?").append(" AND TChatConversation.conversation_id=TChatConversationMember.conversation_id AND TChatConversationMember.user_id in (");
    final int _inputSize = user_id_collection.size();
    // appendPlaceholders writes n comma-separated question marks. n is read from the list once,
    // and the binding loop below must visit exactly that many items.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    // One slot for zygote_user_id plus one per list entry.
    final int _argCount = 1 + _inputSize;
    // SQLite caps the number of bound parameters per statement, so a very large list makes this
    // query fail when it is prepared.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, zygote_user_id);
    _argIndex = 2;
    // Binding starts at position 2 because position 1 holds the zygote id; the increment keeps
    // each id at its own placeholder.
    for (Long _item : user_id_collection) {
      // A null id binds SQL NULL, which equals nothing under IN, so it adds no matches.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item_1;
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getLong(0);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first row whose conversation_id matches, or null when none does. If several rows
  // share the id, only the one SQLite returns first is used, since there is no ORDER BY.
  @Override
  public TChatConversation impl_qryConversationById(final long conversation_id) {
    // rowid is selected explicitly next to *, so a column named rowid is present for the name
    // lookups below.
    final String _sql = "SELECT * , `rowid` FROM TChatConversation where conversation_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, conversation_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Column positions are looked up by name once, before any row is read, so the reads below do
      // not depend on the table's column order.
      final int _cursorIndexOfRowid = AppUtils.getColumnIndex(_cursor, "rowid");
      final int _cursorIndexOfZygoteUserId = AppUtils.getColumnIndex(_cursor, "zygote_user_id");
      final int _cursorIndexOfConversationId = AppUtils.getColumnIndex(_cursor, "conversation_id");
      final int _cursorIndexOfConversationType = AppUtils.getColumnIndex(_cursor, "conversation_type");
      final int _cursorIndexOfConversionVersion = AppUtils.getColumnIndex(_cursor, "conversion_version");
      final int _cursorIndexOfUserId = AppUtils.getColumnIndex(_cursor, "user_id");
      final int _cursorIndexOfMemberCount = AppUtils.getColumnIndex(_cursor, "member_count");
      final int _cursorIndexOfMessageCount = AppUtils.getColumnIndex(_cursor, "message_count");
      final int _cursorIndexOfUpdateTime = AppUtils.getColumnIndex(_cursor, "update_time");
      final int _cursorIndexOfConversionExtInfo = AppUtils.getColumnIndex(_cursor, "conversion_ext_info");
      final int _cursorIndexOfTime = AppUtils.getColumnIndex(_cursor, "time");
      final int _cursorIndexOfFlag = AppUtils.getColumnIndex(_cursor, "flag");
      final int _cursorIndexOfRowid_1 = AppUtils.getColumnIndex(_cursor, "rowid");
      final TChatConversation _result;
      // moveToFirst is false on an empty cursor, which is the not-found case that returns null.
      if(_cursor.moveToFirst()) {
        final long _tmpRowid;
        _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
        final long _tmpZygote_user_id;
        _tmpZygote_user_id = _cursor.getLong(_cursorIndexOfZygoteUserId);
        final long _tmpConversation_id;
        _tmpConversation_id = _cursor.getLong(_cursorIndexOfConversationId);
        final int _tmpConversation_type;
        // conversation_type, conversion_version, member_count, message_count and flag are read as
        // int, while ids and times are read as long, matching the constructor's parameter widths.
        _tmpConversation_type = _cursor.getInt(_cursorIndexOfConversationType);
        final int _tmpConversion_version;
        _tmpConversion_version = _cursor.getInt(_cursorIndexOfConversionVersion);
        final long _tmpUser_id;
        _tmpUser_id = _cursor.getLong(_cursorIndexOfUserId);
        final int _tmpMember_count;
        _tmpMember_count = _cursor.getInt(_cursorIndexOfMemberCount);
        final int _tmpMessage_count;
        _tmpMessage_count = _cursor.getInt(_cursorIndexOfMessageCount);
        final long _tmpUpdate_time;
        _tmpUpdate_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        final String _tmpConversion_ext_info;
        _tmpConversion_ext_info = _cursor.getString(_cursorIndexOfConversionExtInfo);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        _cursor.getLong(_cursorIndexOfRowid_1);
        // Constructor arguments follow the same column order as the insert binding, from rowid
        // through time and flag.
        _result = new TChatConversation(_tmpRowid,_tmpZygote_user_id,_tmpConversation_id,_tmpConversation_type,_tmpConversion_version,_tmpUser_id,_tmpMember_count,_tmpMessage_count,_tmpUpdate_time,_tmpConversion_ext_info,_tmpTime,_tmpFlag);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Maps each member row of one conversation to a TChatConversationMember, in no declared order.
  // An unknown id gives an empty list, never null.
  @Override
  public List<TChatConversationMember> impl_qryMembersByConversationId(final long conversation_id) {
    final String _sql = "SELECT TChatConversationMember.* FROM TChatConversationMember WHERE conversation_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, conversation_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Only these five columns are read by name; any other column the cursor may carry is
      // ignored.
      final int _cursorIndexOfRowid = AppUtils.getColumnIndex(_cursor, "rowid");
      final int _cursorIndexOfConversationId = AppUtils.getColumnIndex(_cursor, "conversation_id");
      final int _cursorIndexOfUserId = AppUtils.getColumnIndex(_cursor, "user_id");
      final int _cursorIndexOfTime = AppUtils.getColumnIndex(_cursor, "time");
      final int _cursorIndexOfFlag = AppUtils.getColumnIndex(_cursor, "flag");
      final List<TChatConversationMember> _result = new ArrayList<TChatConversationMember>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TChatConversationMember _item;
        final long _tmpRowid;
        _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
        final long _tmpConversation_id;
        _tmpConversation_id = _cursor.getLong(_cursorIndexOfConversationId);
        final long _tmpUser_id;
        _tmpUser_id = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        // Arguments follow the member insert order: rowid, conversation id, user id, time, flag.
        _item = new TChatConversationMember(_tmpRowid,_tmpConversation_id,_tmpUser_id,_tmpTime,_tmpFlag);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns each distinct user_id among the conversation's member rows, so a user added twice
  // appears once; a NULL user_id appears as a null element.
  @Override
  public List<Long> impl_qryMemberIdsByConversationId(final long conversation_id) {
    final String _sql = "SELECT DISTINCT user_id FROM TChatConversationMember WHERE conversation_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, conversation_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts every conversation row whatever its zygote_user_id. count(*) yields exactly one row, so
  // the 0 fallback only covers a cursor with no rows.
  @Override
  public int impl_countConversations() {
    final String _sql = "SELECT count(*) FROM TChatConversation ";
    // 0 arguments, because this SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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

  // Pages through all conversations with the newest update_time first. The method takes offset
  // before limit, but the SQL needs limit first, so they are bound in SQL order. Example: offset
  // 20 and limit 10 return rows 21 to 30 of the sorted list. A negative limit means no upper bound
  // in SQLite. Rows with equal update_time have no further sort key.
  @Override
  public List<TChatConversation> impl_qryConversations(final int offset, final int limit) {
    final String _sql = "SELECT * , `rowid` FROM TChatConversation order by update_time desc limit ?  offset ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Position 1 is LIMIT and position 2 is OFFSET, matching the placeholder order rather than the
    // parameter order.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfRowid = AppUtils.getColumnIndex(_cursor, "rowid");
      final int _cursorIndexOfZygoteUserId = AppUtils.getColumnIndex(_cursor, "zygote_user_id");
      final int _cursorIndexOfConversationId = AppUtils.getColumnIndex(_cursor, "conversation_id");
      final int _cursorIndexOfConversationType = AppUtils.getColumnIndex(_cursor, "conversation_type");
      final int _cursorIndexOfConversionVersion = AppUtils.getColumnIndex(_cursor, "conversion_version");
      final int _cursorIndexOfUserId = AppUtils.getColumnIndex(_cursor, "user_id");
      final int _cursorIndexOfMemberCount = AppUtils.getColumnIndex(_cursor, "member_count");
      final int _cursorIndexOfMessageCount = AppUtils.getColumnIndex(_cursor, "message_count");
      final int _cursorIndexOfUpdateTime = AppUtils.getColumnIndex(_cursor, "update_time");
      final int _cursorIndexOfConversionExtInfo = AppUtils.getColumnIndex(_cursor, "conversion_ext_info");
      final int _cursorIndexOfTime = AppUtils.getColumnIndex(_cursor, "time");
      final int _cursorIndexOfFlag = AppUtils.getColumnIndex(_cursor, "flag");
      final int _cursorIndexOfRowid_1 = AppUtils.getColumnIndex(_cursor, "rowid");
      final List<TChatConversation> _result = new ArrayList<TChatConversation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TChatConversation _item;
        final long _tmpRowid;
        _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
        final long _tmpZygote_user_id;
        _tmpZygote_user_id = _cursor.getLong(_cursorIndexOfZygoteUserId);
        final long _tmpConversation_id;
        _tmpConversation_id = _cursor.getLong(_cursorIndexOfConversationId);
        final int _tmpConversation_type;
        _tmpConversation_type = _cursor.getInt(_cursorIndexOfConversationType);
        final int _tmpConversion_version;
        _tmpConversion_version = _cursor.getInt(_cursorIndexOfConversionVersion);
        final long _tmpUser_id;
        _tmpUser_id = _cursor.getLong(_cursorIndexOfUserId);
        final int _tmpMember_count;
        _tmpMember_count = _cursor.getInt(_cursorIndexOfMemberCount);
        final int _tmpMessage_count;
        _tmpMessage_count = _cursor.getInt(_cursorIndexOfMessageCount);
        final long _tmpUpdate_time;
        _tmpUpdate_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        final String _tmpConversion_ext_info;
        _tmpConversion_ext_info = _cursor.getString(_cursorIndexOfConversionExtInfo);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        _cursor.getLong(_cursorIndexOfRowid_1);
        // Same field-by-field mapping as impl_qryConversationById, applied to every row instead of
        // only the first.
        _item = new TChatConversation(_tmpRowid,_tmpZygote_user_id,_tmpConversation_id,_tmpConversation_type,_tmpConversion_version,_tmpUser_id,_tmpMember_count,_tmpMessage_count,_tmpUpdate_time,_tmpConversion_ext_info,_tmpTime,_tmpFlag);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Filters on the user_id column of TChatConversation itself, not on the member table, so a user
  // who appears only as a member row is not matched here. There is no zygote filter and no
  // ordering.
  @Override
  public List<TChatConversation> impl_qryConversations_containsUserId(final long user_id) {
    final String _sql = "SELECT * , `rowid` FROM TChatConversation where user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, user_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfRowid = AppUtils.getColumnIndex(_cursor, "rowid");
      final int _cursorIndexOfZygoteUserId = AppUtils.getColumnIndex(_cursor, "zygote_user_id");
      final int _cursorIndexOfConversationId = AppUtils.getColumnIndex(_cursor, "conversation_id");
      final int _cursorIndexOfConversationType = AppUtils.getColumnIndex(_cursor, "conversation_type");
      final int _cursorIndexOfConversionVersion = AppUtils.getColumnIndex(_cursor, "conversion_version");
      final int _cursorIndexOfUserId = AppUtils.getColumnIndex(_cursor, "user_id");
      final int _cursorIndexOfMemberCount = AppUtils.getColumnIndex(_cursor, "member_count");
      final int _cursorIndexOfMessageCount = AppUtils.getColumnIndex(_cursor, "message_count");
      final int _cursorIndexOfUpdateTime = AppUtils.getColumnIndex(_cursor, "update_time");
      final int _cursorIndexOfConversionExtInfo = AppUtils.getColumnIndex(_cursor, "conversion_ext_info");
      final int _cursorIndexOfTime = AppUtils.getColumnIndex(_cursor, "time");
      final int _cursorIndexOfFlag = AppUtils.getColumnIndex(_cursor, "flag");
      final int _cursorIndexOfRowid_1 = AppUtils.getColumnIndex(_cursor, "rowid");
      final List<TChatConversation> _result = new ArrayList<TChatConversation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TChatConversation _item;
        final long _tmpRowid;
        _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
        final long _tmpZygote_user_id;
        _tmpZygote_user_id = _cursor.getLong(_cursorIndexOfZygoteUserId);
        final long _tmpConversation_id;
        _tmpConversation_id = _cursor.getLong(_cursorIndexOfConversationId);
        final int _tmpConversation_type;
        _tmpConversation_type = _cursor.getInt(_cursorIndexOfConversationType);
        final int _tmpConversion_version;
        _tmpConversion_version = _cursor.getInt(_cursorIndexOfConversionVersion);
        final long _tmpUser_id;
        _tmpUser_id = _cursor.getLong(_cursorIndexOfUserId);
        final int _tmpMember_count;
        _tmpMember_count = _cursor.getInt(_cursorIndexOfMemberCount);
        final int _tmpMessage_count;
        _tmpMessage_count = _cursor.getInt(_cursorIndexOfMessageCount);
        final long _tmpUpdate_time;
        _tmpUpdate_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        final String _tmpConversion_ext_info;
        _tmpConversion_ext_info = _cursor.getString(_cursorIndexOfConversionExtInfo);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        _cursor.getLong(_cursorIndexOfRowid_1);
        _item = new TChatConversation(_tmpRowid,_tmpZygote_user_id,_tmpConversation_id,_tmpConversation_type,_tmpConversion_version,_tmpUser_id,_tmpMember_count,_tmpMessage_count,_tmpUpdate_time,_tmpConversion_ext_info,_tmpTime,_tmpFlag);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Loads conversations whose conversation_id is in the list, with no zygote filter and no
  // ordering. Example: [5, 8] builds "in (?,?)" with 5 at position 1 and 8 at 2. Duplicate ids in
  // the list do not duplicate rows, ids with no row are simply absent, and an empty list gives an
  // empty result.
  @Override
  public List<TChatConversation> impl_qryConversations_byConversationIds(
      final List<Long> conversation_id_collection) {
    final StringBuilder _stringBuilder = new StringBuilder("SELECT ").append("*").append(" , `rowid` FROM TChatConversation where conversation_id in (");
    final int _inputSize = conversation_id_collection.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The 0 counts fixed placeholders ahead of the list; here there are none.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Binding starts at position 1 because the list is the only argument.
    int _argIndex = 1;
    for (Long _item : conversation_id_collection) {
      // A null id binds SQL NULL, which matches no conversation_id under IN.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfRowid = AppUtils.getColumnIndex(_cursor, "rowid");
      final int _cursorIndexOfZygoteUserId = AppUtils.getColumnIndex(_cursor, "zygote_user_id");
      final int _cursorIndexOfConversationId = AppUtils.getColumnIndex(_cursor, "conversation_id");
      final int _cursorIndexOfConversationType = AppUtils.getColumnIndex(_cursor, "conversation_type");
      final int _cursorIndexOfConversionVersion = AppUtils.getColumnIndex(_cursor, "conversion_version");
      final int _cursorIndexOfUserId = AppUtils.getColumnIndex(_cursor, "user_id");
      final int _cursorIndexOfMemberCount = AppUtils.getColumnIndex(_cursor, "member_count");
      final int _cursorIndexOfMessageCount = AppUtils.getColumnIndex(_cursor, "message_count");
      final int _cursorIndexOfUpdateTime = AppUtils.getColumnIndex(_cursor, "update_time");
      final int _cursorIndexOfConversionExtInfo = AppUtils.getColumnIndex(_cursor, "conversion_ext_info");
      final int _cursorIndexOfTime = AppUtils.getColumnIndex(_cursor, "time");
      final int _cursorIndexOfFlag = AppUtils.getColumnIndex(_cursor, "flag");
      final int _cursorIndexOfRowid_1 = AppUtils.getColumnIndex(_cursor, "rowid");
      final List<TChatConversation> _result = new ArrayList<TChatConversation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TChatConversation _item_1;
        final long _tmpRowid;
        _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
        final long _tmpZygote_user_id;
        _tmpZygote_user_id = _cursor.getLong(_cursorIndexOfZygoteUserId);
        final long _tmpConversation_id;
        _tmpConversation_id = _cursor.getLong(_cursorIndexOfConversationId);
        final int _tmpConversation_type;
        _tmpConversation_type = _cursor.getInt(_cursorIndexOfConversationType);
        final int _tmpConversion_version;
        _tmpConversion_version = _cursor.getInt(_cursorIndexOfConversionVersion);
        final long _tmpUser_id;
        _tmpUser_id = _cursor.getLong(_cursorIndexOfUserId);
        final int _tmpMember_count;
        _tmpMember_count = _cursor.getInt(_cursorIndexOfMemberCount);
        final int _tmpMessage_count;
        _tmpMessage_count = _cursor.getInt(_cursorIndexOfMessageCount);
        final long _tmpUpdate_time;
        _tmpUpdate_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        final String _tmpConversion_ext_info;
        _tmpConversion_ext_info = _cursor.getString(_cursorIndexOfConversionExtInfo);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        _cursor.getLong(_cursorIndexOfRowid_1);
        _item_1 = new TChatConversation(_tmpRowid,_tmpZygote_user_id,_tmpConversation_id,_tmpConversation_type,_tmpConversion_version,_tmpUser_id,_tmpMember_count,_tmpMessage_count,_tmpUpdate_time,_tmpConversion_ext_info,_tmpTime,_tmpFlag);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts the conversations owned by one zygote_user_id; an id with no rows gives 0.
  @Override
  public int impl_countConversations_byZygote(final long zygote_user_id) {
    final String _sql = "SELECT count(*) FROM TChatConversation where zygote_user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, zygote_user_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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

  // Counts one zygote's conversations whose flag contains every bit of the mask, since (flag &
  // mask) == mask holds only then. Example: mask 6 (binary 110) matches flag 7 (7 & 6 = 6) but not
  // flag 4 (4 & 6 = 4). A mask of 0 matches every row, because flag & 0 is always 0.
  @Override
  public int impl_countConversations_byZygoteWithFlag(final long zygote_user_id, final int flag) {
    final String _sql = "SELECT count(*) FROM TChatConversation where zygote_user_id = ? and (flag & ?) == ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, zygote_user_id);
    _argIndex = 2;
    // The same mask fills both the AND operand and the comparison value, which is why it is bound
    // twice.
    _statement.bindLong(_argIndex, flag);
    _argIndex = 3;
    _statement.bindLong(_argIndex, flag);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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

  // Counts one zygote's conversations where at least one mask bit is clear in flag. Example: mask
  // 6 counts flag 4 (4 & 6 = 4, not 6) and skips flag 7. With mask 0 the test becomes 0 <> 0, so
  // the count is always 0. As long as no flag is NULL, this count plus the with-flag count equals
  // impl_countConversations_byZygote for the same zygote and mask.
  @Override
  public int impl_countConversations_byZygoteWithOutFlag(final long zygote_user_id, final int flag) {
    final String _sql = "SELECT count(*) FROM TChatConversation where zygote_user_id = ? and ((flag & ?) <> ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, zygote_user_id);
    _argIndex = 2;
    // Mask bound at positions 2 and 3, exactly as in the with-flag count; only the comparison
    // operator differs.
    _statement.bindLong(_argIndex, flag);
    _argIndex = 3;
    _statement.bindLong(_argIndex, flag);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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

  // Pages through one zygote's conversations, newest update_time first. Arguments are bound as
  // zygote, limit, offset to match the SQL, although the method parameters list offset before
  // limit. Example: offset 0 and limit 15 return at most the 15 most recently updated rows for
  // that zygote.
  @Override
  public List<TChatConversation> impl_qryConversations_byZygote(final long zygote_user_id,
      final int offset, final int limit) {
    final String _sql = "SELECT * , `rowid` FROM TChatConversation where zygote_user_id = ? order by update_time desc limit ?  offset ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Position 1 is the zygote filter; positions 2 and 3 are LIMIT and OFFSET in that order.
    _statement.bindLong(_argIndex, zygote_user_id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfRowid = AppUtils.getColumnIndex(_cursor, "rowid");
      final int _cursorIndexOfZygoteUserId = AppUtils.getColumnIndex(_cursor, "zygote_user_id");
      final int _cursorIndexOfConversationId = AppUtils.getColumnIndex(_cursor, "conversation_id");
      final int _cursorIndexOfConversationType = AppUtils.getColumnIndex(_cursor, "conversation_type");
      final int _cursorIndexOfConversionVersion = AppUtils.getColumnIndex(_cursor, "conversion_version");
      final int _cursorIndexOfUserId = AppUtils.getColumnIndex(_cursor, "user_id");
      final int _cursorIndexOfMemberCount = AppUtils.getColumnIndex(_cursor, "member_count");
      final int _cursorIndexOfMessageCount = AppUtils.getColumnIndex(_cursor, "message_count");
      final int _cursorIndexOfUpdateTime = AppUtils.getColumnIndex(_cursor, "update_time");
      final int _cursorIndexOfConversionExtInfo = AppUtils.getColumnIndex(_cursor, "conversion_ext_info");
      final int _cursorIndexOfTime = AppUtils.getColumnIndex(_cursor, "time");
      final int _cursorIndexOfFlag = AppUtils.getColumnIndex(_cursor, "flag");
      final int _cursorIndexOfRowid_1 = AppUtils.getColumnIndex(_cursor, "rowid");
      final List<TChatConversation> _result = new ArrayList<TChatConversation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TChatConversation _item;
        final long _tmpRowid;
        _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
        final long _tmpZygote_user_id;
        _tmpZygote_user_id = _cursor.getLong(_cursorIndexOfZygoteUserId);
        final long _tmpConversation_id;
        _tmpConversation_id = _cursor.getLong(_cursorIndexOfConversationId);
        final int _tmpConversation_type;
        _tmpConversation_type = _cursor.getInt(_cursorIndexOfConversationType);
        final int _tmpConversion_version;
        _tmpConversion_version = _cursor.getInt(_cursorIndexOfConversionVersion);
        final long _tmpUser_id;
        _tmpUser_id = _cursor.getLong(_cursorIndexOfUserId);
        final int _tmpMember_count;
        _tmpMember_count = _cursor.getInt(_cursorIndexOfMemberCount);
        final int _tmpMessage_count;
        _tmpMessage_count = _cursor.getInt(_cursorIndexOfMessageCount);
        final long _tmpUpdate_time;
        _tmpUpdate_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        final String _tmpConversion_ext_info;
        _tmpConversion_ext_info = _cursor.getString(_cursorIndexOfConversionExtInfo);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        _cursor.getLong(_cursorIndexOfRowid_1);
        _item = new TChatConversation(_tmpRowid,_tmpZygote_user_id,_tmpConversation_id,_tmpConversation_type,_tmpConversion_version,_tmpUser_id,_tmpMember_count,_tmpMessage_count,_tmpUpdate_time,_tmpConversion_ext_info,_tmpTime,_tmpFlag);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Loads one zygote's conversations whose ids are in the list, sorted by update_time ascending,
  // oldest first, unlike the paged queries, which sort descending. Example: zygote 3 with ids [5,
  // 8] binds 3 at position 1, 5 at 2 and 8 at 3. An empty list yields "in ()" and an empty result.
  @Override
  public List<TChatConversation> impl_qryConversations_byZygoteAndIds(final long zygote_user_id,
      final List<Long> conversation_ids) {
    final StringBuilder _stringBuilder = new StringBuilder("SELECT ").append("*").append(" , `rowid` FROM TChatConversation where zygote_user_id = ").append("?").append(" and conversation_id in (");
    final int _inputSize = conversation_ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // No desc here, so the result runs from the oldest update_time to the newest.
    _stringBuilder.append(") order by update_time");
    final String _sql = _stringBuilder.toString();
    // One slot for the zygote placeholder plus one per id in the list.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, zygote_user_id);
    // List ids start at position 2, after the zygote id at position 1.
    _argIndex = 2;
    for (Long _item : conversation_ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfRowid = AppUtils.getColumnIndex(_cursor, "rowid");
      final int _cursorIndexOfZygoteUserId = AppUtils.getColumnIndex(_cursor, "zygote_user_id");
      final int _cursorIndexOfConversationId = AppUtils.getColumnIndex(_cursor, "conversation_id");
      final int _cursorIndexOfConversationType = AppUtils.getColumnIndex(_cursor, "conversation_type");
      final int _cursorIndexOfConversionVersion = AppUtils.getColumnIndex(_cursor, "conversion_version");
      final int _cursorIndexOfUserId = AppUtils.getColumnIndex(_cursor, "user_id");
      final int _cursorIndexOfMemberCount = AppUtils.getColumnIndex(_cursor, "member_count");
      final int _cursorIndexOfMessageCount = AppUtils.getColumnIndex(_cursor, "message_count");
      final int _cursorIndexOfUpdateTime = AppUtils.getColumnIndex(_cursor, "update_time");
      final int _cursorIndexOfConversionExtInfo = AppUtils.getColumnIndex(_cursor, "conversion_ext_info");
      final int _cursorIndexOfTime = AppUtils.getColumnIndex(_cursor, "time");
      final int _cursorIndexOfFlag = AppUtils.getColumnIndex(_cursor, "flag");
      final int _cursorIndexOfRowid_1 = AppUtils.getColumnIndex(_cursor, "rowid");
      final List<TChatConversation> _result = new ArrayList<TChatConversation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TChatConversation _item_1;
        final long _tmpRowid;
        _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
        final long _tmpZygote_user_id;
        _tmpZygote_user_id = _cursor.getLong(_cursorIndexOfZygoteUserId);
        final long _tmpConversation_id;
        _tmpConversation_id = _cursor.getLong(_cursorIndexOfConversationId);
        final int _tmpConversation_type;
        _tmpConversation_type = _cursor.getInt(_cursorIndexOfConversationType);
        final int _tmpConversion_version;
        _tmpConversion_version = _cursor.getInt(_cursorIndexOfConversionVersion);
        final long _tmpUser_id;
        _tmpUser_id = _cursor.getLong(_cursorIndexOfUserId);
        final int _tmpMember_count;
        _tmpMember_count = _cursor.getInt(_cursorIndexOfMemberCount);
        final int _tmpMessage_count;
        _tmpMessage_count = _cursor.getInt(_cursorIndexOfMessageCount);
        final long _tmpUpdate_time;
        _tmpUpdate_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        final String _tmpConversion_ext_info;
        _tmpConversion_ext_info = _cursor.getString(_cursorIndexOfConversionExtInfo);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        _cursor.getLong(_cursorIndexOfRowid_1);
        _item_1 = new TChatConversation(_tmpRowid,_tmpZygote_user_id,_tmpConversation_id,_tmpConversation_type,_tmpConversion_version,_tmpUser_id,_tmpMember_count,_tmpMessage_count,_tmpUpdate_time,_tmpConversion_ext_info,_tmpTime,_tmpFlag);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns only the conversation ids of one zygote whose flag lacks at least one mask bit. It
  // uses the same WHERE clause as impl_countConversations_byZygoteWithOutFlag, so the list size
  // equals that count. There is no ordering, and a mask of 0 always gives an empty list.
  @Override
  public List<Long> impl_qryConversationIds_byZygoteWithOutFlag(final long zygote_user_id,
      final int flag) {
    final String _sql = "SELECT conversation_id FROM TChatConversation where zygote_user_id = ? and (flag & ?) <> ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, zygote_user_id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, flag);
    _argIndex = 3;
    _statement.bindLong(_argIndex, flag);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        // A NULL conversation_id becomes a null element in the returned list.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Applies the same bitmask test as impl_countConversations_byZygoteWithFlag, then sorts by
  // newest update_time and pages. Five placeholders are bound in SQL order: zygote, mask, mask,
  // limit, offset. Example: mask 2, offset 0 and limit 20 return up to the 20 most recently
  // updated conversations whose flag has the 2 bit set.
  @Override
  public List<TChatConversation> impl_qryConversations_byZygoteWithFlag(final long zygote_user_id,
      final int flag, final int offset, final int limit) {
    final String _sql = "SELECT * , `rowid` FROM TChatConversation where zygote_user_id = ? and ((flag & ?) == ?) order by update_time desc limit ?  offset ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, zygote_user_id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, flag);
    _argIndex = 3;
    _statement.bindLong(_argIndex, flag);
    _argIndex = 4;
    // Limit comes before offset, as in the SQL, even though the parameters arrive as offset then
    // limit.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 5;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfRowid = AppUtils.getColumnIndex(_cursor, "rowid");
      final int _cursorIndexOfZygoteUserId = AppUtils.getColumnIndex(_cursor, "zygote_user_id");
      final int _cursorIndexOfConversationId = AppUtils.getColumnIndex(_cursor, "conversation_id");
      final int _cursorIndexOfConversationType = AppUtils.getColumnIndex(_cursor, "conversation_type");
      final int _cursorIndexOfConversionVersion = AppUtils.getColumnIndex(_cursor, "conversion_version");
      final int _cursorIndexOfUserId = AppUtils.getColumnIndex(_cursor, "user_id");
      final int _cursorIndexOfMemberCount = AppUtils.getColumnIndex(_cursor, "member_count");
      final int _cursorIndexOfMessageCount = AppUtils.getColumnIndex(_cursor, "message_count");
      final int _cursorIndexOfUpdateTime = AppUtils.getColumnIndex(_cursor, "update_time");
      final int _cursorIndexOfConversionExtInfo = AppUtils.getColumnIndex(_cursor, "conversion_ext_info");
      final int _cursorIndexOfTime = AppUtils.getColumnIndex(_cursor, "time");
      final int _cursorIndexOfFlag = AppUtils.getColumnIndex(_cursor, "flag");
      final int _cursorIndexOfRowid_1 = AppUtils.getColumnIndex(_cursor, "rowid");
      final List<TChatConversation> _result = new ArrayList<TChatConversation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TChatConversation _item;
        final long _tmpRowid;
        _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
        final long _tmpZygote_user_id;
        _tmpZygote_user_id = _cursor.getLong(_cursorIndexOfZygoteUserId);
        final long _tmpConversation_id;
        _tmpConversation_id = _cursor.getLong(_cursorIndexOfConversationId);
        final int _tmpConversation_type;
        _tmpConversation_type = _cursor.getInt(_cursorIndexOfConversationType);
        final int _tmpConversion_version;
        _tmpConversion_version = _cursor.getInt(_cursorIndexOfConversionVersion);
        final long _tmpUser_id;
        _tmpUser_id = _cursor.getLong(_cursorIndexOfUserId);
        final int _tmpMember_count;
        _tmpMember_count = _cursor.getInt(_cursorIndexOfMemberCount);
        final int _tmpMessage_count;
        _tmpMessage_count = _cursor.getInt(_cursorIndexOfMessageCount);
        final long _tmpUpdate_time;
        _tmpUpdate_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        final String _tmpConversion_ext_info;
        _tmpConversion_ext_info = _cursor.getString(_cursorIndexOfConversionExtInfo);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        _cursor.getLong(_cursorIndexOfRowid_1);
        _item = new TChatConversation(_tmpRowid,_tmpZygote_user_id,_tmpConversation_id,_tmpConversation_type,_tmpConversion_version,_tmpUser_id,_tmpMember_count,_tmpMessage_count,_tmpUpdate_time,_tmpConversion_ext_info,_tmpTime,_tmpFlag);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Pages through the same rows that impl_countConversations_byZygoteWithOutFlag counts, newest
  // update_time first, so that count can bound the offset. Example: a count of 45 with limit 20
  // needs offsets 0, 20 and 40, and the last page returns 5 rows.
  @Override
  public List<TChatConversation> impl_qryConversations_byZygoteWithOutFlag(
      final long zygote_user_id, final int flag, final int offset, final int limit) {
    final String _sql = "SELECT * , `rowid` FROM TChatConversation where zygote_user_id = ? and (flag & ?) <> ? order by update_time desc limit ?  offset ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, zygote_user_id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, flag);
    _argIndex = 3;
    _statement.bindLong(_argIndex, flag);
    _argIndex = 4;
    // Positions 4 and 5 are LIMIT then OFFSET, after the zygote id and the two mask slots.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 5;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfRowid = AppUtils.getColumnIndex(_cursor, "rowid");
      final int _cursorIndexOfZygoteUserId = AppUtils.getColumnIndex(_cursor, "zygote_user_id");
      final int _cursorIndexOfConversationId = AppUtils.getColumnIndex(_cursor, "conversation_id");
      final int _cursorIndexOfConversationType = AppUtils.getColumnIndex(_cursor, "conversation_type");
      final int _cursorIndexOfConversionVersion = AppUtils.getColumnIndex(_cursor, "conversion_version");
      final int _cursorIndexOfUserId = AppUtils.getColumnIndex(_cursor, "user_id");
      final int _cursorIndexOfMemberCount = AppUtils.getColumnIndex(_cursor, "member_count");
      final int _cursorIndexOfMessageCount = AppUtils.getColumnIndex(_cursor, "message_count");
      final int _cursorIndexOfUpdateTime = AppUtils.getColumnIndex(_cursor, "update_time");
      final int _cursorIndexOfConversionExtInfo = AppUtils.getColumnIndex(_cursor, "conversion_ext_info");
      final int _cursorIndexOfTime = AppUtils.getColumnIndex(_cursor, "time");
      final int _cursorIndexOfFlag = AppUtils.getColumnIndex(_cursor, "flag");
      final int _cursorIndexOfRowid_1 = AppUtils.getColumnIndex(_cursor, "rowid");
      final List<TChatConversation> _result = new ArrayList<TChatConversation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TChatConversation _item;
        final long _tmpRowid;
        _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
        final long _tmpZygote_user_id;
        _tmpZygote_user_id = _cursor.getLong(_cursorIndexOfZygoteUserId);
        final long _tmpConversation_id;
        _tmpConversation_id = _cursor.getLong(_cursorIndexOfConversationId);
        final int _tmpConversation_type;
        _tmpConversation_type = _cursor.getInt(_cursorIndexOfConversationType);
        final int _tmpConversion_version;
        _tmpConversion_version = _cursor.getInt(_cursorIndexOfConversionVersion);
        final long _tmpUser_id;
        _tmpUser_id = _cursor.getLong(_cursorIndexOfUserId);
        final int _tmpMember_count;
        _tmpMember_count = _cursor.getInt(_cursorIndexOfMemberCount);
        final int _tmpMessage_count;
        _tmpMessage_count = _cursor.getInt(_cursorIndexOfMessageCount);
        final long _tmpUpdate_time;
        _tmpUpdate_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        final String _tmpConversion_ext_info;
        _tmpConversion_ext_info = _cursor.getString(_cursorIndexOfConversionExtInfo);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        _cursor.getLong(_cursorIndexOfRowid_1);
        // Each row is mapped with the same column order used for conversation inserts and the
        // other list queries.
        _item = new TChatConversation(_tmpRowid,_tmpZygote_user_id,_tmpConversation_id,_tmpConversation_type,_tmpConversion_version,_tmpUser_id,_tmpMember_count,_tmpMessage_count,_tmpUpdate_time,_tmpConversion_ext_info,_tmpTime,_tmpFlag);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
