/*
 * Searches chat messages whose content contains a given text, keeping only messages in
 * conversations that belong to one zygote user id, newest first. The single query method binds its
 * three arguments and runs the SQL on the shared database. It resolves each column index once,
 * then maps every cursor row to a TChatMessage. The cursor is closed and the statement returned in
 * a finally block whatever happens.
 */
package com.tz.android.easychat.db.daos;

import android.database.Cursor;

import com.tz.android.easychat.db.TChatMessage;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public final class TChatCustomDao_Impl implements TChatCustomDao {
  /**
   * Database handle supplied by the caller; the query in this class runs through it.
   */
  private final RoomDatabase db;

  public TChatCustomDao_Impl(RoomDatabase db) {
    this.db = db;
  }

  @Override
  public List<TChatMessage> impl_qryMessagesByZygoteAndText(long zygote_user_id, String text,
      int limit) {
    // The join keeps only messages whose conversation_id matches a conversation of the given
    // zygote user. '%'||?||'%' turns text into a contains pattern, so "hi" matches "oh hi there",
    // and any % or _ inside text still act as wildcards. Offset is fixed at 0, so only the newest
    // limit rows come back; a limit of 0 returns none, and a negative limit means no upper bound
    // in SQLite.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select TChatMessage.* from TChatConversation,TChatMessage where TChatConversation.zygote_user_id = ? and TChatConversation.conversation_id = TChatMessage.conversation_id and TChatMessage.message_content like '%'||?||'%' order by time desc limit ?  offset 0 ", 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, zygote_user_id);
    _argIndex = 2;
    // A null text makes the concatenated pattern NULL, so LIKE never matches and the result is an
    // empty list.
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = db.query(_statement, null);
    try {
      // Each index is looked up once before the loop; getColumnIndexOrThrow throws if the result
      // lacks the name, before any row is read.
      final int _cursorIndexOfRowid = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
      final int _cursorIndexOfMessageContent = CursorUtil.getColumnIndexOrThrow(_cursor, "message_content");
      final int _cursorIndexOfMessageExtInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "message_ext_info");
      final int _cursorIndexOfBeforeIds = CursorUtil.getColumnIndexOrThrow(_cursor, "before_ids");
      final int _cursorIndexOfAfterIds = CursorUtil.getColumnIndexOrThrow(_cursor, "after_ids");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      // Sized from the row count so adds do not regrow the list; an empty result yields an empty
      // list, never null.
      final List<TChatMessage> _result = new ArrayList<TChatMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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
        _item = new TChatMessage(_tmpRowid,_tmpConversation_id,_tmpUser_id,_tmpMessage_id,_tmpMessage_type,_tmpMessage_content,_tmpMessage_ext_info,_tmpBefore_ids,_tmpAfter_ids,_tmpUpdate_time,_tmpTime,_tmpFlag);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
