/*
 * Stores, counts and pages TChatUserMessage rows, each of which ties a zygote user id and a user
 * id to a message_row_id and a time. The constructor builds insert, delete and update adapters
 * keyed by rowid, and each write method runs one adapter call in its own transaction. The count
 * and page queries bind their arguments and read the cursor. Both always close the cursor and
 * release the statement in finally.
 */
package com.tz.android.easychat.db.daos;

import android.database.Cursor;

import com.tz.android.easychat.db.TChatUserMessage;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class TChatUserMessageDao_Impl implements TChatUserMessageDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<TChatUserMessage> insertionAdapterOfTChatUserMessage;

  private final EntityDeletionOrUpdateAdapter<TChatUserMessage> deletionAdapterOfTChatUserMessage;

  private final EntityDeletionOrUpdateAdapter<TChatUserMessage> updateAdapterOfTChatUserMessage;

  public TChatUserMessageDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapterOfTChatUserMessage = new EntityInsertionAdapter<TChatUserMessage>(db) {
      @Override
      public String createQuery() {
        // A rowid of 0 becomes NULL through nullif, so SQLite assigns a fresh rowid;
        // impl_insertTChatUserMessage returns that value.
        return "INSERT OR ABORT INTO `TChatUserMessage` (`rowid`,`zygote_user_id`,`user_id`,`message_row_id`,`time`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TChatUserMessage entity) {
        statement.bindLong(1, entity.getRowid());
        statement.bindLong(2, entity.getZygote_user_id());
        statement.bindLong(3, entity.getUser_id());
        statement.bindLong(4, entity.getMessage_row_id());
        statement.bindLong(5, entity.getTime());
      }
    };
    this.deletionAdapterOfTChatUserMessage = new EntityDeletionOrUpdateAdapter<TChatUserMessage>(db) {
      @Override
      public String createQuery() {
        // Only rowid selects the row; the entity's other fields do not affect the delete.
        return "DELETE FROM `TChatUserMessage` WHERE `rowid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TChatUserMessage entity) {
        statement.bindLong(1, entity.getRowid());
      }
    };
    this.updateAdapterOfTChatUserMessage = new EntityDeletionOrUpdateAdapter<TChatUserMessage>(db) {
      @Override
      public String createQuery() {
        // The WHERE rowid comes from the same entity as the SET rowid, so the row keeps its id
        // while its other four columns are replaced.
        return "UPDATE OR ABORT `TChatUserMessage` SET `rowid` = ?,`zygote_user_id` = ?,`user_id` = ?,`message_row_id` = ?,`time` = ? WHERE `rowid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TChatUserMessage entity) {
        statement.bindLong(1, entity.getRowid());
        statement.bindLong(2, entity.getZygote_user_id());
        statement.bindLong(3, entity.getUser_id());
        statement.bindLong(4, entity.getMessage_row_id());
        statement.bindLong(5, entity.getTime());
        statement.bindLong(6, entity.getRowid());
      }
    };
  }

  /**
   * Counts the link rows for one zygote user and user pair; zero when the pair has none.
   */
  @Override
  public long impl_countTChatUserMessage(long zygote_user_id, long user_id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM TChatUserMessage WHERE zygote_user_id=? and user_id=?", 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, zygote_user_id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, user_id);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = db.query(_statement, null);
    try {
      final long _result;
      // count(*) always returns exactly one row, so the 0 branch only covers an empty cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void impl_deleteTChatUserMessage(TChatUserMessage userMessage) {
    // Deletes inside its own transaction; an unknown rowid removes nothing, and a thrown error
    // rolls back.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      deletionAdapterOfTChatUserMessage.handle(userMessage);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public long impl_insertTChatUserMessage(TChatUserMessage userMessage) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Returns the new rowid; OR ABORT makes a constraint violation throw, and the transaction
      // then rolls back.
      long _result = insertionAdapterOfTChatUserMessage.insertAndReturnId(userMessage);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<TChatUserMessage> impl_qryTChatUserMessage(long zygote, long user_id, int offset,
      int limit) {
    // Pages newest first: offset 20 with limit 10 skips the 20 newest rows and returns the next
    // 10. A negative limit means no upper bound in SQLite, and limit 0 returns nothing.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * , `rowid` FROM TChatUserMessage WHERE zygote_user_id=? and user_id=? order by time desc limit ?  offset ? ", 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, zygote);
    _argIndex = 2;
    _statement.bindLong(_argIndex, user_id);
    // limit fills placeholder 3 and offset fills placeholder 4, matching the SQL order even though
    // the method takes offset before limit; swapping them would return the wrong page.
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 4;
    _statement.bindLong(_argIndex, offset);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = db.query(_statement, null);
    try {
      final int _cursorIndexOfRowid = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
      final int _cursorIndexOfZygoteUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "zygote_user_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfMessageRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_row_id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOf_rowid = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
      // The list is empty when the pair has no rows or the offset is past the last row.
      final List<TChatUserMessage> _result = new ArrayList<TChatUserMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TChatUserMessage _item;
        final long _tmpRowid;
        _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
        final long _tmpZygote_user_id;
        _tmpZygote_user_id = _cursor.getLong(_cursorIndexOfZygoteUserId);
        final long _tmpUser_id;
        _tmpUser_id = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpMessage_row_id;
        _tmpMessage_row_id = _cursor.getLong(_cursorIndexOfMessageRowId);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final long _tmp_rowid;
        _tmp_rowid = _cursor.getLong(_cursorIndexOf_rowid);
        _item = new TChatUserMessage(_tmpRowid,_tmpZygote_user_id,_tmpUser_id,_tmpMessage_row_id,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void impl_updateTChatUserMessage(TChatUserMessage userMessage) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Updating an absent rowid changes nothing and returns normally, since the changed-row count
      // is not passed back.
      updateAdapterOfTChatUserMessage.handle(userMessage);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }
}
