/*
 * Stores and looks up TData rows in a SQLite table through Room, turning each row into a TData
 * object and back. The constructor binds three entity adapters (insert, delete by rowid, full
 * update by rowid) and six shared single-argument DELETE statements to one RoomDatabase. Every
 * write method runs its statement inside a transaction that commits only if no exception escapes.
 * Every read method binds its arguments into a pooled RoomSQLiteQuery, runs it, finds column
 * positions by name with AppUtils.getColumnIndex, and builds TData objects with the 13-value
 * constructor. The cursor and query are always released in finally. The search queries join TData
 * to TContact on ec_contact_id and filter by local_account.
 */
package com.tz.android.easycontact.db.daos;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tz.android.easycontact.db.TData;

import java.util.ArrayList;
import java.util.List;

import app.util2.AppUtils;

/**
 * Every method runs synchronously on the calling thread. A caller gets its rows or its write
 * result before the call returns, with no observable or callback layer in between.
 */
public final class TDataDao_Impl implements TDataDao {
  /**
   * Shared by every adapter, statement and query below. All transactions begin and end on this one
   * database object.
   */
  private final RoomDatabase __db;

  /**
   * Used only by insertAll. It binds each TData's 13 fields in the column order of its INSERT
   * text.
   */
  private final EntityInsertionAdapter<TData> __insertionAdapterOfTData;

  /**
   * Used only by delete. Only each entity's rowid takes part in the match.
   */
  private final EntityDeletionOrUpdateAdapter<TData> __deletionAdapterOfTData;

  /**
   * Used only by updateData. It rewrites every column of the row whose rowid equals the entity's
   * rowid.
   */
  private final EntityDeletionOrUpdateAdapter<TData> __updateAdapterOfTData;

  /**
   * Each SharedSQLiteStatement here holds one DELETE with a single placeholder. It is reused
   * across calls through acquire and release, so the method that owns it must release it even when
   * the delete throws.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDataByEcDataId;

  /**
   * Bound from an int parameter, so callers can only target pc_data_id values that fit in a Java
   * int.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDataByPcDataId;

  /**
   * Paired with the Pc variant below. The Ec keys are long parameters, while the matching Pc keys
   * are int.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDataByEcContactId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDataByPcContactId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDataByEcRawContactId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDataByPcRawContactId;

  /**
   * Only SQL text and bind logic are supplied here. The constructor runs no statement itself, and
   * each adapter uses its createQuery text when it is first used.
   */
  public TDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTData = new EntityInsertionAdapter<TData>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound rowid of 0 into NULL, which lets SQLite choose a fresh rowid.
        // For example, a TData with rowid 0 gets the next free id, while one with rowid 7 is
        // stored as 7. OR ABORT makes a clash on an existing rowid throw instead of replacing the
        // row.
        return "INSERT OR ABORT INTO `TData` (`rowid`,`local_account`,`ec_raw_contact_id`,`ec_contact_id`,`pc_data_id`,`pc_raw_contact_id`,`pc_contact_id`,`pc_mime_type`,`pc_is_primary`,`pc_is_super_primary`,`inner_data`,`likely_search_key`,`equally_search_key`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TData value) {
        // This rowid is the value that nullif checks. A fresh object that still holds 0 is
        // inserted under a newly assigned id rather than under 0.
        stmt.bindLong(1, value.getRowid());
        stmt.bindLong(2, value.getLocal_account());
        stmt.bindLong(3, value.getEc_raw_contact_id());
        stmt.bindLong(4, value.getEc_contact_id());
        stmt.bindLong(5, value.getPc_data_id());
        stmt.bindLong(6, value.getPc_raw_contact_id());
        stmt.bindLong(7, value.getPc_contact_id());
        // The four string columns can be NULL, so each is checked before binding. The numeric
        // fields are Java primitives and are bound directly.
        if (value.getPc_mime_type() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPc_mime_type());
        }
        // The two primary flags are stored as plain integers. Nothing here limits them to 0 or 1.
        stmt.bindLong(9, value.getPc_is_primary());
        stmt.bindLong(10, value.getPc_is_super_primary());
        if (value.getInner_data() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getInner_data());
        }
        if (value.getLikely_search_key() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLikely_search_key());
        }
        if (value.getEqually_search_key() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getEqually_search_key());
        }
      }
    };
    // Any other field on the passed TData is ignored. An object whose rowid matches no row deletes
    // nothing and raises no error.
    this.__deletionAdapterOfTData = new EntityDeletionOrUpdateAdapter<TData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `TData` WHERE `rowid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TData value) {
        stmt.bindLong(1, value.getRowid());
      }
    };
    this.__updateAdapterOfTData = new EntityDeletionOrUpdateAdapter<TData>(__db) {
      @Override
      public String createQuery() {
        // Fourteen placeholders: the first 13 set every column in insert order, and the 14th
        // selects the row. An entity whose rowid is not in the table changes nothing.
        return "UPDATE OR ABORT `TData` SET `rowid` = ?,`local_account` = ?,`ec_raw_contact_id` = ?,`ec_contact_id` = ?,`pc_data_id` = ?,`pc_raw_contact_id` = ?,`pc_contact_id` = ?,`pc_mime_type` = ?,`pc_is_primary` = ?,`pc_is_super_primary` = ?,`inner_data` = ?,`likely_search_key` = ?,`equally_search_key` = ? WHERE `rowid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TData value) {
        // The rowid is written back to itself, because the WHERE clause uses the same value. An
        // update therefore never moves a row to a new id.
        stmt.bindLong(1, value.getRowid());
        stmt.bindLong(2, value.getLocal_account());
        stmt.bindLong(3, value.getEc_raw_contact_id());
        stmt.bindLong(4, value.getEc_contact_id());
        stmt.bindLong(5, value.getPc_data_id());
        stmt.bindLong(6, value.getPc_raw_contact_id());
        stmt.bindLong(7, value.getPc_contact_id());
        if (value.getPc_mime_type() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPc_mime_type());
        }
        stmt.bindLong(9, value.getPc_is_primary());
        stmt.bindLong(10, value.getPc_is_super_primary());
        if (value.getInner_data() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getInner_data());
        }
        if (value.getLikely_search_key() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLikely_search_key());
        }
        if (value.getEqually_search_key() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getEqually_search_key());
        }
        // The WHERE argument comes from the same getter as parameter 1. This is what keeps the set
        // value and the matched value equal.
        stmt.bindLong(14, value.getRowid());
      }
    };
    this.__preparedStmtOfDeleteDataByEcDataId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Despite the statement's field name, this deletes by rowid. It matches the same row that
        // the entity deletion adapter would.
        final String _query = "DELETE FROM TData WHERE rowid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDataByPcDataId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row with this pc_data_id. That can be zero rows or several, because
        // nothing in this file makes pc_data_id unique.
        final String _query = "DELETE FROM TData WHERE pc_data_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDataByEcContactId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // May remove many rows at once: every TData row pointing at the given ec_contact_id.
        final String _query = "DELETE FROM TData WHERE ec_contact_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDataByPcContactId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // May remove many rows at once: every row with this pc_contact_id, whatever its mime type
        // or local_account.
        final String _query = "DELETE FROM TData WHERE pc_contact_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDataByEcRawContactId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row for the given ec_raw_contact_id, across all local_account values.
        final String _query = "DELETE FROM TData WHERE ec_raw_contact_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDataByPcRawContactId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row for the given pc_raw_contact_id, across all local_account values.
        final String _query = "DELETE FROM TData WHERE pc_raw_contact_id = ?";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insertAll(final TData... datas) {
    // Throws if called from inside a suspending Room transaction. This blocking transaction would
    // otherwise nest inside it on the wrong thread.
    __db.assertNotSuspendingTransaction();
    // The whole batch is one transaction, so all rows are written or none are. For example, if the
    // third of five entities aborts on a rowid clash, the first two are rolled back too.
    __db.beginTransaction();
    try {
      // Returns one new rowid per input entity, in the same order as the varargs array. An empty
      // array yields an empty list.
      List<Long> _result = __insertionAdapterOfTData.insertAndReturnIdsList(datas);
      // Reached only when every insert succeeded. If any exception skips this line, endTransaction
      // in finally rolls the batch back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TData... datas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the rowid DELETE once per entity inside the shared transaction. Entities with no
      // matching row are skipped silently, and the count of deleted rows is not reported.
      __deletionAdapterOfTData.handleMultiple(datas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateData(final TData... datas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is updated in turn in one transaction. An OR ABORT failure on any of them
      // throws and undoes all earlier updates in the batch.
      __updateAdapterOfTData.handleMultiple(datas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose rowid equals id. It is the by-id counterpart of delete, for callers that
   * hold only the id and not a TData object.
   */
  @Override
  public void deleteDataByEcDataId(final long id) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement. Its argument is bound before the transaction opens, and
    // the statement goes back in finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDataByEcDataId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // The count of affected rows is discarded. A caller cannot tell from here whether anything
      // was deleted.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction, even on failure. Skipping this would leave
      // the shared statement held and block its reuse.
      __preparedStmtOfDeleteDataByEcDataId.release(_stmt);
    }
  }

  /**
   * Follows the same acquire, bind, transaction and release order as deleteDataByEcDataId. The int
   * parameter is widened by bindLong, so a negative int is matched as that negative value.
   */
  @Override
  public void deleteDataByPcDataId(final int pc_data_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDataByPcDataId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, pc_data_id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDataByPcDataId.release(_stmt);
    }
  }

  /**
   * Deletes by the long ec_contact_id and may remove several data rows in one statement. They all
   * go, or none do if the statement throws.
   */
  @Override
  public void deleteDataByEcContactId(final long ec_contact_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDataByEcContactId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, ec_contact_id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDataByEcContactId.release(_stmt);
    }
  }

  /**
   * Same pattern as the other single-key deletes. The int pc_contact_id is widened to long when
   * bound.
   */
  @Override
  public void deleteDataByPcContactId(final int pc_contact_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDataByPcContactId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, pc_contact_id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDataByPcContactId.release(_stmt);
    }
  }

  /**
   * Clears every TData row tied to one ec_raw_contact_id in a single committed transaction.
   */
  @Override
  public void deleteDataByEcRawContactId(final long ec_raw_contact_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDataByEcRawContactId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, ec_raw_contact_id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDataByEcRawContactId.release(_stmt);
    }
  }

  /**
   * Clears every TData row tied to one pc_raw_contact_id. The int key is widened to long when
   * bound.
   */
  @Override
  public void deleteDataByPcRawContactId(final int pc_raw_contact_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDataByPcRawContactId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, pc_raw_contact_id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDataByPcRawContactId.release(_stmt);
    }
  }

  /**
   * Looks up a single row by rowid and returns null when no row has that id.
   */
  @Override
  public TData qryDataByEcDataId(final long id) {
    final String _sql = "SELECT *, `rowid` FROM TData WHERE rowid=?";
    // Takes a pooled query with room for one argument. It must be released once the cursor is
    // done, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // The null argument means no cancellation signal, so the query cannot be cancelled from
    // outside.
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Column positions are looked up once by name, before any row is read. The reads below then
      // do not depend on the table's column order.
      final int _cursorIndexOfLocalAccount = AppUtils.getColumnIndex(_cursor, "local_account");
      final int _cursorIndexOfEcRawContactId = AppUtils.getColumnIndex(_cursor, "ec_raw_contact_id");
      final int _cursorIndexOfEcContactId = AppUtils.getColumnIndex(_cursor, "ec_contact_id");
      final int _cursorIndexOfPcDataId = AppUtils.getColumnIndex(_cursor, "pc_data_id");
      final int _cursorIndexOfPcRawContactId = AppUtils.getColumnIndex(_cursor, "pc_raw_contact_id");
      final int _cursorIndexOfPcContactId = AppUtils.getColumnIndex(_cursor, "pc_contact_id");
      final int _cursorIndexOfPcMimeType = AppUtils.getColumnIndex(_cursor, "pc_mime_type");
      final int _cursorIndexOfPcIsPrimary = AppUtils.getColumnIndex(_cursor, "pc_is_primary");
      final int _cursorIndexOfPcIsSuperPrimary = AppUtils.getColumnIndex(_cursor, "pc_is_super_primary");
      final int _cursorIndexOfInnerData = AppUtils.getColumnIndex(_cursor, "inner_data");
      final int _cursorIndexOfLikelySearchKey = AppUtils.getColumnIndex(_cursor, "likely_search_key");
      final int _cursorIndexOfEquallySearchKey = AppUtils.getColumnIndex(_cursor, "equally_search_key");
      final int _cursorIndexOfRowid = AppUtils.getColumnIndex(_cursor, "rowid");
      final TData _result;
      // Only the first row is read. A rowid match can return at most one row.
      if(_cursor.moveToFirst()) {
        final long _tmpLocal_account;
        _tmpLocal_account = _cursor.getLong(_cursorIndexOfLocalAccount);
        final long _tmpEc_raw_contact_id;
        _tmpEc_raw_contact_id = _cursor.getLong(_cursorIndexOfEcRawContactId);
        final long _tmpEc_contact_id;
        _tmpEc_contact_id = _cursor.getLong(_cursorIndexOfEcContactId);
        final int _tmpPc_data_id;
        _tmpPc_data_id = _cursor.getInt(_cursorIndexOfPcDataId);
        final int _tmpPc_raw_contact_id;
        _tmpPc_raw_contact_id = _cursor.getInt(_cursorIndexOfPcRawContactId);
        final int _tmpPc_contact_id;
        _tmpPc_contact_id = _cursor.getInt(_cursorIndexOfPcContactId);
        final String _tmpPc_mime_type;
        // Cursor.getString returns null for a NULL column, so a NULL pc_mime_type comes back as
        // null in the entity.
        _tmpPc_mime_type = _cursor.getString(_cursorIndexOfPcMimeType);
        final int _tmpPc_is_primary;
        _tmpPc_is_primary = _cursor.getInt(_cursorIndexOfPcIsPrimary);
        final int _tmpPc_is_super_primary;
        _tmpPc_is_super_primary = _cursor.getInt(_cursorIndexOfPcIsSuperPrimary);
        final String _tmpInner_data;
        _tmpInner_data = _cursor.getString(_cursorIndexOfInnerData);
        final String _tmpLikely_search_key;
        _tmpLikely_search_key = _cursor.getString(_cursorIndexOfLikelySearchKey);
        final String _tmpEqually_search_key;
        _tmpEqually_search_key = _cursor.getString(_cursorIndexOfEquallySearchKey);
        final long _tmpRowid;
        _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
        // The constructor takes rowid first, although rowid was read last. The argument order
        // follows the constructor, not the order of the reads above.
        _result = new TData(_tmpRowid,_tmpLocal_account,_tmpEc_raw_contact_id,_tmpEc_contact_id,_tmpPc_data_id,_tmpPc_raw_contact_id,_tmpPc_contact_id,_tmpPc_mime_type,_tmpPc_is_primary,_tmpPc_is_super_primary,_tmpInner_data,_tmpLikely_search_key,_tmpEqually_search_key);
      } else {
        // An empty cursor gives null rather than throwing, so callers must check for null before
        // using the result.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the statement frees both even if building the TData
      // threw.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row whose pc_data_id matches, or null if none does. If several rows share
   * that pc_data_id, the SQL has no ORDER BY, so which one comes first is not fixed here.
   */
  @Override
  public TData qryDataByPcDataId(final int pc_data_id) {
    final String _sql = "SELECT *, `rowid` FROM TData WHERE pc_data_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pc_data_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfLocalAccount = AppUtils.getColumnIndex(_cursor, "local_account");
      final int _cursorIndexOfEcRawContactId = AppUtils.getColumnIndex(_cursor, "ec_raw_contact_id");
      final int _cursorIndexOfEcContactId = AppUtils.getColumnIndex(_cursor, "ec_contact_id");
      final int _cursorIndexOfPcDataId = AppUtils.getColumnIndex(_cursor, "pc_data_id");
      final int _cursorIndexOfPcRawContactId = AppUtils.getColumnIndex(_cursor, "pc_raw_contact_id");
      final int _cursorIndexOfPcContactId = AppUtils.getColumnIndex(_cursor, "pc_contact_id");
      final int _cursorIndexOfPcMimeType = AppUtils.getColumnIndex(_cursor, "pc_mime_type");
      final int _cursorIndexOfPcIsPrimary = AppUtils.getColumnIndex(_cursor, "pc_is_primary");
      final int _cursorIndexOfPcIsSuperPrimary = AppUtils.getColumnIndex(_cursor, "pc_is_super_primary");
      final int _cursorIndexOfInnerData = AppUtils.getColumnIndex(_cursor, "inner_data");
      final int _cursorIndexOfLikelySearchKey = AppUtils.getColumnIndex(_cursor, "likely_search_key");
      final int _cursorIndexOfEquallySearchKey = AppUtils.getColumnIndex(_cursor, "equally_search_key");
      final int _cursorIndexOfRowid = AppUtils.getColumnIndex(_cursor, "rowid");
      final TData _result;
      // Any rows after the first match are ignored. The method reports at most one of several
      // duplicates.
      if(_cursor.moveToFirst()) {
        final long _tmpLocal_account;
        _tmpLocal_account = _cursor.getLong(_cursorIndexOfLocalAccount);
        final long _tmpEc_raw_contact_id;
        _tmpEc_raw_contact_id = _cursor.getLong(_cursorIndexOfEcRawContactId);
        final long _tmpEc_contact_id;
        _tmpEc_contact_id = _cursor.getLong(_cursorIndexOfEcContactId);
        final int _tmpPc_data_id;
        _tmpPc_data_id = _cursor.getInt(_cursorIndexOfPcDataId);
        final int _tmpPc_raw_contact_id;
        _tmpPc_raw_contact_id = _cursor.getInt(_cursorIndexOfPcRawContactId);
        final int _tmpPc_contact_id;
        _tmpPc_contact_id = _cursor.getInt(_cursorIndexOfPcContactId);
        final String _tmpPc_mime_type;
        _tmpPc_mime_type = _cursor.getString(_cursorIndexOfPcMimeType);
        final int _tmpPc_is_primary;
        _tmpPc_is_primary = _cursor.getInt(_cursorIndexOfPcIsPrimary);
        final int _tmpPc_is_super_primary;
        _tmpPc_is_super_primary = _cursor.getInt(_cursorIndexOfPcIsSuperPrimary);
        final String _tmpInner_data;
        _tmpInner_data = _cursor.getString(_cursorIndexOfInnerData);
        final String _tmpLikely_search_key;
        _tmpLikely_search_key = _cursor.getString(_cursorIndexOfLikelySearchKey);
        final String _tmpEqually_search_key;
        _tmpEqually_search_key = _cursor.getString(_cursorIndexOfEquallySearchKey);
        final long _tmpRowid;
        _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
        _result = new TData(_tmpRowid,_tmpLocal_account,_tmpEc_raw_contact_id,_tmpEc_contact_id,_tmpPc_data_id,_tmpPc_raw_contact_id,_tmpPc_contact_id,_tmpPc_mime_type,_tmpPc_is_primary,_tmpPc_is_super_primary,_tmpInner_data,_tmpLikely_search_key,_tmpEqually_search_key);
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
   * Returns every row with this pc_raw_contact_id, across all mime types and local_account values.
   * The result is an empty list, never null, when nothing matches.
   */
  @Override
  public List<TData> qryDataListByPcRawContactId(final int pc_raw_contact_id) {
    final String _sql = "SELECT *, `rowid` FROM TData WHERE pc_raw_contact_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pc_raw_contact_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfLocalAccount = AppUtils.getColumnIndex(_cursor, "local_account");
      final int _cursorIndexOfEcRawContactId = AppUtils.getColumnIndex(_cursor, "ec_raw_contact_id");
      final int _cursorIndexOfEcContactId = AppUtils.getColumnIndex(_cursor, "ec_contact_id");
      final int _cursorIndexOfPcDataId = AppUtils.getColumnIndex(_cursor, "pc_data_id");
      final int _cursorIndexOfPcRawContactId = AppUtils.getColumnIndex(_cursor, "pc_raw_contact_id");
      final int _cursorIndexOfPcContactId = AppUtils.getColumnIndex(_cursor, "pc_contact_id");
      final int _cursorIndexOfPcMimeType = AppUtils.getColumnIndex(_cursor, "pc_mime_type");
      final int _cursorIndexOfPcIsPrimary = AppUtils.getColumnIndex(_cursor, "pc_is_primary");
      final int _cursorIndexOfPcIsSuperPrimary = AppUtils.getColumnIndex(_cursor, "pc_is_super_primary");
      final int _cursorIndexOfInnerData = AppUtils.getColumnIndex(_cursor, "inner_data");
      final int _cursorIndexOfLikelySearchKey = AppUtils.getColumnIndex(_cursor, "likely_search_key");
      final int _cursorIndexOfEquallySearchKey = AppUtils.getColumnIndex(_cursor, "equally_search_key");
      final int _cursorIndexOfRowid = AppUtils.getColumnIndex(_cursor, "rowid");
      // The list is sized from the row count up front. An empty cursor gives a list of capacity 0.
      final List<TData> _result = new ArrayList<TData>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row in turn and stops
      // once it returns false.
      while (_cursor.moveToNext()) {
        final TData _item;
        final long _tmpLocal_account;
        _tmpLocal_account = _cursor.getLong(_cursorIndexOfLocalAccount);
        final long _tmpEc_raw_contact_id;
        _tmpEc_raw_contact_id = _cursor.getLong(_cursorIndexOfEcRawContactId);
        final long _tmpEc_contact_id;
        _tmpEc_contact_id = _cursor.getLong(_cursorIndexOfEcContactId);
        final int _tmpPc_data_id;
        _tmpPc_data_id = _cursor.getInt(_cursorIndexOfPcDataId);
        final int _tmpPc_raw_contact_id;
        _tmpPc_raw_contact_id = _cursor.getInt(_cursorIndexOfPcRawContactId);
        final int _tmpPc_contact_id;
        _tmpPc_contact_id = _cursor.getInt(_cursorIndexOfPcContactId);
        final String _tmpPc_mime_type;
        _tmpPc_mime_type = _cursor.getString(_cursorIndexOfPcMimeType);
        final int _tmpPc_is_primary;
        _tmpPc_is_primary = _cursor.getInt(_cursorIndexOfPcIsPrimary);
        final int _tmpPc_is_super_primary;
        _tmpPc_is_super_primary = _cursor.getInt(_cursorIndexOfPcIsSuperPrimary);
        final String _tmpInner_data;
        _tmpInner_data = _cursor.getString(_cursorIndexOfInnerData);
        final String _tmpLikely_search_key;
        _tmpLikely_search_key = _cursor.getString(_cursorIndexOfLikelySearchKey);
        final String _tmpEqually_search_key;
        _tmpEqually_search_key = _cursor.getString(_cursorIndexOfEquallySearchKey);
        final long _tmpRowid;
        _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
        _item = new TData(_tmpRowid,_tmpLocal_account,_tmpEc_raw_contact_id,_tmpEc_contact_id,_tmpPc_data_id,_tmpPc_raw_contact_id,_tmpPc_contact_id,_tmpPc_mime_type,_tmpPc_is_primary,_tmpPc_is_super_primary,_tmpInner_data,_tmpLikely_search_key,_tmpEqually_search_key);
        // Rows are added in cursor order. Without an ORDER BY, that order is whatever SQLite
        // returns.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same pattern as qryDataListByPcRawContactId, keyed on the long ec_raw_contact_id instead. An
   * unknown id yields an empty list.
   */
  @Override
  public List<TData> qryDataListByEcRawContactId(final long ec_raw_contact_id) {
    final String _sql = "SELECT * , `rowid` FROM TData WHERE ec_raw_contact_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ec_raw_contact_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfLocalAccount = AppUtils.getColumnIndex(_cursor, "local_account");
      final int _cursorIndexOfEcRawContactId = AppUtils.getColumnIndex(_cursor, "ec_raw_contact_id");
      final int _cursorIndexOfEcContactId = AppUtils.getColumnIndex(_cursor, "ec_contact_id");
      final int _cursorIndexOfPcDataId = AppUtils.getColumnIndex(_cursor, "pc_data_id");
      final int _cursorIndexOfPcRawContactId = AppUtils.getColumnIndex(_cursor, "pc_raw_contact_id");
      final int _cursorIndexOfPcContactId = AppUtils.getColumnIndex(_cursor, "pc_contact_id");
      final int _cursorIndexOfPcMimeType = AppUtils.getColumnIndex(_cursor, "pc_mime_type");
      final int _cursorIndexOfPcIsPrimary = AppUtils.getColumnIndex(_cursor, "pc_is_primary");
      final int _cursorIndexOfPcIsSuperPrimary = AppUtils.getColumnIndex(_cursor, "pc_is_super_primary");
      final int _cursorIndexOfInnerData = AppUtils.getColumnIndex(_cursor, "inner_data");
      final int _cursorIndexOfLikelySearchKey = AppUtils.getColumnIndex(_cursor, "likely_search_key");
      final int _cursorIndexOfEquallySearchKey = AppUtils.getColumnIndex(_cursor, "equally_search_key");
      final int _cursorIndexOfRowid = AppUtils.getColumnIndex(_cursor, "rowid");
      final List<TData> _result = new ArrayList<TData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TData _item;
        final long _tmpLocal_account;
        _tmpLocal_account = _cursor.getLong(_cursorIndexOfLocalAccount);
        final long _tmpEc_raw_contact_id;
        _tmpEc_raw_contact_id = _cursor.getLong(_cursorIndexOfEcRawContactId);
        final long _tmpEc_contact_id;
        _tmpEc_contact_id = _cursor.getLong(_cursorIndexOfEcContactId);
        final int _tmpPc_data_id;
        _tmpPc_data_id = _cursor.getInt(_cursorIndexOfPcDataId);
        final int _tmpPc_raw_contact_id;
        _tmpPc_raw_contact_id = _cursor.getInt(_cursorIndexOfPcRawContactId);
        final int _tmpPc_contact_id;
        _tmpPc_contact_id = _cursor.getInt(_cursorIndexOfPcContactId);
        final String _tmpPc_mime_type;
        _tmpPc_mime_type = _cursor.getString(_cursorIndexOfPcMimeType);
        final int _tmpPc_is_primary;
        _tmpPc_is_primary = _cursor.getInt(_cursorIndexOfPcIsPrimary);
        final int _tmpPc_is_super_primary;
        _tmpPc_is_super_primary = _cursor.getInt(_cursorIndexOfPcIsSuperPrimary);
        final String _tmpInner_data;
        _tmpInner_data = _cursor.getString(_cursorIndexOfInnerData);
        final String _tmpLikely_search_key;
        _tmpLikely_search_key = _cursor.getString(_cursorIndexOfLikelySearchKey);
        final String _tmpEqually_search_key;
        _tmpEqually_search_key = _cursor.getString(_cursorIndexOfEquallySearchKey);
        final long _tmpRowid;
        _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
        _item = new TData(_tmpRowid,_tmpLocal_account,_tmpEc_raw_contact_id,_tmpEc_contact_id,_tmpPc_data_id,_tmpPc_raw_contact_id,_tmpPc_contact_id,_tmpPc_mime_type,_tmpPc_is_primary,_tmpPc_is_super_primary,_tmpInner_data,_tmpLikely_search_key,_tmpEqually_search_key);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Substring search on likely_search_key for any kind of data row, with no mime filter, limited
   * to one local_account. Rows whose ec_contact_id matches no TContact rowid are left out by the
   * join. TContact.rowid is unique, so the join never repeats a TData row. Both sides are lowered
   * first, so the input "Ab" becomes the pattern '%ab%' and matches a stored key containing
   * "xABy".
   */
  @Override
  public List<TData> qryDataByTxtLike(final String number, final long local_account) {
    // Selecting only TData columns keeps TContact's columns out of the cursor. Any '%' or '_' in
    // the input stays a LIKE wildcard, because the argument is concatenated into the pattern as
    // is.
    final String _sql = "SELECT TData.*,TData.rowid FROM TData, TContact WHERE TData.ec_contact_id = TContact.rowid AND lower(likely_search_key) LIKE '%'||lower(?)||'%' AND TData.local_account=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null input makes the concatenated pattern NULL. LIKE against NULL is never true, so the
    // method returns an empty list.
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    // The second placeholder is the local_account filter. It is compared against TData's column,
    // not TContact's.
    _argIndex = 2;
    _statement.bindLong(_argIndex, local_account);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfLocalAccount = AppUtils.getColumnIndex(_cursor, "local_account");
      final int _cursorIndexOfEcRawContactId = AppUtils.getColumnIndex(_cursor, "ec_raw_contact_id");
      final int _cursorIndexOfEcContactId = AppUtils.getColumnIndex(_cursor, "ec_contact_id");
      final int _cursorIndexOfPcDataId = AppUtils.getColumnIndex(_cursor, "pc_data_id");
      final int _cursorIndexOfPcRawContactId = AppUtils.getColumnIndex(_cursor, "pc_raw_contact_id");
      final int _cursorIndexOfPcContactId = AppUtils.getColumnIndex(_cursor, "pc_contact_id");
      final int _cursorIndexOfPcMimeType = AppUtils.getColumnIndex(_cursor, "pc_mime_type");
      final int _cursorIndexOfPcIsPrimary = AppUtils.getColumnIndex(_cursor, "pc_is_primary");
      final int _cursorIndexOfPcIsSuperPrimary = AppUtils.getColumnIndex(_cursor, "pc_is_super_primary");
      final int _cursorIndexOfInnerData = AppUtils.getColumnIndex(_cursor, "inner_data");
      final int _cursorIndexOfLikelySearchKey = AppUtils.getColumnIndex(_cursor, "likely_search_key");
      final int _cursorIndexOfEquallySearchKey = AppUtils.getColumnIndex(_cursor, "equally_search_key");
      final int _cursorIndexOfRowid = AppUtils.getColumnIndex(_cursor, "rowid");
      final List<TData> _result = new ArrayList<TData>(_cursor.getCount());
      // Each matching TData row appears once, because each joins to at most one TContact row.
      while (_cursor.moveToNext()) {
        final TData _item;
        final long _tmpLocal_account;
        _tmpLocal_account = _cursor.getLong(_cursorIndexOfLocalAccount);
        final long _tmpEc_raw_contact_id;
        _tmpEc_raw_contact_id = _cursor.getLong(_cursorIndexOfEcRawContactId);
        final long _tmpEc_contact_id;
        _tmpEc_contact_id = _cursor.getLong(_cursorIndexOfEcContactId);
        final int _tmpPc_data_id;
        _tmpPc_data_id = _cursor.getInt(_cursorIndexOfPcDataId);
        final int _tmpPc_raw_contact_id;
        _tmpPc_raw_contact_id = _cursor.getInt(_cursorIndexOfPcRawContactId);
        final int _tmpPc_contact_id;
        _tmpPc_contact_id = _cursor.getInt(_cursorIndexOfPcContactId);
        final String _tmpPc_mime_type;
        _tmpPc_mime_type = _cursor.getString(_cursorIndexOfPcMimeType);
        final int _tmpPc_is_primary;
        _tmpPc_is_primary = _cursor.getInt(_cursorIndexOfPcIsPrimary);
        final int _tmpPc_is_super_primary;
        _tmpPc_is_super_primary = _cursor.getInt(_cursorIndexOfPcIsSuperPrimary);
        final String _tmpInner_data;
        _tmpInner_data = _cursor.getString(_cursorIndexOfInnerData);
        final String _tmpLikely_search_key;
        _tmpLikely_search_key = _cursor.getString(_cursorIndexOfLikelySearchKey);
        final String _tmpEqually_search_key;
        _tmpEqually_search_key = _cursor.getString(_cursorIndexOfEquallySearchKey);
        final long _tmpRowid;
        _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
        _item = new TData(_tmpRowid,_tmpLocal_account,_tmpEc_raw_contact_id,_tmpEc_contact_id,_tmpPc_data_id,_tmpPc_raw_contact_id,_tmpPc_contact_id,_tmpPc_mime_type,_tmpPc_is_primary,_tmpPc_is_super_primary,_tmpInner_data,_tmpLikely_search_key,_tmpEqually_search_key);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Exact match on equally_search_key, limited to phone rows of the Android contacts type
   * 'vnd.android.cursor.item/phone_v2' in one local_account. Only the first match is returned, or
   * null if none matches.
   */
  @Override
  public TData qryDataByNumberEqual(final String number, final long local_account) {
    final String _sql = "SELECT TData.*,TData.rowid FROM TData, TContact WHERE TData.ec_contact_id = TContact.rowid AND pc_mime_type='vnd.android.cursor.item/phone_v2' AND equally_search_key=? AND TData.local_account=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Binding NULL makes equally_search_key = NULL unknown for every row, so a null number always
    // yields a null result.
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, local_account);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfLocalAccount = AppUtils.getColumnIndex(_cursor, "local_account");
      final int _cursorIndexOfEcRawContactId = AppUtils.getColumnIndex(_cursor, "ec_raw_contact_id");
      final int _cursorIndexOfEcContactId = AppUtils.getColumnIndex(_cursor, "ec_contact_id");
      final int _cursorIndexOfPcDataId = AppUtils.getColumnIndex(_cursor, "pc_data_id");
      final int _cursorIndexOfPcRawContactId = AppUtils.getColumnIndex(_cursor, "pc_raw_contact_id");
      final int _cursorIndexOfPcContactId = AppUtils.getColumnIndex(_cursor, "pc_contact_id");
      final int _cursorIndexOfPcMimeType = AppUtils.getColumnIndex(_cursor, "pc_mime_type");
      final int _cursorIndexOfPcIsPrimary = AppUtils.getColumnIndex(_cursor, "pc_is_primary");
      final int _cursorIndexOfPcIsSuperPrimary = AppUtils.getColumnIndex(_cursor, "pc_is_super_primary");
      final int _cursorIndexOfInnerData = AppUtils.getColumnIndex(_cursor, "inner_data");
      final int _cursorIndexOfLikelySearchKey = AppUtils.getColumnIndex(_cursor, "likely_search_key");
      final int _cursorIndexOfEquallySearchKey = AppUtils.getColumnIndex(_cursor, "equally_search_key");
      final int _cursorIndexOfRowid = AppUtils.getColumnIndex(_cursor, "rowid");
      final TData _result;
      // Two contacts could share the same equality key, and then only whichever row SQLite returns
      // first is reported.
      if(_cursor.moveToFirst()) {
        final long _tmpLocal_account;
        _tmpLocal_account = _cursor.getLong(_cursorIndexOfLocalAccount);
        final long _tmpEc_raw_contact_id;
        _tmpEc_raw_contact_id = _cursor.getLong(_cursorIndexOfEcRawContactId);
        final long _tmpEc_contact_id;
        _tmpEc_contact_id = _cursor.getLong(_cursorIndexOfEcContactId);
        final int _tmpPc_data_id;
        _tmpPc_data_id = _cursor.getInt(_cursorIndexOfPcDataId);
        final int _tmpPc_raw_contact_id;
        _tmpPc_raw_contact_id = _cursor.getInt(_cursorIndexOfPcRawContactId);
        final int _tmpPc_contact_id;
        _tmpPc_contact_id = _cursor.getInt(_cursorIndexOfPcContactId);
        final String _tmpPc_mime_type;
        _tmpPc_mime_type = _cursor.getString(_cursorIndexOfPcMimeType);
        final int _tmpPc_is_primary;
        _tmpPc_is_primary = _cursor.getInt(_cursorIndexOfPcIsPrimary);
        final int _tmpPc_is_super_primary;
        _tmpPc_is_super_primary = _cursor.getInt(_cursorIndexOfPcIsSuperPrimary);
        final String _tmpInner_data;
        _tmpInner_data = _cursor.getString(_cursorIndexOfInnerData);
        final String _tmpLikely_search_key;
        _tmpLikely_search_key = _cursor.getString(_cursorIndexOfLikelySearchKey);
        final String _tmpEqually_search_key;
        _tmpEqually_search_key = _cursor.getString(_cursorIndexOfEquallySearchKey);
        final long _tmpRowid;
        _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
        _result = new TData(_tmpRowid,_tmpLocal_account,_tmpEc_raw_contact_id,_tmpEc_contact_id,_tmpPc_data_id,_tmpPc_raw_contact_id,_tmpPc_contact_id,_tmpPc_mime_type,_tmpPc_is_primary,_tmpPc_is_super_primary,_tmpInner_data,_tmpLikely_search_key,_tmpEqually_search_key);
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
   * Same as qryDataByNumberEqual but limited to structured-name rows,
   * 'vnd.android.cursor.item/name'. The parameter called number holds the name key that is
   * compared with equally_search_key.
   */
  @Override
  public TData qryDataByNameEqual(final String number, final long local_account) {
    final String _sql = "SELECT TData.*,TData.rowid FROM TData, TContact WHERE TData.ec_contact_id = TContact.rowid AND pc_mime_type='vnd.android.cursor.item/name' AND equally_search_key=? AND TData.local_account=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null key never matches, because of SQL's NULL comparison, so the method returns null.
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, local_account);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfLocalAccount = AppUtils.getColumnIndex(_cursor, "local_account");
      final int _cursorIndexOfEcRawContactId = AppUtils.getColumnIndex(_cursor, "ec_raw_contact_id");
      final int _cursorIndexOfEcContactId = AppUtils.getColumnIndex(_cursor, "ec_contact_id");
      final int _cursorIndexOfPcDataId = AppUtils.getColumnIndex(_cursor, "pc_data_id");
      final int _cursorIndexOfPcRawContactId = AppUtils.getColumnIndex(_cursor, "pc_raw_contact_id");
      final int _cursorIndexOfPcContactId = AppUtils.getColumnIndex(_cursor, "pc_contact_id");
      final int _cursorIndexOfPcMimeType = AppUtils.getColumnIndex(_cursor, "pc_mime_type");
      final int _cursorIndexOfPcIsPrimary = AppUtils.getColumnIndex(_cursor, "pc_is_primary");
      final int _cursorIndexOfPcIsSuperPrimary = AppUtils.getColumnIndex(_cursor, "pc_is_super_primary");
      final int _cursorIndexOfInnerData = AppUtils.getColumnIndex(_cursor, "inner_data");
      final int _cursorIndexOfLikelySearchKey = AppUtils.getColumnIndex(_cursor, "likely_search_key");
      final int _cursorIndexOfEquallySearchKey = AppUtils.getColumnIndex(_cursor, "equally_search_key");
      final int _cursorIndexOfRowid = AppUtils.getColumnIndex(_cursor, "rowid");
      final TData _result;
      // The result is the first name row whose key equals the argument exactly, case included,
      // since plain = is used.
      if(_cursor.moveToFirst()) {
        final long _tmpLocal_account;
        _tmpLocal_account = _cursor.getLong(_cursorIndexOfLocalAccount);
        final long _tmpEc_raw_contact_id;
        _tmpEc_raw_contact_id = _cursor.getLong(_cursorIndexOfEcRawContactId);
        final long _tmpEc_contact_id;
        _tmpEc_contact_id = _cursor.getLong(_cursorIndexOfEcContactId);
        final int _tmpPc_data_id;
        _tmpPc_data_id = _cursor.getInt(_cursorIndexOfPcDataId);
        final int _tmpPc_raw_contact_id;
        _tmpPc_raw_contact_id = _cursor.getInt(_cursorIndexOfPcRawContactId);
        final int _tmpPc_contact_id;
        _tmpPc_contact_id = _cursor.getInt(_cursorIndexOfPcContactId);
        final String _tmpPc_mime_type;
        _tmpPc_mime_type = _cursor.getString(_cursorIndexOfPcMimeType);
        final int _tmpPc_is_primary;
        _tmpPc_is_primary = _cursor.getInt(_cursorIndexOfPcIsPrimary);
        final int _tmpPc_is_super_primary;
        _tmpPc_is_super_primary = _cursor.getInt(_cursorIndexOfPcIsSuperPrimary);
        final String _tmpInner_data;
        _tmpInner_data = _cursor.getString(_cursorIndexOfInnerData);
        final String _tmpLikely_search_key;
        _tmpLikely_search_key = _cursor.getString(_cursorIndexOfLikelySearchKey);
        final String _tmpEqually_search_key;
        _tmpEqually_search_key = _cursor.getString(_cursorIndexOfEquallySearchKey);
        final long _tmpRowid;
        _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
        _result = new TData(_tmpRowid,_tmpLocal_account,_tmpEc_raw_contact_id,_tmpEc_contact_id,_tmpPc_data_id,_tmpPc_raw_contact_id,_tmpPc_contact_id,_tmpPc_mime_type,_tmpPc_is_primary,_tmpPc_is_super_primary,_tmpInner_data,_tmpLikely_search_key,_tmpEqually_search_key);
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
   * Substring search on likely_search_key among phone rows of one local_account. For example,
   * input "123" becomes the pattern '%123%' and matches a key of "0012345".
   */
  @Override
  public List<TData> qryDataByNumberLike(final String number, final long local_account) {
    // Unlike qryDataByTxtLike, neither side is wrapped in lower(), so any case folding is left to
    // LIKE itself. A null argument again yields an empty list.
    final String _sql = "SELECT TData.*,TData.rowid FROM TData, TContact WHERE TData.ec_contact_id = TContact.rowid AND pc_mime_type='vnd.android.cursor.item/phone_v2' AND likely_search_key LIKE '%'||?||'%' AND TData.local_account=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, local_account);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfLocalAccount = AppUtils.getColumnIndex(_cursor, "local_account");
      final int _cursorIndexOfEcRawContactId = AppUtils.getColumnIndex(_cursor, "ec_raw_contact_id");
      final int _cursorIndexOfEcContactId = AppUtils.getColumnIndex(_cursor, "ec_contact_id");
      final int _cursorIndexOfPcDataId = AppUtils.getColumnIndex(_cursor, "pc_data_id");
      final int _cursorIndexOfPcRawContactId = AppUtils.getColumnIndex(_cursor, "pc_raw_contact_id");
      final int _cursorIndexOfPcContactId = AppUtils.getColumnIndex(_cursor, "pc_contact_id");
      final int _cursorIndexOfPcMimeType = AppUtils.getColumnIndex(_cursor, "pc_mime_type");
      final int _cursorIndexOfPcIsPrimary = AppUtils.getColumnIndex(_cursor, "pc_is_primary");
      final int _cursorIndexOfPcIsSuperPrimary = AppUtils.getColumnIndex(_cursor, "pc_is_super_primary");
      final int _cursorIndexOfInnerData = AppUtils.getColumnIndex(_cursor, "inner_data");
      final int _cursorIndexOfLikelySearchKey = AppUtils.getColumnIndex(_cursor, "likely_search_key");
      final int _cursorIndexOfEquallySearchKey = AppUtils.getColumnIndex(_cursor, "equally_search_key");
      final int _cursorIndexOfRowid = AppUtils.getColumnIndex(_cursor, "rowid");
      final List<TData> _result = new ArrayList<TData>(_cursor.getCount());
      // Every matching phone row is collected, including several rows of the same contact.
      while (_cursor.moveToNext()) {
        final TData _item;
        final long _tmpLocal_account;
        _tmpLocal_account = _cursor.getLong(_cursorIndexOfLocalAccount);
        final long _tmpEc_raw_contact_id;
        _tmpEc_raw_contact_id = _cursor.getLong(_cursorIndexOfEcRawContactId);
        final long _tmpEc_contact_id;
        _tmpEc_contact_id = _cursor.getLong(_cursorIndexOfEcContactId);
        final int _tmpPc_data_id;
        _tmpPc_data_id = _cursor.getInt(_cursorIndexOfPcDataId);
        final int _tmpPc_raw_contact_id;
        _tmpPc_raw_contact_id = _cursor.getInt(_cursorIndexOfPcRawContactId);
        final int _tmpPc_contact_id;
        _tmpPc_contact_id = _cursor.getInt(_cursorIndexOfPcContactId);
        final String _tmpPc_mime_type;
        _tmpPc_mime_type = _cursor.getString(_cursorIndexOfPcMimeType);
        final int _tmpPc_is_primary;
        _tmpPc_is_primary = _cursor.getInt(_cursorIndexOfPcIsPrimary);
        final int _tmpPc_is_super_primary;
        _tmpPc_is_super_primary = _cursor.getInt(_cursorIndexOfPcIsSuperPrimary);
        final String _tmpInner_data;
        _tmpInner_data = _cursor.getString(_cursorIndexOfInnerData);
        final String _tmpLikely_search_key;
        _tmpLikely_search_key = _cursor.getString(_cursorIndexOfLikelySearchKey);
        final String _tmpEqually_search_key;
        _tmpEqually_search_key = _cursor.getString(_cursorIndexOfEquallySearchKey);
        final long _tmpRowid;
        _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
        _item = new TData(_tmpRowid,_tmpLocal_account,_tmpEc_raw_contact_id,_tmpEc_contact_id,_tmpPc_data_id,_tmpPc_raw_contact_id,_tmpPc_contact_id,_tmpPc_mime_type,_tmpPc_is_primary,_tmpPc_is_super_primary,_tmpInner_data,_tmpLikely_search_key,_tmpEqually_search_key);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Substring search on likely_search_key among structured-name rows of one local_account. The
   * parameter named number carries the name text.
   */
  @Override
  public List<TData> qryDataByNameLike(final String number, final long local_account) {
    // The argument is placed between '%' signs unchanged. An empty string gives the pattern '%%',
    // which matches every name row that has a non-null key.
    final String _sql = "SELECT TData.*,TData.rowid FROM TData, TContact WHERE TData.ec_contact_id = TContact.rowid AND pc_mime_type='vnd.android.cursor.item/name' AND likely_search_key LIKE '%'||?||'%' AND TData.local_account=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, local_account);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfLocalAccount = AppUtils.getColumnIndex(_cursor, "local_account");
      final int _cursorIndexOfEcRawContactId = AppUtils.getColumnIndex(_cursor, "ec_raw_contact_id");
      final int _cursorIndexOfEcContactId = AppUtils.getColumnIndex(_cursor, "ec_contact_id");
      final int _cursorIndexOfPcDataId = AppUtils.getColumnIndex(_cursor, "pc_data_id");
      final int _cursorIndexOfPcRawContactId = AppUtils.getColumnIndex(_cursor, "pc_raw_contact_id");
      final int _cursorIndexOfPcContactId = AppUtils.getColumnIndex(_cursor, "pc_contact_id");
      final int _cursorIndexOfPcMimeType = AppUtils.getColumnIndex(_cursor, "pc_mime_type");
      final int _cursorIndexOfPcIsPrimary = AppUtils.getColumnIndex(_cursor, "pc_is_primary");
      final int _cursorIndexOfPcIsSuperPrimary = AppUtils.getColumnIndex(_cursor, "pc_is_super_primary");
      final int _cursorIndexOfInnerData = AppUtils.getColumnIndex(_cursor, "inner_data");
      final int _cursorIndexOfLikelySearchKey = AppUtils.getColumnIndex(_cursor, "likely_search_key");
      final int _cursorIndexOfEquallySearchKey = AppUtils.getColumnIndex(_cursor, "equally_search_key");
      final int _cursorIndexOfRowid = AppUtils.getColumnIndex(_cursor, "rowid");
      final List<TData> _result = new ArrayList<TData>(_cursor.getCount());
      // The cursor is walked to its end, so the list holds all matches. Its size equals the
      // cursor's count.
      while (_cursor.moveToNext()) {
        final TData _item;
        final long _tmpLocal_account;
        _tmpLocal_account = _cursor.getLong(_cursorIndexOfLocalAccount);
        final long _tmpEc_raw_contact_id;
        _tmpEc_raw_contact_id = _cursor.getLong(_cursorIndexOfEcRawContactId);
        final long _tmpEc_contact_id;
        _tmpEc_contact_id = _cursor.getLong(_cursorIndexOfEcContactId);
        final int _tmpPc_data_id;
        _tmpPc_data_id = _cursor.getInt(_cursorIndexOfPcDataId);
        final int _tmpPc_raw_contact_id;
        _tmpPc_raw_contact_id = _cursor.getInt(_cursorIndexOfPcRawContactId);
        final int _tmpPc_contact_id;
        _tmpPc_contact_id = _cursor.getInt(_cursorIndexOfPcContactId);
        final String _tmpPc_mime_type;
        _tmpPc_mime_type = _cursor.getString(_cursorIndexOfPcMimeType);
        final int _tmpPc_is_primary;
        _tmpPc_is_primary = _cursor.getInt(_cursorIndexOfPcIsPrimary);
        final int _tmpPc_is_super_primary;
        _tmpPc_is_super_primary = _cursor.getInt(_cursorIndexOfPcIsSuperPrimary);
        final String _tmpInner_data;
        _tmpInner_data = _cursor.getString(_cursorIndexOfInnerData);
        final String _tmpLikely_search_key;
        _tmpLikely_search_key = _cursor.getString(_cursorIndexOfLikelySearchKey);
        final String _tmpEqually_search_key;
        _tmpEqually_search_key = _cursor.getString(_cursorIndexOfEquallySearchKey);
        final long _tmpRowid;
        _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
        _item = new TData(_tmpRowid,_tmpLocal_account,_tmpEc_raw_contact_id,_tmpEc_contact_id,_tmpPc_data_id,_tmpPc_raw_contact_id,_tmpPc_contact_id,_tmpPc_mime_type,_tmpPc_is_primary,_tmpPc_is_super_primary,_tmpInner_data,_tmpLikely_search_key,_tmpEqually_search_key);
        _result.add(_item);
      }
      // Returns the filled list, or an empty one when nothing matched. The cursor and pooled query
      // are freed in finally either way.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
