/*
 * Builds and checks the SQLite schema behind ContactDatabase and hands out its DAOs.
 * createOpenHelper wraps a RoomOpenHelper delegate whose callbacks create the TContact,
 * TRawContact and FTS4 TData tables, drop them on destructive migration, and compare the live
 * schema against the expected layout. The configured factory then builds the platform helper
 * around that delegate. createInvalidationTracker registers all three tables for change tracking,
 * mapping TData to its FTS content table. clearAllTables empties the three tables in one
 * transaction, and each DAO getter lazily creates one implementation bound to this database.
 */
package com.tz.android.easycontact.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.util.DBUtil;
import androidx.room.util.FtsTableInfo;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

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

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactDatabase_Impl extends ContactDatabase {
  // Each DAO field starts null and is set once by its getter while holding the lock on this
  // database; volatile lets the unlocked fast-path read see a fully built instance.
  private volatile TContactDao _tContactDao;

  private volatile TDataDao _tDataDao;

  private volatile TRawContactDao _tRawContactDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // Schema version is 1. The two strings after the delegate are the identity and legacy hashes
    // that RoomOpenHelper compares with the value stored in room_master_table.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TContact` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `local_account` INTEGER NOT NULL, `pc_contact_id` INTEGER NOT NULL, `ec_photo_uri` TEXT, `ec_account_type` TEXT, `ec_account_name` TEXT)");
        // TData is an FTS4 virtual table, so SQLite keeps its rows in shadow tables such as
        // TData_content, which createInvalidationTracker maps back to TData.
        _db.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `TData` USING FTS4(`local_account` INTEGER NOT NULL, `ec_raw_contact_id` INTEGER NOT NULL, `ec_contact_id` INTEGER NOT NULL, `pc_data_id` INTEGER NOT NULL, `pc_raw_contact_id` INTEGER NOT NULL, `pc_contact_id` INTEGER NOT NULL, `pc_mime_type` TEXT, `pc_is_primary` INTEGER NOT NULL, `pc_is_super_primary` INTEGER NOT NULL, `inner_data` TEXT, `likely_search_key` TEXT, `equally_search_key` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TRawContact` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ec_contact_id` INTEGER NOT NULL, `pc_raw_contact_id` INTEGER NOT NULL, `pc_contact_id` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites any earlier row 42, so the stored identity hash matches the
        // one passed to RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '118e932cbae43ef57c255a800cac9eed')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        // Drops only the three entity tables and leaves room_master_table in place; the registered
        // callbacks are then notified through onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `TContact`");
        _db.execSQL("DROP TABLE IF EXISTS `TData`");
        _db.execSQL("DROP TABLE IF EXISTS `TRawContact`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // mDatabase is set and the invalidation tracker is initialised before any callback runs,
        // so a callback's onOpen already sees a tracked, open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
        // The FTS sync triggers are dropped before migrations run, so migration steps that change
        // tables do not fire them.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // Expected TContact layout, given per column as name, type, NOT NULL flag, primary key
        // position (1 for rowid, 0 otherwise), no default value and a created-from marker. The map
        // must equal what TableInfo.read finds, or validation fails.
        final HashMap<String, TableInfo.Column> _columnsTContact = new HashMap<String, TableInfo.Column>(6);
        _columnsTContact.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 1, null, 1));
        _columnsTContact.put("local_account", new TableInfo.Column("local_account", "INTEGER", true, 0, null, 1));
        _columnsTContact.put("pc_contact_id", new TableInfo.Column("pc_contact_id", "INTEGER", true, 0, null, 1));
        _columnsTContact.put("ec_photo_uri", new TableInfo.Column("ec_photo_uri", "TEXT", false, 0, null, 1));
        _columnsTContact.put("ec_account_type", new TableInfo.Column("ec_account_type", "TEXT", false, 0, null, 1));
        _columnsTContact.put("ec_account_name", new TableInfo.Column("ec_account_name", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysTContact = new HashSet(0);
        final HashSet _indicesTContact = new HashSet(0);
        final TableInfo _infoTContact = new TableInfo("TContact", _columnsTContact, _foreignKeysTContact, _indicesTContact);
        final TableInfo _existingTContact = TableInfo.read(_db, "TContact");
        // A mismatch stops validation at the first bad table and returns a message with the
        // expected and found layouts, so later tables are not checked.
        if (! _infoTContact.equals(_existingTContact)) {
          return new RoomOpenHelper.ValidationResult(false, "TContact(com.tz.android.easycontact.db.TContact).\n"
                  + " Expected:\n" + _infoTContact + "\n"
                  + " Found:\n" + _existingTContact);
        }
        // FTS tables are compared only by column names and creation options, not by
        // TableInfo.Column details, so the expected side is just the 12 names plus the creation
        // SQL.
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
        final FtsTableInfo _infoTData = new FtsTableInfo("TData", _columnsTData, "CREATE VIRTUAL TABLE IF NOT EXISTS `TData` USING FTS4(`local_account` INTEGER NOT NULL, `ec_raw_contact_id` INTEGER NOT NULL, `ec_contact_id` INTEGER NOT NULL, `pc_data_id` INTEGER NOT NULL, `pc_raw_contact_id` INTEGER NOT NULL, `pc_contact_id` INTEGER NOT NULL, `pc_mime_type` TEXT, `pc_is_primary` INTEGER NOT NULL, `pc_is_super_primary` INTEGER NOT NULL, `inner_data` TEXT, `likely_search_key` TEXT, `equally_search_key` TEXT)");
        // read the columns and the creation options of the existing FTS table
        final Cursor _columnsCursor = _db.query("PRAGMA table_info(`TData`)");
        final HashSet<String> _existingColumnsTData = new HashSet<String>();
        try {
          if (_columnsCursor.getColumnCount() > 0) {
            final int _nameIndex = _columnsCursor.getColumnIndex("name");
            while (_columnsCursor.moveToNext()) {
              _existingColumnsTData.add(_columnsCursor.getString(_nameIndex));
            }
          }
        } finally {
          _columnsCursor.close();
        }
        final Cursor _sqlCursor = _db.query("SELECT * FROM sqlite_master WHERE `name` = 'TData'");
        final String _sqlTData;
        try {
          _sqlTData = _sqlCursor.moveToFirst() ? _sqlCursor.getString(_sqlCursor.getColumnIndexOrThrow("sql")) : "";
        } finally {
          _sqlCursor.close();
        }
        final FtsTableInfo _existingTData = new FtsTableInfo("TData", _existingColumnsTData, _sqlTData);
        if (! _infoTData.equals(_existingTData)) {
          return new RoomOpenHelper.ValidationResult(false, "TData(com.tz.android.easycontact.db.TData).\n"
                  + " Expected:\n" + _infoTData + "\n"
                  + " Found:\n" + _existingTData);
        }
        // TRawContact is checked the same way as TContact, with rowid as its only primary-key
        // column.
        final HashMap<String, TableInfo.Column> _columnsTRawContact = new HashMap<String, TableInfo.Column>(4);
        _columnsTRawContact.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 1, null, 1));
        _columnsTRawContact.put("ec_contact_id", new TableInfo.Column("ec_contact_id", "INTEGER", true, 0, null, 1));
        _columnsTRawContact.put("pc_raw_contact_id", new TableInfo.Column("pc_raw_contact_id", "INTEGER", true, 0, null, 1));
        _columnsTRawContact.put("pc_contact_id", new TableInfo.Column("pc_contact_id", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysTRawContact = new HashSet(0);
        final HashSet _indicesTRawContact = new HashSet(0);
        final TableInfo _infoTRawContact = new TableInfo("TRawContact", _columnsTRawContact, _foreignKeysTRawContact, _indicesTRawContact);
        final TableInfo _existingTRawContact = TableInfo.read(_db, "TRawContact");
        if (! _infoTRawContact.equals(_existingTRawContact)) {
          return new RoomOpenHelper.ValidationResult(false, "TRawContact(com.tz.android.easycontact.db.TRawContact).\n"
                  + " Expected:\n" + _infoTRawContact + "\n"
                  + " Found:\n" + _existingTRawContact);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "118e932cbae43ef57c255a800cac9eed", "0b3a114efd8ab0bd2c9a53bb2ff02c13");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // A null context throws IllegalArgumentException before the helper is built.
    if (_context == null) throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    // The RoomOpenHelper becomes the callback of the platform helper, so that helper drives table
    // creation, migration and validation through the delegate above.
    return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openHelper).build());
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(1);
    // Writes to the FTS4 TData table land in its TData_content shadow table; this mapping makes
    // those writes invalidate observers of TData.
    _shadowTablesMap.put("TData", "TData_content");
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TContact","TData","TRawContact");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three DELETEs commit together, or roll back together if any of them throws.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `TContact`");
      _db.execSQL("DELETE FROM `TData`");
      _db.execSQL("DELETE FROM `TRawContact`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the deletions back to the main
      // file and VACUUM then shrinks it. VACUUM is skipped while an outer transaction is still
      // open, because SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public TContactDao getTContactDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second null check
    // inside synchronized stops two threads from both building a DAO. For example, two threads
    // both see null, one builds TContactDao_Impl, and the other then finds it set and returns that
    // same instance.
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
    // Same lazy single-instance pattern as getTContactDao.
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
    // Same lazy single-instance pattern as getTContactDao.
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
