package com.tz.android.easycontact.db;

import android.content.Context;
import android.database.Cursor;

import com.tz.android.easycontact.db.daos.TContactDao;
import com.tz.android.easycontact.db.daos.TContactDao_Impl;
import com.tz.android.easycontact.db.daos.TDataDao;
import com.tz.android.easycontact.db.daos.TDataDao_Impl;
import com.tz.android.easycontact.db.daos.TRawContactDao;
import com.tz.android.easycontact.db.daos.TRawContactDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import o1.g;
import o1.i_2;
import o1.j_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactDatabase_Impl extends ContactDatabase {
  // volatile so that a DAO built inside the lock in a getter is seen fully constructed by threads
  // that read it without the lock.
  private volatile TContactDao _tContactDao;

  private volatile TDataDao _tDataDao;

  private volatile TRawContactDao _tRawContactDao;

  @Override
  public r1.c_2 createOpenHelper(final o1.a_2 configuration) {
    final j_2 _openHelper = new j_2(configuration, new j_2.a_2(1) {
      @Override
      public void createAllTables(final r1.b_2 _db) {
        // A column named rowid declared INTEGER PRIMARY KEY aliases SQLite's own rowid.
        // AUTOINCREMENT keeps the ids of deleted rows from being handed out again.
        _db.a("CREATE TABLE IF NOT EXISTS `TContact` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `local_account` INTEGER NOT NULL, `pc_contact_id` INTEGER NOT NULL, `ec_photo_uri` TEXT, `ec_account_type` TEXT, `ec_account_name` TEXT)");
        // TData is an FTS4 table, so SQLite ignores the declared types and NOT NULL here and
        // indexes every column for full-text search. Its data lives in shadow tables such as
        // TData_content.
        _db.a("CREATE VIRTUAL TABLE IF NOT EXISTS `TData` USING FTS4(`local_account` INTEGER NOT NULL, `ec_raw_contact_id` INTEGER NOT NULL, `ec_contact_id` INTEGER NOT NULL, `pc_data_id` INTEGER NOT NULL, `pc_raw_contact_id` INTEGER NOT NULL, `pc_contact_id` INTEGER NOT NULL, `pc_mime_type` TEXT, `pc_is_primary` INTEGER NOT NULL, `pc_is_super_primary` INTEGER NOT NULL, `inner_data` TEXT, `likely_search_key` TEXT, `equally_search_key` TEXT)");
        _db.a("CREATE TABLE IF NOT EXISTS `TRawContact` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ec_contact_id` INTEGER NOT NULL, `pc_raw_contact_id` INTEGER NOT NULL, `pc_contact_id` INTEGER NOT NULL)");
        _db.a("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash literal must equal the first hash passed to the helper at the end of this
        // method; change both together whenever the schema changes.
        _db.a("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '118e932cbae43ef57c255a800cac9eed')");
      }

      @Override
      public void dropAllTables(final r1.b_2 _db) {
        // No table references another, so drop order does not matter. Dropping the virtual TData
        // also removes its shadow tables.
        _db.a("DROP TABLE IF EXISTS `TContact`");
        _db.a("DROP TABLE IF EXISTS `TData`");
        _db.a("DROP TABLE IF EXISTS `TRawContact`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // the callbacks have no work here; each one is only checked for null
            ((i_2.b_2) mCallbacks.get(_i)).getClass();
          }
        }
      }

      @Override
      public void onCreate(final r1.b_2 _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((i_2.b_2) mCallbacks.get(_i)).getClass();
          }
        }
      }

      @Override
      public void onOpen(final r1.b_2 _db) {
        // The handle is stored before the invalidation tracker is set up with it and before any
        // callback runs.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((i_2.b_2) mCallbacks.get(_i)).getClass();
          }
        }
      }

      @Override
      public void onPreMigrate(final r1.b_2 _db) {
        q1.a_2.a(_db);
      }

      @Override
      public void onPostMigrate(final r1.b_2 _db) {
      }

      @Override
      public j_2.b_2 onValidateSchema(final r1.b_2 _db) {
        // Each expected description mirrors its CREATE statement above, column by column. Tables
        // are checked in order and only the first mismatch is reported, with both expected and
        // found text.
        final HashMap<String, q1.c_2.a_2> _columnsTContact = new HashMap<String, q1.c_2.a_2>(6);
        // rowid is the one entry marked 1, like its PRIMARY KEY. The TEXT columns are the ones
        // flagged false, matching their lack of NOT NULL.
        _columnsTContact.put("rowid", new q1.c_2.a_2("rowid", "INTEGER", true, 1, null, 1));
        _columnsTContact.put("local_account", new q1.c_2.a_2("local_account", "INTEGER", true, 0, null, 1));
        _columnsTContact.put("pc_contact_id", new q1.c_2.a_2("pc_contact_id", "INTEGER", true, 0, null, 1));
        _columnsTContact.put("ec_photo_uri", new q1.c_2.a_2("ec_photo_uri", "TEXT", false, 0, null, 1));
        _columnsTContact.put("ec_account_type", new q1.c_2.a_2("ec_account_type", "TEXT", false, 0, null, 1));
        _columnsTContact.put("ec_account_name", new q1.c_2.a_2("ec_account_name", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysTContact = new HashSet(0);
        final HashSet _indicesTContact = new HashSet(0);
        final q1.c_2 _infoTContact = new q1.c_2("TContact", _columnsTContact, _foreignKeysTContact, _indicesTContact);
        final q1.c_2 _existingTContact = q1.c_2.a(_db, "TContact");
        if (! _infoTContact.equals(_existingTContact)) {
          return new j_2.b_2(false, "TContact(com.tz.android.easycontact.db.TContact).\n"
                  + " Expected:\n" + _infoTContact + "\n"
                  + " Found:\n" + _existingTContact);
        }
        // For the FTS table only column names and creation options are compared, since FTS4 keeps
        // no column types to check.
        final HashSet<String> _columnsTData = new HashSet<String>(13);
        _columnsTData.add("local_account");
        _columnsTData.add("ec_raw_contact_id");
        _columnsTData.add("ec_contact_id");
        _columnsTData.add("pc_data_id");
        _columnsTData.add("pc_raw_contact_id");
        _columnsTData.add("pc_contact_id");
        _columnsTData.add("pc_mime_type");
        _columnsTData.add("pc_is_primary");
        _columnsTData.add("pc_is_super_primary");
        _columnsTData.add("inner_data");
        _columnsTData.add("likely_search_key");
        _columnsTData.add("equally_search_key");
        final q1.b_2 _infoTData = new q1.b_2(_columnsTData);
        // read the columns and the creation options of the existing FTS table
        final Cursor _columnsCursor = _db.j("PRAGMA table_info(`TData`)");
        final HashSet<String> _existingColumnsTData = new HashSet<String>();
        try {
          // A missing table gives no rows here, so the found set stays empty and the comparison
          // below fails.
          if (_columnsCursor.getColumnCount() > 0) {
            final int _nameIndex = _columnsCursor.getColumnIndex("name");
            while (_columnsCursor.moveToNext()) {
              _existingColumnsTData.add(_columnsCursor.getString(_nameIndex));
            }
          }
        } finally {
          _columnsCursor.close();
        }
        final Cursor _sqlCursor = _db.j("SELECT * FROM sqlite_master WHERE `name` = 'TData'");
        final String _sqlTData;
        try {
          // With no sqlite_master row the empty string is used, so a missing table is reported by
          // the comparison rather than by an exception here.
          _sqlTData = _sqlCursor.moveToFirst() ? _sqlCursor.getString(_sqlCursor.getColumnIndexOrThrow("sql")) : "";
        } finally {
          _sqlCursor.close();
        }
        final HashSet _existingOptionsTData = q1.b_2.a(_sqlTData);
        final q1.b_2 _existingTData = new q1.b_2(_existingColumnsTData, _existingOptionsTData);
        if (! _infoTData.equals(_existingTData)) {
          return new j_2.b_2(false, "TData(com.tz.android.easycontact.db.TData).\n"
                  + " Expected:\n" + _infoTData + "\n"
                  + " Found:\n" + _existingTData);
        }
        final HashMap<String, q1.c_2.a_2> _columnsTRawContact = new HashMap<String, q1.c_2.a_2>(4);
        _columnsTRawContact.put("rowid", new q1.c_2.a_2("rowid", "INTEGER", true, 1, null, 1));
        _columnsTRawContact.put("ec_contact_id", new q1.c_2.a_2("ec_contact_id", "INTEGER", true, 0, null, 1));
        _columnsTRawContact.put("pc_raw_contact_id", new q1.c_2.a_2("pc_raw_contact_id", "INTEGER", true, 0, null, 1));
        _columnsTRawContact.put("pc_contact_id", new q1.c_2.a_2("pc_contact_id", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysTRawContact = new HashSet(0);
        final HashSet _indicesTRawContact = new HashSet(0);
        final q1.c_2 _infoTRawContact = new q1.c_2("TRawContact", _columnsTRawContact, _foreignKeysTRawContact, _indicesTRawContact);
        final q1.c_2 _existingTRawContact = q1.c_2.a(_db, "TRawContact");
        if (! _infoTRawContact.equals(_existingTRawContact)) {
          return new j_2.b_2(false, "TRawContact(com.tz.android.easycontact.db.TRawContact).\n"
                  + " Expected:\n" + _infoTRawContact + "\n"
                  + " Found:\n" + _existingTRawContact);
        }
        return new j_2.b_2(true, null);
      }
    }, "118e932cbae43ef57c255a800cac9eed", "0b3a114efd8ab0bd2c9a53bb2ff02c13");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // The context is checked only after the helper is built; a null context throws
    // IllegalArgumentException.
    if (_context == null) throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    return new s1.c_2(_context, _name, _openHelper);
  }

  @Override
  public g createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(1);
    // FTS4 stores TData rows in its TData_content shadow table. This entry pairs the two names, so
    // keep it in step if TData is renamed.
    _shadowTablesMap.put("TData", "TData_content");
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // All three tables are listed; a new table must be added here too.
    return new g(this, _shadowTablesMap, _viewTables, "TContact","TData","TRawContact");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final r1.b_2 _db = super.getOpenHelper().b();
    try {
      super.beginTransaction();
      _db.a("DELETE FROM `TContact`");
      _db.a("DELETE FROM `TData`");
      _db.a("DELETE FROM `TRawContact`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Both steps run in finally, so they happen even when a DELETE threw. SQLite cannot VACUUM
      // inside a transaction, so it has to stay after endTransaction.
      _db.j("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.d()) {
        _db.a("VACUUM");
      }
    }
  }

  @Override
  public TContactDao getTContactDao() {
    // Double-checked locking: the unlocked read is the fast path, and the second check under the
    // lock stops two threads from each building a DAO.
    if (_tContactDao != null) {
      return _tContactDao;
    } else {
      synchronized(this) {
        if(_tContactDao == null) {
          _tContactDao = new TContactDao_Impl(this);
        }
        return _tContactDao;
      }
    }
  }

  @Override
  public TDataDao getTDataDao() {
    if (_tDataDao != null) {
      return _tDataDao;
    } else {
      synchronized(this) {
        if(_tDataDao == null) {
          _tDataDao = new TDataDao_Impl(this);
        }
        return _tDataDao;
      }
    }
  }

  @Override
  public TRawContactDao getTRawContactDao() {
    if (_tRawContactDao != null) {
      return _tRawContactDao;
    } else {
      synchronized(this) {
        if(_tRawContactDao == null) {
          _tRawContactDao = new TRawContactDao_Impl(this);
        }
        return _tRawContactDao;
      }
    }
  }
}
