/*
 * Maps TContact objects to and from the TContact table through the RoomDatabase it is given.
 * Inserts, deletes by rowid and updates by rowid go through three adapters built once in the
 * constructor, and the two filtered deletes reuse shared compiled statements. Each write runs in
 * its own transaction, so a batch commits whole or not at all. Reads bind their arguments into a
 * pooled RoomSQLiteQuery, run it, and rebuild each TContact from the cursor columns, with
 * local_account as a filter in every query. Cursors, pooled queries and shared statements are
 * released in finally blocks, so they go back to their pools even when a call throws.
 */
package com.tz.android.easycontact.db.daos;

import android.database.Cursor;

import androidx.room.util.StringUtil;
import app.util2.AppUtils;

import com.tz.android.easycontact.db.TContact;

import java.util.ArrayList;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TContactDao_Impl implements TContactDao {
  // Database passed in by ContactDatabase_Impl; every transaction and query in this class goes
  // through it.
  private final RoomDatabase __db;

  // Each adapter reuses one compiled statement across calls and binds fields from one TContact at
  // a time.
  private final EntityInsertionAdapter<TContact> __insertionAdapterOfTContact;

  private final EntityDeletionOrUpdateAdapter<TContact> __deletionAdapterOfTContact;

  private final EntityDeletionOrUpdateAdapter<TContact> __updateAdapterOfTContact;

  // Shared statements for the two filtered deletes: every acquire must be followed by a release so
  // that the next caller can reuse the compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteContactByEcContactId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteContactByPcContactId;

  public TContactDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTContact = new EntityInsertionAdapter<TContact>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a rowid of 0 into NULL, so SQLite assigns the next AUTOINCREMENT id,
        // while any other value is inserted as given. For example, rowid 0 yields a new id such as
        // 15, whereas rowid 7 is stored as 7, and OR ABORT fails the statement if 7 already
        // exists.
        return "INSERT OR ABORT INTO `TContact` (`rowid`,`local_account`,`pc_contact_id`,`ec_photo_uri`,`ec_account_type`,`ec_account_name`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TContact value) {
        // Parameter indexes follow the column order of the INSERT, and each of the three nullable
        // text fields binds NULL when it is unset.
        statement.bindLong(1, value.getRowid());
        statement.bindLong(2, value.getLocal_account());
        statement.bindLong(3, value.getPc_contact_id());
        if (value.getEc_photo_uri() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getEc_photo_uri());
        }
        if (value.getEc_account_type() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getEc_account_type());
        }
        if (value.getEc_account_name() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getEc_account_name());
        }
      }
    };
    this.__deletionAdapterOfTContact = new EntityDeletionOrUpdateAdapter<TContact>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by rowid only; the other fields of the TContact passed in are ignored.
        return "DELETE FROM `TContact` WHERE `rowid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TContact value) {
        statement.bindLong(1, value.getRowid());
      }
    };
    this.__updateAdapterOfTContact = new EntityDeletionOrUpdateAdapter<TContact>(__db) {
      @Override
      public String createQuery() {
        // rowid is both set and matched, and both slots receive the same value, so the key does
        // not change. When no row has that rowid, nothing is updated and no error is raised.
        return "UPDATE OR ABORT `TContact` SET `rowid` = ?,`local_account` = ?,`pc_contact_id` = ?,`ec_photo_uri` = ?,`ec_account_type` = ?,`ec_account_name` = ? WHERE `rowid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TContact value) {
        statement.bindLong(1, value.getRowid());
        statement.bindLong(2, value.getLocal_account());
        statement.bindLong(3, value.getPc_contact_id());
        if (value.getEc_photo_uri() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getEc_photo_uri());
        }
        if (value.getEc_account_type() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getEc_account_type());
        }
        if (value.getEc_account_name() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getEc_account_name());
        }
        // Index 7 is the rowid in the WHERE clause.
        statement.bindLong(7, value.getRowid());
      }
    };
    this.__preparedStmtOfDeleteContactByEcContactId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first bound argument filters on local_account and the second matches rowid.
        final String _query = "DELETE FROM TContact WHERE local_account=? AND rowid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteContactByPcContactId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first bound argument filters on local_account and the second matches pc_contact_id.
        final String _query = "DELETE FROM TContact WHERE local_account=? AND pc_contact_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void delete(TContact... contacts) {
    // handleMultiple runs the DELETE once per contact inside one transaction, so if any delete
    // throws, endTransaction rolls back the earlier ones in the batch. An empty array deletes
    // nothing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTContact.handleMultiple(contacts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteContactByEcContactId(long myRawContactId, long contactId) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound before the transaction starts, and the statement is released after
    // endTransaction whether or not the delete succeeded.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteContactByEcContactId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, myRawContactId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, contactId);
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded, and zero matches is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteContactByEcContactId.release(_stmt);
    }
  }

  @Override
  public void deleteContactByPcContactId(long accountId, int contactId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteContactByPcContactId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, accountId);
    _argIndex = 2;
    // The int contactId is widened to long for binding.
    _stmt.bindLong(_argIndex, contactId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteContactByPcContactId.release(_stmt);
    }
  }

  @Override
  public List<Long> insertAll(TContact... contacts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row ids in input order, for example [15, 16] for two contacts with rowid
      // 0. A failure on any element skips setTransactionSuccessful, so the whole batch is rolled
      // back.
      List<Long> _result = __insertionAdapterOfTContact.insertAndReturnIdsList(contacts);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TContact> qryAllContact(long myRawContactId) {
    // Returns every row for one local_account value, in whatever order SQLite yields, since there
    // is no ORDER BY. No match gives an empty list, never null.
    final String _sql = "SELECT * FROM TContact WHERE local_account=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, myRawContactId);
    __db.assertNotSuspendingTransaction();
    // A null cancellation signal means the query cannot be cancelled once it has started.
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Column positions are looked up by name once, before the loop, rather than for every row.
      final int _cursorIndexOfRowid = AppUtils.getColumnIndex(_cursor, "rowid");
      final int _cursorIndexOfLocalAccount = AppUtils.getColumnIndex(_cursor, "local_account");
      final int _cursorIndexOfPcContactId = AppUtils.getColumnIndex(_cursor, "pc_contact_id");
      final int _cursorIndexOfEcPhotoUri = AppUtils.getColumnIndex(_cursor, "ec_photo_uri");
      final int _cursorIndexOfEcAccountType = AppUtils.getColumnIndex(_cursor, "ec_account_type");
      final int _cursorIndexOfEcAccountName = AppUtils.getColumnIndex(_cursor, "ec_account_name");
      // Capacity is set to the cursor's row count, so the list does not need to grow while it
      // fills.
      final List<TContact> _result = new ArrayList<TContact>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TContact _item;
        final long _tmpRowid;
        _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
        final long _tmpLocal_account;
        _tmpLocal_account = _cursor.getLong(_cursorIndexOfLocalAccount);
        final int _tmpPc_contact_id;
        // pc_contact_id is read with getInt, matching the int contactId that the ByPc methods
        // bind.
        _tmpPc_contact_id = _cursor.getInt(_cursorIndexOfPcContactId);
        final String _tmpEc_photo_uri;
        _tmpEc_photo_uri = _cursor.getString(_cursorIndexOfEcPhotoUri);
        final String _tmpEc_account_type;
        _tmpEc_account_type = _cursor.getString(_cursorIndexOfEcAccountType);
        final String _tmpEc_account_name;
        _tmpEc_account_name = _cursor.getString(_cursorIndexOfEcAccountName);
        _item = new TContact(_tmpRowid,_tmpLocal_account,_tmpPc_contact_id,_tmpEc_photo_uri,_tmpEc_account_type,_tmpEc_account_name);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TContact qryContactByEcContactId(long myRawContactId, long contactId) {
    // Since rowid is the primary key, at most one row can match local_account and rowid together.
    final String _sql = "SELECT *, `rowid` FROM TContact WHERE local_account=? AND rowid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, myRawContactId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, contactId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfRowid = AppUtils.getColumnIndex(_cursor, "rowid");
      final int _cursorIndexOfLocalAccount = AppUtils.getColumnIndex(_cursor, "local_account");
      final int _cursorIndexOfPcContactId = AppUtils.getColumnIndex(_cursor, "pc_contact_id");
      final int _cursorIndexOfEcPhotoUri = AppUtils.getColumnIndex(_cursor, "ec_photo_uri");
      final int _cursorIndexOfEcAccountType = AppUtils.getColumnIndex(_cursor, "ec_account_type");
      final int _cursorIndexOfEcAccountName = AppUtils.getColumnIndex(_cursor, "ec_account_name");
      final int _cursorIndexOfRowid_1 = AppUtils.getColumnIndex(_cursor, "rowid");
      final TContact _result;
      // Only the first row is read; an empty cursor yields null, so callers need to handle a
      // missing contact.
      if (_cursor.moveToFirst()) {
        final long _tmpRowid;
        _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
        final long _tmpLocal_account;
        _tmpLocal_account = _cursor.getLong(_cursorIndexOfLocalAccount);
        final int _tmpPc_contact_id;
        _tmpPc_contact_id = _cursor.getInt(_cursorIndexOfPcContactId);
        final String _tmpEc_photo_uri;
        _tmpEc_photo_uri = _cursor.getString(_cursorIndexOfEcPhotoUri);
        final String _tmpEc_account_type;
        _tmpEc_account_type = _cursor.getString(_cursorIndexOfEcAccountType);
        final String _tmpEc_account_name;
        _tmpEc_account_name = _cursor.getString(_cursorIndexOfEcAccountName);
        final long _tmpRowid_1;
        _tmpRowid_1 = _cursor.getLong(_cursorIndexOfRowid_1);
        _result = new TContact(_tmpRowid,_tmpLocal_account,_tmpPc_contact_id,_tmpEc_photo_uri,_tmpEc_account_type,_tmpEc_account_name);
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
  public TContact qryContactByPcContactId(long accountId, int contactId) {
    // The validated schema defines no index on pc_contact_id, so several rows may share it within
    // one local_account, and only the first row SQLite returns is used.
    final String _sql = "SELECT *, `rowid` FROM TContact WHERE local_account=? AND pc_contact_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, accountId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, contactId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfRowid = AppUtils.getColumnIndex(_cursor, "rowid");
      final int _cursorIndexOfLocalAccount = AppUtils.getColumnIndex(_cursor, "local_account");
      final int _cursorIndexOfPcContactId = AppUtils.getColumnIndex(_cursor, "pc_contact_id");
      final int _cursorIndexOfEcPhotoUri = AppUtils.getColumnIndex(_cursor, "ec_photo_uri");
      final int _cursorIndexOfEcAccountType = AppUtils.getColumnIndex(_cursor, "ec_account_type");
      final int _cursorIndexOfEcAccountName = AppUtils.getColumnIndex(_cursor, "ec_account_name");
      final int _cursorIndexOfRowid_1 = AppUtils.getColumnIndex(_cursor, "rowid");
      final TContact _result;
      if (_cursor.moveToFirst()) {
        final long _tmpRowid;
        _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
        final long _tmpLocal_account;
        _tmpLocal_account = _cursor.getLong(_cursorIndexOfLocalAccount);
        final int _tmpPc_contact_id;
        _tmpPc_contact_id = _cursor.getInt(_cursorIndexOfPcContactId);
        final String _tmpEc_photo_uri;
        _tmpEc_photo_uri = _cursor.getString(_cursorIndexOfEcPhotoUri);
        final String _tmpEc_account_type;
        _tmpEc_account_type = _cursor.getString(_cursorIndexOfEcAccountType);
        final String _tmpEc_account_name;
        _tmpEc_account_name = _cursor.getString(_cursorIndexOfEcAccountName);
        final long _tmpRowid_1;
        _tmpRowid_1 = _cursor.getLong(_cursorIndexOfRowid_1);
        _result = new TContact(_tmpRowid,_tmpLocal_account,_tmpPc_contact_id,_tmpEc_photo_uri,_tmpEc_account_type,_tmpEc_account_name);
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
  public List<TContact> qryContactListByEcContactIds(long myRawContactId,
      List<Long> contactIds) {
    // The IN list is built at call time because its length depends on contactIds. For example,
    // three ids give "local_account=? AND rowid IN (?,?,?)" with 4 arguments: local_account at
    // index 1 and the ids at 2 through 4.
    StringBuilder _stringBuilder = new StringBuilder("SELECT ").append("*").append(", `rowid` FROM TContact WHERE local_account=").append("?").append(" AND rowid IN (");
    // A null contactIds list throws NullPointerException here, before any query runs.
    final int _inputSize = contactIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, myRawContactId);
    _argIndex = 2;
    for (Long _item : contactIds) {
      // A null id binds SQL NULL, which never compares equal inside IN, so it matches no row.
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
      final int _cursorIndexOfLocalAccount = AppUtils.getColumnIndex(_cursor, "local_account");
      final int _cursorIndexOfPcContactId = AppUtils.getColumnIndex(_cursor, "pc_contact_id");
      final int _cursorIndexOfEcPhotoUri = AppUtils.getColumnIndex(_cursor, "ec_photo_uri");
      final int _cursorIndexOfEcAccountType = AppUtils.getColumnIndex(_cursor, "ec_account_type");
      final int _cursorIndexOfEcAccountName = AppUtils.getColumnIndex(_cursor, "ec_account_name");
      final int _cursorIndexOfRowid_1 = AppUtils.getColumnIndex(_cursor, "rowid");
      // Results come in SQLite's order, not the order of contactIds, and ids that have no row are
      // simply absent.
      final List<TContact> _result = new ArrayList<TContact>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TContact _item_1;
        final long _tmpRowid;
        _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
        final long _tmpLocal_account;
        _tmpLocal_account = _cursor.getLong(_cursorIndexOfLocalAccount);
        final int _tmpPc_contact_id;
        _tmpPc_contact_id = _cursor.getInt(_cursorIndexOfPcContactId);
        final String _tmpEc_photo_uri;
        _tmpEc_photo_uri = _cursor.getString(_cursorIndexOfEcPhotoUri);
        final String _tmpEc_account_type;
        _tmpEc_account_type = _cursor.getString(_cursorIndexOfEcAccountType);
        final String _tmpEc_account_name;
        _tmpEc_account_name = _cursor.getString(_cursorIndexOfEcAccountName);
        final long _tmpRowid_1;
        _tmpRowid_1 = _cursor.getLong(_cursorIndexOfRowid_1);
        _item_1 = new TContact(_tmpRowid,_tmpLocal_account,_tmpPc_contact_id,_tmpEc_photo_uri,_tmpEc_account_type,_tmpEc_account_name);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TContact> qryContactListByPcContactIds(long accountId, List<Integer> contactIds) {
    // Same dynamic IN list as qryContactListByEcContactIds, but matching pc_contact_id. For
    // example, ids [5, 9] give "pc_contact_id IN (?,?)" and 3 arguments in all.
    StringBuilder _stringBuilder = new StringBuilder("SELECT ").append("*").append(", `rowid` FROM TContact WHERE local_account=").append("?").append(" AND pc_contact_id IN (");
    final int _inputSize = contactIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, accountId);
    _argIndex = 2;
    for (Integer _item : contactIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        // Each Integer is unboxed and bound as a long.
        _statement.bindLong(_argIndex, _item.intValue());
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfRowid = AppUtils.getColumnIndex(_cursor, "rowid");
      final int _cursorIndexOfLocalAccount = AppUtils.getColumnIndex(_cursor, "local_account");
      final int _cursorIndexOfPcContactId = AppUtils.getColumnIndex(_cursor, "pc_contact_id");
      final int _cursorIndexOfEcPhotoUri = AppUtils.getColumnIndex(_cursor, "ec_photo_uri");
      final int _cursorIndexOfEcAccountType = AppUtils.getColumnIndex(_cursor, "ec_account_type");
      final int _cursorIndexOfEcAccountName = AppUtils.getColumnIndex(_cursor, "ec_account_name");
      final int _cursorIndexOfRowid_1 = AppUtils.getColumnIndex(_cursor, "rowid");
      final List<TContact> _result = new ArrayList<TContact>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TContact _item_1;
        final long _tmpRowid;
        _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
        final long _tmpLocal_account;
        _tmpLocal_account = _cursor.getLong(_cursorIndexOfLocalAccount);
        final int _tmpPc_contact_id;
        _tmpPc_contact_id = _cursor.getInt(_cursorIndexOfPcContactId);
        final String _tmpEc_photo_uri;
        _tmpEc_photo_uri = _cursor.getString(_cursorIndexOfEcPhotoUri);
        final String _tmpEc_account_type;
        _tmpEc_account_type = _cursor.getString(_cursorIndexOfEcAccountType);
        final String _tmpEc_account_name;
        _tmpEc_account_name = _cursor.getString(_cursorIndexOfEcAccountName);
        final long _tmpRowid_1;
        _tmpRowid_1 = _cursor.getLong(_cursorIndexOfRowid_1);
        _item_1 = new TContact(_tmpRowid,_tmpLocal_account,_tmpPc_contact_id,_tmpEc_photo_uri,_tmpEc_account_type,_tmpEc_account_name);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Each contact is updated by its rowid within one shared transaction. Contacts whose rowid
  // matches no row are skipped without error, and a failure on any of them rolls back every update
  // in the call.
  @Override
  public void updateContact(TContact... contacts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTContact.handleMultiple(contacts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
