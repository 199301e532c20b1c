/*
 * Maps rows of the TRawContact table to TRawContact objects and back through a Room database. The
 * constructor builds three adapters and four shared delete statements, all bound to the
 * RoomDatabase kept in __db. The insert adapter writes whole objects, and the delete and update
 * adapters locate rows by rowid. Write methods run inside a transaction that commits only if
 * setTransactionSuccessful is reached. Read methods bind one argument, run a SELECT, and copy each
 * cursor row into a new TRawContact through its four-argument constructor.
 */
package com.tz.android.easycontact.db.daos;

import android.database.Cursor;

import com.tz.android.easycontact.db.TRawContact;

import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.room.EntityInsertionAdapter;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.SharedSQLiteStatement;


import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements TRawContactDao. Every public method first calls assertNotSuspendingTransaction on
 * __db before touching the database.
 */
public final class TRawContactDao_Impl implements TRawContactDao {
  /**
   * Every adapter, shared statement, transaction and query in this class runs against this one
   * database.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TRawContact> __insertionAdapterOfTRawContact;

  private final EntityDeletionOrUpdateAdapter<TRawContact> __deletionAdapterOfTRawContact;

  private final EntityDeletionOrUpdateAdapter<TRawContact> __updateAdapterOfTRawContact;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRawContactByEcContactId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRawContactByPcContactId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRawContactByEcRawContactId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRawContactByPcRawContactId;

  public TRawContactDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR ABORT makes a constraint conflict throw. Because insertAll ends its transaction
    // without marking it successful, the rows already inserted in that call are rolled back as
    // well.
    this.__insertionAdapterOfTRawContact = new EntityInsertionAdapter<TRawContact>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a rowid of 0 into NULL, so SQLite assigns a new rowid. For example,
        // an object with rowid 0 gets the next free id, while one with rowid 7 is stored with
        // rowid 7.
        return "INSERT OR ABORT INTO `TRawContact` (`rowid`,`ec_contact_id`,`pc_raw_contact_id`,`pc_contact_id`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TRawContact value) {
        // The bind order must match the column list in createQuery: rowid, ec_contact_id,
        // pc_raw_contact_id, pc_contact_id at indexes 1 to 4.
        stmt.bindLong(1, value.getRowid());
        stmt.bindLong(2, value.getEc_contact_id());
        stmt.bindLong(3, value.getPc_raw_contact_id());
        stmt.bindLong(4, value.getPc_contact_id());
      }
    };
    // Deletes match on rowid alone, so the other fields of the passed object play no part.
    this.__deletionAdapterOfTRawContact = new EntityDeletionOrUpdateAdapter<TRawContact>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `TRawContact` WHERE `rowid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TRawContact value) {
        stmt.bindLong(1, value.getRowid());
      }
    };
    this.__updateAdapterOfTRawContact = new EntityDeletionOrUpdateAdapter<TRawContact>(__db) {
      @Override
      public String createQuery() {
        // rowid appears twice. SET rewrites it with the object's own value, and WHERE uses the
        // same value to find the row, so an object overwrites the row whose rowid it carries.
        return "UPDATE OR ABORT `TRawContact` SET `rowid` = ?,`ec_contact_id` = ?,`pc_raw_contact_id` = ?,`pc_contact_id` = ? WHERE `rowid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TRawContact value) {
        stmt.bindLong(1, value.getRowid());
        stmt.bindLong(2, value.getEc_contact_id());
        stmt.bindLong(3, value.getPc_raw_contact_id());
        stmt.bindLong(4, value.getPc_contact_id());
        // Index 5 fills the WHERE placeholder. It is bound from the same getRowid value as index
        // 1.
        stmt.bindLong(5, value.getRowid());
      }
    };
    // Each SharedSQLiteStatement lets a compiled statement be reused across calls. acquire takes
    // the statement and release hands it back.
    this.__preparedStmtOfDeleteRawContactByEcContactId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TRawContact WHERE ec_contact_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRawContactByPcContactId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TRawContact WHERE pc_contact_id = ?";
        return _query;
      }
    };
    // This query matches on rowid, the same key the delete adapter uses.
    // deleteRawContactByEcRawContactId binds its argument here.
    this.__preparedStmtOfDeleteRawContactByEcRawContactId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TRawContact WHERE rowid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRawContactByPcRawContactId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TRawContact WHERE pc_raw_contact_id = ?";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insertAll(final TRawContact... contacts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfTRawContact.insertAndReturnIdsList(contacts);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TRawContact... contacts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTRawContact.handleMultiple(contacts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRawContact(final TRawContact... contacts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTRawContact.handleMultiple(contacts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRawContactByEcContactId(final long ec_contact_id) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction. That way it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRawContactByEcContactId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, ec_contact_id);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, which is discarded here, so
      // deleting an id that is not present is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRawContactByEcContactId.release(_stmt);
    }
  }

  @Override
  public void deleteRawContactByPcContactId(final int pc_contact_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRawContactByPcContactId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, pc_contact_id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRawContactByPcContactId.release(_stmt);
    }
  }

  @Override
  public void deleteRawContactByEcRawContactId(final long ec_raw_contact_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRawContactByEcRawContactId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, ec_raw_contact_id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRawContactByEcRawContactId.release(_stmt);
    }
  }

  @Override
  public void deleteRawContactByPcRawContactId(final int pc_raw_contact_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRawContactByPcRawContactId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, pc_raw_contact_id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRawContactByPcRawContactId.release(_stmt);
    }
  }

  @Override
  public List<TRawContact> qryRawContactListByEcContactId(final long ec_contact_id) {
    final String _sql = "SELECT *, `rowid` FROM TRawContact WHERE ec_contact_id=?";
    // The pooled query is sized for one bind argument. It is released in finally after the cursor
    // is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ec_contact_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Column positions are looked up by name through AppUtils once, before the loop, so each row
      // is then read by index.
      final int _cursorIndexOfRowid = AppUtils.getColumnIndex(_cursor, "rowid");
      final int _cursorIndexOfEcContactId = AppUtils.getColumnIndex(_cursor, "ec_contact_id");
      final int _cursorIndexOfPcRawContactId = AppUtils.getColumnIndex(_cursor, "pc_raw_contact_id");
      final int _cursorIndexOfPcContactId = AppUtils.getColumnIndex(_cursor, "pc_contact_id");
      final int _cursorIndexOfRowid_1 = AppUtils.getColumnIndex(_cursor, "rowid");
      // The list's capacity is preset to the cursor's row count, so it does not grow while the
      // rows are added.
      final List<TRawContact> _result = new ArrayList<TRawContact>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TRawContact _item;
        final long _tmpRowid;
        _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
        final long _tmpEc_contact_id;
        _tmpEc_contact_id = _cursor.getLong(_cursorIndexOfEcContactId);
        final int _tmpPc_raw_contact_id;
        // The pc ids are read with getInt and the ec ids with getLong, matching the parameter
        // types of the TRawContact constructor.
        _tmpPc_raw_contact_id = _cursor.getInt(_cursorIndexOfPcRawContactId);
        final int _tmpPc_contact_id;
        _tmpPc_contact_id = _cursor.getInt(_cursorIndexOfPcContactId);
        _item = new TRawContact(_tmpRowid,_tmpEc_contact_id,_tmpPc_raw_contact_id,_tmpPc_contact_id);
        final long _tmpRowId;
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowid_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TRawContact qryRawContactByPcRawContactId(final int pc_raw_contact_id) {
    final String _sql = "SELECT *, `rowid` FROM TRawContact WHERE pc_raw_contact_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pc_raw_contact_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfRowid = AppUtils.getColumnIndex(_cursor, "rowid");
      final int _cursorIndexOfEcContactId = AppUtils.getColumnIndex(_cursor, "ec_contact_id");
      final int _cursorIndexOfPcRawContactId = AppUtils.getColumnIndex(_cursor, "pc_raw_contact_id");
      final int _cursorIndexOfPcContactId = AppUtils.getColumnIndex(_cursor, "pc_contact_id");
      final int _cursorIndexOfRowid_1 = AppUtils.getColumnIndex(_cursor, "rowid");
      final TRawContact _result;
      // moveToFirst returns false on an empty result, which leads to the null branch.
      if(_cursor.moveToFirst()) {
        final long _tmpRowid;
        _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
        final long _tmpEc_contact_id;
        _tmpEc_contact_id = _cursor.getLong(_cursorIndexOfEcContactId);
        final int _tmpPc_raw_contact_id;
        _tmpPc_raw_contact_id = _cursor.getInt(_cursorIndexOfPcRawContactId);
        final int _tmpPc_contact_id;
        _tmpPc_contact_id = _cursor.getInt(_cursorIndexOfPcContactId);
        _result = new TRawContact(_tmpRowid,_tmpEc_contact_id,_tmpPc_raw_contact_id,_tmpPc_contact_id);
        final long _tmpRowId;
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowid_1);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TRawContact> qryRawContactListByPcContactId(final int pc_contact_id) {
    final String _sql = "SELECT *, `rowid` FROM TRawContact WHERE pc_contact_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pc_contact_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfRowid = AppUtils.getColumnIndex(_cursor, "rowid");
      final int _cursorIndexOfEcContactId = AppUtils.getColumnIndex(_cursor, "ec_contact_id");
      final int _cursorIndexOfPcRawContactId = AppUtils.getColumnIndex(_cursor, "pc_raw_contact_id");
      final int _cursorIndexOfPcContactId = AppUtils.getColumnIndex(_cursor, "pc_contact_id");
      final int _cursorIndexOfRowid_1 = AppUtils.getColumnIndex(_cursor, "rowid");
      final List<TRawContact> _result = new ArrayList<TRawContact>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TRawContact _item;
        final long _tmpRowid;
        _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
        final long _tmpEc_contact_id;
        _tmpEc_contact_id = _cursor.getLong(_cursorIndexOfEcContactId);
        final int _tmpPc_raw_contact_id;
        _tmpPc_raw_contact_id = _cursor.getInt(_cursorIndexOfPcRawContactId);
        final int _tmpPc_contact_id;
        _tmpPc_contact_id = _cursor.getInt(_cursorIndexOfPcContactId);
        _item = new TRawContact(_tmpRowid,_tmpEc_contact_id,_tmpPc_raw_contact_id,_tmpPc_contact_id);
        final long _tmpRowId;
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowid_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TRawContact qryRawContactByEcRawContactId(final long ec_raw_contact_id) {
    final String _sql = "SELECT *, `rowid` FROM TRawContact WHERE rowid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ec_raw_contact_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfRowid = AppUtils.getColumnIndex(_cursor, "rowid");
      final int _cursorIndexOfEcContactId = AppUtils.getColumnIndex(_cursor, "ec_contact_id");
      final int _cursorIndexOfPcRawContactId = AppUtils.getColumnIndex(_cursor, "pc_raw_contact_id");
      final int _cursorIndexOfPcContactId = AppUtils.getColumnIndex(_cursor, "pc_contact_id");
      final int _cursorIndexOfRowid_1 = AppUtils.getColumnIndex(_cursor, "rowid");
      final TRawContact _result;
      if(_cursor.moveToFirst()) {
        final long _tmpRowid;
        _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
        final long _tmpEc_contact_id;
        _tmpEc_contact_id = _cursor.getLong(_cursorIndexOfEcContactId);
        final int _tmpPc_raw_contact_id;
        _tmpPc_raw_contact_id = _cursor.getInt(_cursorIndexOfPcRawContactId);
        final int _tmpPc_contact_id;
        _tmpPc_contact_id = _cursor.getInt(_cursorIndexOfPcContactId);
        _result = new TRawContact(_tmpRowid,_tmpEc_contact_id,_tmpPc_raw_contact_id,_tmpPc_contact_id);
        final long _tmpRowId;
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowid_1);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
