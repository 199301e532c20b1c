/*
 * Defines the Room database that holds the CallHistoryEntity and CallRecordEntity tables and wires
 * how it is created, checked, tracked and emptied. createOpenHelper hands Room a delegate whose
 * hooks run when the file is created, opened, migrated or validated. The identity hash written
 * into room_master_table is the same string passed to RoomOpenHelper. createInvalidationTracker
 * registers both tables for change notification. Each DAO getter lazily builds one DAO instance
 * and caches it in a volatile field.
 */
package com.tz.android.libcall.db;

import android.content.Context;

import app.calldb.CallHistoryBaseDao;
import app.calldb.CallHistoryDao2;
import app.calldb.CallRecordBaseDao;
import app.calldb.CallRecordDao2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.util.DBUtil;

import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;


/**
 * Concrete CallDatabase that supplies the open helper, the invalidation tracker, table clearing
 * and the two cached DAOs.
 */
public final class CallDatabase_Impl extends CallDatabase {
  /**
   * volatile makes a DAO stored inside the synchronized block visible to the unlocked first check
   * in getCallDao.
   */
  public volatile CallHistoryDao2 _callHistoryDao;

  public volatile CallRecordDao2 _callRecordDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 3 passed to Delegate is the schema version that Room compares against the file when
    // deciding whether to migrate.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public final void createAllTables(SupportSQLiteDatabase _db) {
        // These column types and NOT NULL flags must agree with the TableInfo built in
        // onValidateSchema, or opening fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CallHistoryEntity` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `callStatus` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `callFrom` TEXT, `callTo` TEXT, `callBy` TEXT, `callByType` INTEGER NOT NULL, `time` INTEGER NOT NULL, `zygote_user_id` INTEGER NOT NULL, `callRecordMsgId` INTEGER NOT NULL, `extInto` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CallRecordEntity` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `duration` INTEGER NOT NULL, `callFrom` TEXT, `callTo` TEXT, `callBy` TEXT, `callByType` INTEGER NOT NULL, `time` INTEGER NOT NULL, `zygote_user_id` INTEGER NOT NULL, `callRecordUrl` TEXT, `callRecordKeyUrl` TEXT, `extInto` TEXT NOT NULL)");
        // room_master_table stores the identity hash. Room reads it on open to detect a schema
        // that changed without a migration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6019faa0e51d1ed1e583d9541ba00b69')");
      }

      @Override
      public final void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops both tables, then tells every registered callback that a destructive migration
        // happened.
        _db.execSQL("DROP TABLE IF EXISTS `CallHistoryEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `CallRecordEntity`");
        // mCallbacks is null when no callbacks were registered, and in that case the loop is
        // skipped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public final void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public final void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker is initialised and before the callbacks
        // run, so both see the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public final void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public final void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsCallHistoryEntity = new HashMap<String, TableInfo.Column>(11);
        // The third argument is notNull, and a primary key position of 1 marks rowId as the only
        // primary key column. Every other column uses 0.
        _columnsCallHistoryEntity.put("rowId", new TableInfo.Column("rowId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallHistoryEntity.put("callStatus", new TableInfo.Column("callStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallHistoryEntity.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallHistoryEntity.put("callFrom", new TableInfo.Column("callFrom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallHistoryEntity.put("callTo", new TableInfo.Column("callTo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallHistoryEntity.put("callBy", new TableInfo.Column("callBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallHistoryEntity.put("callByType", new TableInfo.Column("callByType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallHistoryEntity.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallHistoryEntity.put("zygote_user_id", new TableInfo.Column("zygote_user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallHistoryEntity.put("callRecordMsgId", new TableInfo.Column("callRecordMsgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallHistoryEntity.put("extInto", new TableInfo.Column("extInto", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCallHistoryEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCallHistoryEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCallHistoryEntity = new TableInfo("CallHistoryEntity", _columnsCallHistoryEntity, _foreignKeysCallHistoryEntity, _indicesCallHistoryEntity);
        final TableInfo _existingCallHistoryEntity = TableInfo.read(_db, "CallHistoryEntity");
        if (! _infoCallHistoryEntity.equals(_existingCallHistoryEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "CallHistoryEntity(com.tz.android.libcall.db.CallHistoryEntity).\n"
                  + " Expected:\n" + _infoCallHistoryEntity + "\n"
                  + " Found:\n" + _existingCallHistoryEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsCallRecordEntity = new HashMap<String, TableInfo.Column>(11);
        _columnsCallRecordEntity.put("rowId", new TableInfo.Column("rowId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecordEntity.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecordEntity.put("callFrom", new TableInfo.Column("callFrom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecordEntity.put("callTo", new TableInfo.Column("callTo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecordEntity.put("callBy", new TableInfo.Column("callBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecordEntity.put("callByType", new TableInfo.Column("callByType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecordEntity.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecordEntity.put("zygote_user_id", new TableInfo.Column("zygote_user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecordEntity.put("callRecordUrl", new TableInfo.Column("callRecordUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecordEntity.put("callRecordKeyUrl", new TableInfo.Column("callRecordKeyUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecordEntity.put("extInto", new TableInfo.Column("extInto", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCallRecordEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCallRecordEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCallRecordEntity = new TableInfo("CallRecordEntity", _columnsCallRecordEntity, _foreignKeysCallRecordEntity, _indicesCallRecordEntity);
        final TableInfo _existingCallRecordEntity = TableInfo.read(_db, "CallRecordEntity");
        if (! _infoCallRecordEntity.equals(_existingCallRecordEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "CallRecordEntity(com.tz.android.libcall.db.CallRecordEntity).\n"
                  + " Expected:\n" + _infoCallRecordEntity + "\n"
                  + " Found:\n" + _existingCallRecordEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6019faa0e51d1ed1e583d9541ba00b69", "e04ad118d76f418bd38d07b950a51392");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // A null context is rejected before any helper configuration is built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The helper comes from the configuration's factory, using the database name and the
    // RoomOpenHelper callback built above.
    return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build());
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so both maps stay empty and only the two named
    // tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CallHistoryEntity","CallRecordEntity");
  }

  @Override
  public final void clearAllTables() {
    // Checks that the call is not on the main thread before any table is touched.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs run in one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CallHistoryEntity`");
      _db.execSQL("DELETE FROM `CallRecordEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint runs first. VACUUM runs only if no enclosing transaction is still
      // open, because SQLite rejects VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final CallHistoryBaseDao getCallDao() {
    if (_callHistoryDao != null) {
      return _callHistoryDao;
    } else {
      synchronized(this) {
        if(_callHistoryDao == null) {
          _callHistoryDao = new CallHistoryDao2(this);
        }
        return _callHistoryDao;
      }
    }
  }

  @Override
  public final CallRecordBaseDao getNumberDao() {
    if (_callRecordDao != null) {
      return _callRecordDao;
    } else {
      synchronized(this) {
        if(_callRecordDao == null) {
          _callRecordDao = new CallRecordDao2(this);
        }
        return _callRecordDao;
      }
    }
  }
}
