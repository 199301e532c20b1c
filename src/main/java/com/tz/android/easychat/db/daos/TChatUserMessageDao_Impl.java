package com.tz.android.easychat.db.daos;

import android.database.Cursor;

import com.tz.android.easychat.db.TChatUserMessage;

import app.util2.g;

import java.util.ArrayList;
import java.util.List;

import o1.b_2;
import o1.c_2;
import o1.i_2;
import o1.k_2;

import r1.e_2;

/**
 * DAO for TChatUserMessage rows, each linking a zygote_user_id and user_id pair to a
 * message_row_id with a time. Writes use the same rowid-keyed insert, update and delete pattern as
 * TChatUserDao_Impl.
 */
public final class TChatUserMessageDao_Impl implements TChatUserMessageDao {
  private final i_2 db;

  private final c_2<TChatUserMessage> insertionAdapterOfTChatUserMessage;

  private final b_2<TChatUserMessage> deletionAdapterOfTChatUserMessage;

  private final b_2<TChatUserMessage> updateAdapterOfTChatUserMessage;

  public TChatUserMessageDao_Impl(i_2 db) {
    this.db = db;
    this.insertionAdapterOfTChatUserMessage = new c_2<TChatUserMessage>(db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns rowid 0 into NULL, so SQLite assigns a new rowid. A nonzero rowid is
        // stored as given; if that rowid already exists, OR ABORT fails the insert.
        return "INSERT OR ABORT INTO `TChatUserMessage` (`rowid`,`zygote_user_id`,`user_id`,`message_row_id`,`time`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(e_2 statement, TChatUserMessage entity) {
        final s1.e_2 sqliteStatement = (s1.e_2) statement;
        sqliteStatement.j(1, entity.getRowid());
        sqliteStatement.j(2, entity.getZygote_user_id());
        sqliteStatement.j(3, entity.getUser_id());
        sqliteStatement.j(4, entity.getMessage_row_id());
        sqliteStatement.j(5, entity.getTime());
      }
    };
    this.deletionAdapterOfTChatUserMessage = new b_2<TChatUserMessage>(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `TChatUserMessage` WHERE `rowid` = ?";
      }

      @Override
      public void bind(e_2 statement, TChatUserMessage entity) {
        ((s1.e_2) statement).j(1, entity.getRowid());
      }
    };
    this.updateAdapterOfTChatUserMessage = new b_2<TChatUserMessage>(db) {
      @Override
      public String createQuery() {
        // The bind order below must match these five SET columns followed by the WHERE rowid.
        return "UPDATE OR ABORT `TChatUserMessage` SET `rowid` = ?,`zygote_user_id` = ?,`user_id` = ?,`message_row_id` = ?,`time` = ? WHERE `rowid` = ?";
      }

      @Override
      public void bind(e_2 statement, TChatUserMessage entity) {
        final s1.e_2 sqliteStatement = (s1.e_2) statement;
        sqliteStatement.j(1, entity.getRowid());
        sqliteStatement.j(2, entity.getZygote_user_id());
        sqliteStatement.j(3, entity.getUser_id());
        sqliteStatement.j(4, entity.getMessage_row_id());
        sqliteStatement.j(5, entity.getTime());
        // Index 6 feeds WHERE rowid and must equal index 1, so an update never changes a row's
        // rowid.
        sqliteStatement.j(6, entity.getRowid());
      }
    };
  }

  @Override
  public long impl_countTChatUserMessage(long zygote_user_id, long user_id) {
    final k_2 _statement = k_2.j(2, "SELECT count(*) FROM TChatUserMessage WHERE zygote_user_id=? and user_id=?");
    int _argIndex = 1;
    _statement.o(_argIndex, zygote_user_id);
    _argIndex = 2;
    _statement.o(_argIndex, user_id);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = db.query(_statement, null);
    try {
      final long _result;
      // count(*) always yields exactly one row, even with no matches, so the 0 fallback only
      // covers an empty cursor.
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
  public void impl_deleteTChatUserMessage(TChatUserMessage obj) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Deletes by rowid only. If the handler throws, the transaction is not marked successful,
      // but endTransaction still runs.
      deletionAdapterOfTChatUserMessage.handle(obj);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public long impl_insertTChatUserMessage(TChatUserMessage obj) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      long _result = insertionAdapterOfTChatUserMessage.insertAndReturnId(obj);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<TChatUserMessage> impl_qryTChatUserMessage(long zygote, long user_id, int offset,
      int limit) {
    // Rows come newest first by time. Rows with equal time have no fixed order, so paging with
    // offset can repeat or skip them across pages.
    final k_2 _statement = k_2.j(4, "SELECT * , `rowid` FROM TChatUserMessage WHERE zygote_user_id=? and user_id=? order by time desc limit ?  offset ? ");
    int _argIndex = 1;
    _statement.o(_argIndex, zygote);
    _argIndex = 2;
    _statement.o(_argIndex, user_id);
    // limit is bound before offset because LIMIT comes before OFFSET in the SQL, the reverse of
    // the parameter order. Swapping these bindings swaps page size and start. Example: offset 20
    // and limit 10 return rows 21 to 30.
    _argIndex = 3;
    _statement.o(_argIndex, limit);
    _argIndex = 4;
    _statement.o(_argIndex, offset);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = db.query(_statement, null);
    try {
      final int _cursorIndexOfRowid = g.y(_cursor, "rowid");
      final int _cursorIndexOfZygoteUserId = g.y(_cursor, "zygote_user_id");
      final int _cursorIndexOfUserId = g.y(_cursor, "user_id");
      final int _cursorIndexOfMessageRowId = g.y(_cursor, "message_row_id");
      final int _cursorIndexOfTime = g.y(_cursor, "time");
      final int _cursorIndexOf_rowid = g.y(_cursor, "rowid");
      // The list is sized from the row count. A page past the end gives an empty list.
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
  public void impl_updateTChatUserMessage(TChatUserMessage obj) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      updateAdapterOfTChatUserMessage.handle(obj);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }
}
