/*
 * Stores and looks up TChatUser rows in the TChatUser table. The constructor builds three
 * adapters: one each for insert, delete and update. Each holds its SQL and binds an entity's
 * fields to the placeholders, and each write method runs one adapter call inside its own
 * transaction on the shared database. The query methods acquire a statement, bind arguments in
 * placeholder order, read the cursor through column indexes resolved once, and build TChatUser
 * objects. Single-row lookups take the first row or return null; list lookups return every
 * matching row, and every query closes its cursor and releases its statement in finally.
 */
package com.tz.android.easychat.db.daos;

import android.database.Cursor;

import com.tz.android.easychat.db.TChatUser;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class TChatUserDao_Impl implements TChatUserDao {
  /**
   * Database handle passed to the constructor; the adapters and every query use it.
   */
  private final RoomDatabase db;

  /**
   * Insert adapter; rowid goes through nullif so a zero rowid asks SQLite to assign a new one.
   */
  private final EntityInsertionAdapter<TChatUser> insertionAdapterOfTChatUser;

  /**
   * Delete adapter that matches rows on rowid alone.
   */
  private final EntityDeletionOrUpdateAdapter<TChatUser> deletionAdapterOfTChatUser;

  /**
   * Update adapter that rewrites every column of the row selected by rowid.
   */
  private final EntityDeletionOrUpdateAdapter<TChatUser> updateAdapterOfTChatUser;

  public TChatUserDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapterOfTChatUser = new EntityInsertionAdapter<TChatUser>(db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a rowid of 0 into NULL, so SQLite picks a new rowid; for example,
        // with 6 as the largest existing rowid, an entity with rowid 0 is usually stored as 7. Any
        // nonzero rowid is stored as given. OR ABORT makes a constraint violation undo this
        // statement and throw.
        return "INSERT OR ABORT INTO `TChatUser` (`rowid`,`zygote_user_id`,`user_id`,`user_account`,`user_account_type`,`user_ext_info`,`time`,`flag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TChatUser entity) {
        // Binding order must match the column list in createQuery: placeholder 1 is rowid through
        // 8 for flag.
        statement.bindLong(1, entity.getRowid());
        statement.bindLong(2, entity.getZygote_user_id());
        statement.bindLong(3, entity.getUser_id());
        // Nullable string columns get bindNull instead of bindString, which does not accept null.
        if (entity.getUser_account() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUser_account());
        }
        statement.bindLong(5, entity.getUser_account_type());
        if (entity.getUser_ext_info() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getUser_ext_info());
        }
        statement.bindLong(7, entity.getTime());
        statement.bindLong(8, entity.getFlag());
      }
    };
    this.deletionAdapterOfTChatUser = new EntityDeletionOrUpdateAdapter<TChatUser>(db) {
      @Override
      public String createQuery() {
        // Only rowid identifies the row, so the entity's other fields are ignored and a rowid that
        // matches no row deletes nothing.
        return "DELETE FROM `TChatUser` WHERE `rowid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TChatUser entity) {
        statement.bindLong(1, entity.getRowid());
      }
    };
    this.updateAdapterOfTChatUser = new EntityDeletionOrUpdateAdapter<TChatUser>(db) {
      @Override
      public String createQuery() {
        // rowid appears twice, in SET and in WHERE, both taken from the same entity. The row
        // therefore keeps its rowid, and every other column is overwritten with the entity's
        // values, nulls included.
        return "UPDATE OR ABORT `TChatUser` SET `rowid` = ?,`zygote_user_id` = ?,`user_id` = ?,`user_account` = ?,`user_account_type` = ?,`user_ext_info` = ?,`time` = ?,`flag` = ? WHERE `rowid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TChatUser entity) {
        // Placeholders 1 to 8 mirror the insert binding; placeholder 9 fills the WHERE rowid.
        statement.bindLong(1, entity.getRowid());
        statement.bindLong(2, entity.getZygote_user_id());
        statement.bindLong(3, entity.getUser_id());
        if (entity.getUser_account() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUser_account());
        }
        statement.bindLong(5, entity.getUser_account_type());
        if (entity.getUser_ext_info() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getUser_ext_info());
        }
        statement.bindLong(7, entity.getTime());
        statement.bindLong(8, entity.getFlag());
        // Same getter as placeholder 1, so an entity whose rowid is 0 or unknown updates no row.
        statement.bindLong(9, entity.getRowid());
      }
    };
  }

  @Override
  public void impl_deleteUser(TChatUser user) {
    // Asserts the call is not made inside a suspending transaction before opening a blocking one
    // on this thread.
    db.assertNotSuspendingTransaction();
    // The delete runs in its own transaction; if handle throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back.
    db.beginTransaction();
    try {
      deletionAdapterOfTChatUser.handle(user);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Returns the rowid SQLite assigned to the new row, so a caller passing rowid 0 learns the
   * generated id; a constraint violation throws and the insert is rolled back.
   */
  @Override
  public long impl_insertUser(TChatUser user) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      long _result = insertionAdapterOfTChatUser.insertAndReturnId(user);
      db.setTransactionSuccessful();
      // The return inside try still runs endTransaction in finally, which commits because
      // setTransactionSuccessful was already called.
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Returns the first user whose account matches the pattern and whose type equals type, from any
   * zygote user, or null when none match.
   */
  @Override
  public TChatUser impl_qryUserByAccountAndType(String account, int type) {
    // LIKE with a bare parameter treats account as a pattern: % and _ in it are wildcards, and
    // ASCII letters compare case-insensitively, so "Bob" also finds "bob". There is no ORDER BY,
    // so the query does not define which of several matches comes first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * , `rowid` FROM TChatUser WHERE user_account like ? and user_account_type = ?", 2);
    int _argIndex = 1;
    // A null account compares as NULL, so no row matches and the method returns null.
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = db.query(_statement, null);
    try {
      final int _cursorIndexOfRowid = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
      final int _cursorIndexOfZygoteUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "zygote_user_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfUserAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "user_account");
      final int _cursorIndexOfUserAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_account_type");
      final int _cursorIndexOfUserExtInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "user_ext_info");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOf_rowid = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
      final TChatUser _result;
      // moveToFirst returns false on an empty result, which yields null; rows after the first are
      // never read.
      if (_cursor.moveToFirst()) {
        final long _tmpRowid;
        _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
        final long _tmpZygote_user_id;
        _tmpZygote_user_id = _cursor.getLong(_cursorIndexOfZygoteUserId);
        final long _tmpUser_id;
        _tmpUser_id = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpUser_account;
        _tmpUser_account = _cursor.getString(_cursorIndexOfUserAccount);
        final int _tmpUser_account_type;
        _tmpUser_account_type = _cursor.getInt(_cursorIndexOfUserAccountType);
        final String _tmpUser_ext_info;
        _tmpUser_ext_info = _cursor.getString(_cursorIndexOfUserExtInfo);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        final long _tmp_rowid;
        _tmp_rowid = _cursor.getLong(_cursorIndexOf_rowid);
        _result = new TChatUser(_tmpRowid,_tmpZygote_user_id,_tmpUser_id,_tmpUser_account,_tmpUser_account_type,_tmpUser_ext_info,_tmpTime,_tmpFlag);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both steps run even if reading
      // a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds a user by user_id across all zygote user ids, returning the first row or null.
   */
  @Override
  public TChatUser impl_qryUserById(long id) {
    // Matches on user_id only, so if the same user_id is stored under several zygote users, the
    // row returned is whichever SQLite yields first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * , `rowid` FROM TChatUser WHERE user_id = ? ", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = db.query(_statement, null);
    try {
      final int _cursorIndexOfRowid = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
      final int _cursorIndexOfZygoteUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "zygote_user_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfUserAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "user_account");
      final int _cursorIndexOfUserAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_account_type");
      final int _cursorIndexOfUserExtInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "user_ext_info");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOf_rowid = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
      final TChatUser _result;
      if (_cursor.moveToFirst()) {
        final long _tmpRowid;
        _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
        final long _tmpZygote_user_id;
        _tmpZygote_user_id = _cursor.getLong(_cursorIndexOfZygoteUserId);
        final long _tmpUser_id;
        _tmpUser_id = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpUser_account;
        _tmpUser_account = _cursor.getString(_cursorIndexOfUserAccount);
        final int _tmpUser_account_type;
        _tmpUser_account_type = _cursor.getInt(_cursorIndexOfUserAccountType);
        final String _tmpUser_ext_info;
        _tmpUser_ext_info = _cursor.getString(_cursorIndexOfUserExtInfo);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        final long _tmp_rowid;
        _tmp_rowid = _cursor.getLong(_cursorIndexOf_rowid);
        _result = new TChatUser(_tmpRowid,_tmpZygote_user_id,_tmpUser_id,_tmpUser_account,_tmpUser_account_type,_tmpUser_ext_info,_tmpTime,_tmpFlag);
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
   * Exact lookup on zygote user, account and type together, returning the first match or null.
   */
  @Override
  public TChatUser impl_qryUserByZygoteAndAccountAndType(long zygote, String account, int type) {
    // Uses = rather than LIKE, so the account must match exactly, including case, and % or _ have
    // no special meaning.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * , `rowid` FROM TChatUser WHERE zygote_user_id = ? and user_account = ? and user_account_type = ?", 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, zygote);
    _argIndex = 2;
    // A null account never equals anything in SQL, so the result is null.
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, type);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = db.query(_statement, null);
    try {
      final int _cursorIndexOfRowid = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
      final int _cursorIndexOfZygoteUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "zygote_user_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfUserAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "user_account");
      final int _cursorIndexOfUserAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_account_type");
      final int _cursorIndexOfUserExtInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "user_ext_info");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOf_rowid = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
      final TChatUser _result;
      // Only the first matching row is mapped; with no match the method returns null.
      if (_cursor.moveToFirst()) {
        final long _tmpRowid;
        _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
        final long _tmpZygote_user_id;
        _tmpZygote_user_id = _cursor.getLong(_cursorIndexOfZygoteUserId);
        final long _tmpUser_id;
        _tmpUser_id = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpUser_account;
        _tmpUser_account = _cursor.getString(_cursorIndexOfUserAccount);
        final int _tmpUser_account_type;
        _tmpUser_account_type = _cursor.getInt(_cursorIndexOfUserAccountType);
        final String _tmpUser_ext_info;
        _tmpUser_ext_info = _cursor.getString(_cursorIndexOfUserExtInfo);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        final long _tmp_rowid;
        _tmp_rowid = _cursor.getLong(_cursorIndexOf_rowid);
        _result = new TChatUser(_tmpRowid,_tmpZygote_user_id,_tmpUser_id,_tmpUser_account,_tmpUser_account_type,_tmpUser_ext_info,_tmpTime,_tmpFlag);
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
   * Lists the users of one zygote user whose account contains the given text.
   */
  @Override
  public List<TChatUser> impl_qryUserByZygoteAndAccountLike(long zygote, String like) {
    // '%'||?||'%' wraps the argument, so "an" matches "Anna" and "dan" (case-insensitive for
    // ASCII), and an empty string matches every non-null account.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * , `rowid` FROM TChatUser WHERE zygote_user_id = ? and user_account like '%'||?||'%'", 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, zygote);
    _argIndex = 2;
    // A null like makes the whole pattern NULL, so the returned list is empty.
    if (like == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, like);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = db.query(_statement, null);
    try {
      final int _cursorIndexOfRowid = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
      final int _cursorIndexOfZygoteUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "zygote_user_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfUserAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "user_account");
      final int _cursorIndexOfUserAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_account_type");
      final int _cursorIndexOfUserExtInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "user_ext_info");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOf_rowid = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
      // Capacity comes from the row count; no matches gives an empty list, not null.
      final List<TChatUser> _result = new ArrayList<TChatUser>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TChatUser _item;
        final long _tmpRowid;
        _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
        final long _tmpZygote_user_id;
        _tmpZygote_user_id = _cursor.getLong(_cursorIndexOfZygoteUserId);
        final long _tmpUser_id;
        _tmpUser_id = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpUser_account;
        _tmpUser_account = _cursor.getString(_cursorIndexOfUserAccount);
        final int _tmpUser_account_type;
        _tmpUser_account_type = _cursor.getInt(_cursorIndexOfUserAccountType);
        final String _tmpUser_ext_info;
        _tmpUser_ext_info = _cursor.getString(_cursorIndexOfUserExtInfo);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        final long _tmp_rowid;
        _tmp_rowid = _cursor.getLong(_cursorIndexOf_rowid);
        _item = new TChatUser(_tmpRowid,_tmpZygote_user_id,_tmpUser_id,_tmpUser_account,_tmpUser_account_type,_tmpUser_ext_info,_tmpTime,_tmpFlag);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one user by zygote user and user_id together, returning null when no row has both
   * values.
   */
  @Override
  public TChatUser impl_qryUserByZygoteAndId(long zygote, long id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * , `rowid` FROM TChatUser WHERE zygote_user_id = ? and user_id = ?", 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, zygote);
    _argIndex = 2;
    _statement.bindLong(_argIndex, id);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = db.query(_statement, null);
    try {
      final int _cursorIndexOfRowid = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
      final int _cursorIndexOfZygoteUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "zygote_user_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfUserAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "user_account");
      final int _cursorIndexOfUserAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_account_type");
      final int _cursorIndexOfUserExtInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "user_ext_info");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOf_rowid = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
      final TChatUser _result;
      // Takes the first row only; if several rows share both ids, the others are ignored.
      if (_cursor.moveToFirst()) {
        final long _tmpRowid;
        _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
        final long _tmpZygote_user_id;
        _tmpZygote_user_id = _cursor.getLong(_cursorIndexOfZygoteUserId);
        final long _tmpUser_id;
        _tmpUser_id = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpUser_account;
        _tmpUser_account = _cursor.getString(_cursorIndexOfUserAccount);
        final int _tmpUser_account_type;
        _tmpUser_account_type = _cursor.getInt(_cursorIndexOfUserAccountType);
        final String _tmpUser_ext_info;
        _tmpUser_ext_info = _cursor.getString(_cursorIndexOfUserExtInfo);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        final long _tmp_rowid;
        _tmp_rowid = _cursor.getLong(_cursorIndexOf_rowid);
        _result = new TChatUser(_tmpRowid,_tmpZygote_user_id,_tmpUser_id,_tmpUser_account,_tmpUser_account_type,_tmpUser_ext_info,_tmpTime,_tmpFlag);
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
   * Returns every user row in the table across all zygote users, with no ORDER BY, so the query
   * defines no order.
   */
  @Override
  public List<TChatUser> impl_qryUsers() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * , `rowid` FROM TChatUser ", 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = db.query(_statement, null);
    try {
      final int _cursorIndexOfRowid = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
      final int _cursorIndexOfZygoteUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "zygote_user_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfUserAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "user_account");
      final int _cursorIndexOfUserAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_account_type");
      final int _cursorIndexOfUserExtInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "user_ext_info");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOf_rowid = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
      // An empty table yields an empty list.
      final List<TChatUser> _result = new ArrayList<TChatUser>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TChatUser _item;
        final long _tmpRowid;
        _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
        final long _tmpZygote_user_id;
        _tmpZygote_user_id = _cursor.getLong(_cursorIndexOfZygoteUserId);
        final long _tmpUser_id;
        _tmpUser_id = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpUser_account;
        _tmpUser_account = _cursor.getString(_cursorIndexOfUserAccount);
        final int _tmpUser_account_type;
        _tmpUser_account_type = _cursor.getInt(_cursorIndexOfUserAccountType);
        final String _tmpUser_ext_info;
        _tmpUser_ext_info = _cursor.getString(_cursorIndexOfUserExtInfo);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        final long _tmp_rowid;
        _tmp_rowid = _cursor.getLong(_cursorIndexOf_rowid);
        _item = new TChatUser(_tmpRowid,_tmpZygote_user_id,_tmpUser_id,_tmpUser_account,_tmpUser_account_type,_tmpUser_ext_info,_tmpTime,_tmpFlag);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists every user stored under the given zygote user id, in no defined order; an unknown id
   * yields an empty list.
   */
  @Override
  public List<TChatUser> impl_qryUsersByZygote(long zygote) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * , `rowid` FROM TChatUser WHERE zygote_user_id = ?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, zygote);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = db.query(_statement, null);
    try {
      final int _cursorIndexOfRowid = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
      final int _cursorIndexOfZygoteUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "zygote_user_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfUserAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "user_account");
      final int _cursorIndexOfUserAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_account_type");
      final int _cursorIndexOfUserExtInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "user_ext_info");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOf_rowid = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
      final List<TChatUser> _result = new ArrayList<TChatUser>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TChatUser _item;
        final long _tmpRowid;
        _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
        final long _tmpZygote_user_id;
        _tmpZygote_user_id = _cursor.getLong(_cursorIndexOfZygoteUserId);
        final long _tmpUser_id;
        _tmpUser_id = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpUser_account;
        _tmpUser_account = _cursor.getString(_cursorIndexOfUserAccount);
        final int _tmpUser_account_type;
        _tmpUser_account_type = _cursor.getInt(_cursorIndexOfUserAccountType);
        final String _tmpUser_ext_info;
        _tmpUser_ext_info = _cursor.getString(_cursorIndexOfUserExtInfo);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        final long _tmp_rowid;
        _tmp_rowid = _cursor.getLong(_cursorIndexOf_rowid);
        _item = new TChatUser(_tmpRowid,_tmpZygote_user_id,_tmpUser_id,_tmpUser_account,_tmpUser_account_type,_tmpUser_ext_info,_tmpTime,_tmpFlag);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Writes all fields of user over the row with the same rowid, inside its own transaction. No row
   * changes if the rowid is absent, and a constraint violation throws and rolls back.
   */
  @Override
  public void impl_updateUser(TChatUser user) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The changed-row count from handle is not passed back to the caller.
      updateAdapterOfTChatUser.handle(user);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }
}
