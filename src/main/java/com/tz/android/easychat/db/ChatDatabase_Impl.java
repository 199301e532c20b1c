/*
 * Defines the SQLite schema for the chat store and gives out the data-access objects that read and
 * write it. When the database opens, the open helper built in createOpenHelper creates the five
 * chat tables and their indices on first use. It also checks an existing file against the expected
 * layout in onValidateSchema and runs the registered callbacks. createInvalidationTracker lists
 * the same table names so that changes to those tables can be observed. clearAllTables empties
 * every table in one transaction. The five DAO accessors each build their object once, lazily, and
 * share it.
 */
package com.tz.android.easychat.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import android.content.Context;

import com.tz.android.easychat.db.daos.TChatConversationDao;
import com.tz.android.easychat.db.daos.TChatConversationDao_Impl;
import com.tz.android.easychat.db.daos.TChatCustomDao;
import com.tz.android.easychat.db.daos.TChatCustomDao_Impl;
import com.tz.android.easychat.db.daos.TChatMessageDao;
import com.tz.android.easychat.db.daos.TChatMessageDao_Impl;
import com.tz.android.easychat.db.daos.TChatUserDao;
import com.tz.android.easychat.db.daos.TChatUserDao_Impl;
import com.tz.android.easychat.db.daos.TChatUserMessageDao;
import com.tz.android.easychat.db.daos.TChatUserMessageDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

/**
 * Concrete database that fills in the abstract ChatDatabase: schema creation, schema validation,
 * change tracking, table clearing and the DAO getters, all against the same five tables TChatUser,
 * TChatConversation, TChatConversationMember, TChatMessage and TChatUserMessage.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatDatabase_Impl extends ChatDatabase {
  // Cached DAO instances start null and are filled on the first accessor call; volatile is
  // required so the unlocked null check in each getter sees a fully built object published by
  // another thread.
  private volatile TChatUserDao _tChatUserDao;

  private volatile TChatConversationDao _tChatConversationDao;

  private volatile TChatMessageDao _tChatMessageDao;

  private volatile TChatUserMessageDao _tChatUserMessageDao;

  private volatile TChatCustomDao _tChatCustomDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate for schema version 1; RoomOpenHelper calls createAllTables, onCreate, onOpen, the
    // migrate hooks and onValidateSchema on this object as the file is created, migrated or
    // opened.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The cast is a no-op on an already typed parameter; statements below run on the database
        // handed in by the open helper.
        final SupportSQLiteDatabase _db_f = (SupportSQLiteDatabase) _db;
        // Each table declares rowid as an explicit AUTOINCREMENT primary key, so ids are never
        // reused after deletes; every column here must match the TableInfo built in
        // onValidateSchema or validation fails.
        _db_f.execSQL("CREATE TABLE IF NOT EXISTS `TChatUser` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zygote_user_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `user_account` TEXT NOT NULL, `user_account_type` INTEGER NOT NULL, `user_ext_info` TEXT, `time` INTEGER NOT NULL, `flag` INTEGER NOT NULL)");
        _db_f.execSQL("CREATE INDEX IF NOT EXISTS `index_TChatUser_user_id` ON `TChatUser` (`user_id`)");
        _db_f.execSQL("CREATE INDEX IF NOT EXISTS `index_TChatUser_user_account` ON `TChatUser` (`user_account`)");
        _db_f.execSQL("CREATE TABLE IF NOT EXISTS `TChatConversation` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zygote_user_id` INTEGER NOT NULL, `conversation_id` INTEGER NOT NULL, `conversation_type` INTEGER NOT NULL, `conversion_version` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `member_count` INTEGER NOT NULL, `message_count` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `conversion_ext_info` TEXT, `time` INTEGER NOT NULL, `flag` INTEGER NOT NULL)");
        _db_f.execSQL("CREATE INDEX IF NOT EXISTS `index_TChatConversation_conversation_id` ON `TChatConversation` (`conversation_id`)");
        _db_f.execSQL("CREATE TABLE IF NOT EXISTS `TChatConversationMember` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `conversation_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `time` INTEGER NOT NULL, `flag` INTEGER NOT NULL)");
        _db_f.execSQL("CREATE INDEX IF NOT EXISTS `index_TChatConversationMember_conversation_id` ON `TChatConversationMember` (`conversation_id`)");
        _db_f.execSQL("CREATE INDEX IF NOT EXISTS `index_TChatConversationMember_user_id` ON `TChatConversationMember` (`user_id`)");
        // before_ids and after_ids are nullable TEXT and each is indexed on its own, as is
        // message_content; none of the tables declare foreign keys, so nothing links these ids to
        // other tables at the database level.
        _db_f.execSQL("CREATE TABLE IF NOT EXISTS `TChatMessage` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `conversation_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `message_id` INTEGER NOT NULL, `message_type` INTEGER NOT NULL, `message_content` TEXT NOT NULL, `message_ext_info` TEXT, `before_ids` TEXT, `after_ids` TEXT, `update_time` INTEGER NOT NULL, `time` INTEGER NOT NULL, `flag` INTEGER NOT NULL)");
        _db_f.execSQL("CREATE INDEX IF NOT EXISTS `index_TChatMessage_message_id` ON `TChatMessage` (`message_id`)");
        _db_f.execSQL("CREATE INDEX IF NOT EXISTS `index_TChatMessage_before_ids` ON `TChatMessage` (`before_ids`)");
        _db_f.execSQL("CREATE INDEX IF NOT EXISTS `index_TChatMessage_after_ids` ON `TChatMessage` (`after_ids`)");
        _db_f.execSQL("CREATE INDEX IF NOT EXISTS `index_TChatMessage_message_content` ON `TChatMessage` (`message_content`)");
        // message_row_id is a plain indexed INTEGER with no constraint tying it to TChatMessage
        // rows.
        _db_f.execSQL("CREATE TABLE IF NOT EXISTS `TChatUserMessage` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zygote_user_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `message_row_id` INTEGER NOT NULL, `time` INTEGER NOT NULL)");
        _db_f.execSQL("CREATE INDEX IF NOT EXISTS `index_TChatUserMessage_message_row_id` ON `TChatUserMessage` (`message_row_id`)");
        _db_f.execSQL("CREATE INDEX IF NOT EXISTS `index_TChatUserMessage_user_id` ON `TChatUserMessage` (`user_id`)");
        // Master table holds one row at a fixed id; INSERT OR REPLACE keeps it to that single row
        // on re-creation, and its identity_hash literal must equal the first hash string passed to
        // RoomOpenHelper below, which is compared when the database opens.
        _db_f.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db_f.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '18af840f4ca90be1c1daef987a8fe686')");
      }

      // Used for destructive migration: drops the five data tables but leaves room_master_table,
      // then notifies every registered callback after the drops.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        final SupportSQLiteDatabase _db_f = (SupportSQLiteDatabase) _db;
        // With no foreign keys declared, the drop order among the five tables does not matter.
        _db_f.execSQL("DROP TABLE IF EXISTS `TChatUser`");
        _db_f.execSQL("DROP TABLE IF EXISTS `TChatConversation`");
        _db_f.execSQL("DROP TABLE IF EXISTS `TChatConversationMember`");
        _db_f.execSQL("DROP TABLE IF EXISTS `TChatMessage`");
        _db_f.execSQL("DROP TABLE IF EXISTS `TChatUserMessage`");
        // mCallbacks comes from the base class and is null when no callbacks were registered; the
        // indexed loop calls them in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Tables already exist by the time this runs, so callbacks see the full schema; nothing else
      // happens here.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // mDatabase must be set before the invalidation tracker is initialised and before callbacks
      // run, so both work against this open connection.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes the triggers kept for FTS tables before any migration step runs, so migrations do
      // not fire them.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo for each table, reads the live one with TableInfo.read, and
      // returns a failing result at the first table that differs; later tables are then not
      // checked.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsTChatUser = new HashMap<String, TableInfo.Column>(8);
        // Column arguments are name, SQL type, not-null, primary-key position, default value and
        // how it was created; rowid gets position 1 and every other column 0, so for example
        // user_ext_info is TEXT, nullable, not part of the key.
        _columnsTChatUser.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 1, null, 1));
        _columnsTChatUser.put("zygote_user_id", new TableInfo.Column("zygote_user_id", "INTEGER", true, 0, null, 1));
        _columnsTChatUser.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, 1));
        _columnsTChatUser.put("user_account", new TableInfo.Column("user_account", "TEXT", true, 0, null, 1));
        _columnsTChatUser.put("user_account_type", new TableInfo.Column("user_account_type", "INTEGER", true, 0, null, 1));
        _columnsTChatUser.put("user_ext_info", new TableInfo.Column("user_ext_info", "TEXT", false, 0, null, 1));
        _columnsTChatUser.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsTChatUser.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0, null, 1));
        // Empty, matching the DDL which declares no foreign keys; a foreign key added in SQL
        // without adding it here makes validation fail.
        final HashSet _foreignKeysTChatUser = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesTChatUser = new HashSet<TableInfo.Index>(2);
        // Index names and column lists must match the CREATE INDEX statements exactly, including
        // the index_TableName_column naming.
        _indicesTChatUser.add(new TableInfo.Index("index_TChatUser_user_id", false, Arrays.asList("user_id")));
        _indicesTChatUser.add(new TableInfo.Index("index_TChatUser_user_account", false, Arrays.asList("user_account")));
        final TableInfo _infoTChatUser = new TableInfo("TChatUser", _columnsTChatUser, _foreignKeysTChatUser, _indicesTChatUser);
        // If the table is missing from the file, the read info has no columns and equals() is
        // false, so the open is reported as a mismatch.
        final TableInfo _existingTChatUser = TableInfo.read(_db, "TChatUser");
        if (! _infoTChatUser.equals(_existingTChatUser)) {
          // Message puts the expected and found descriptions side by side so the differing column
          // or index can be spotted.
          return new RoomOpenHelper.ValidationResult(false, "TChatUser(com.tz.android.easychat.db.TChatUser).\n"
                  + " Expected:\n" + _infoTChatUser + "\n"
                  + " Found:\n" + _existingTChatUser);
        }
        // Map capacity 12 equals the number of columns in TChatConversation's CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsTChatConversation = new HashMap<String, TableInfo.Column>(12);
        _columnsTChatConversation.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 1, null, 1));
        _columnsTChatConversation.put("zygote_user_id", new TableInfo.Column("zygote_user_id", "INTEGER", true, 0, null, 1));
        _columnsTChatConversation.put("conversation_id", new TableInfo.Column("conversation_id", "INTEGER", true, 0, null, 1));
        _columnsTChatConversation.put("conversation_type", new TableInfo.Column("conversation_type", "INTEGER", true, 0, null, 1));
        _columnsTChatConversation.put("conversion_version", new TableInfo.Column("conversion_version", "INTEGER", true, 0, null, 1));
        _columnsTChatConversation.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, 1));
        _columnsTChatConversation.put("member_count", new TableInfo.Column("member_count", "INTEGER", true, 0, null, 1));
        _columnsTChatConversation.put("message_count", new TableInfo.Column("message_count", "INTEGER", true, 0, null, 1));
        _columnsTChatConversation.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, 1));
        _columnsTChatConversation.put("conversion_ext_info", new TableInfo.Column("conversion_ext_info", "TEXT", false, 0, null, 1));
        _columnsTChatConversation.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsTChatConversation.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysTChatConversation = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesTChatConversation = new HashSet<TableInfo.Index>(1);
        _indicesTChatConversation.add(new TableInfo.Index("index_TChatConversation_conversation_id", false, Arrays.asList("conversation_id")));
        final TableInfo _infoTChatConversation = new TableInfo("TChatConversation", _columnsTChatConversation, _foreignKeysTChatConversation, _indicesTChatConversation);
        final TableInfo _existingTChatConversation = TableInfo.read(_db, "TChatConversation");
        if (! _infoTChatConversation.equals(_existingTChatConversation)) {
          return new RoomOpenHelper.ValidationResult(false, "TChatConversation(com.tz.android.easychat.db.TChatConversation).\n"
                  + " Expected:\n" + _infoTChatConversation + "\n"
                  + " Found:\n" + _existingTChatConversation);
        }
        // Same check for TChatConversationMember: five columns and two single-column indices, on
        // conversation_id and user_id.
        final HashMap<String, TableInfo.Column> _columnsTChatConversationMember = new HashMap<String, TableInfo.Column>(5);
        _columnsTChatConversationMember.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 1, null, 1));
        _columnsTChatConversationMember.put("conversation_id", new TableInfo.Column("conversation_id", "INTEGER", true, 0, null, 1));
        _columnsTChatConversationMember.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, 1));
        _columnsTChatConversationMember.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsTChatConversationMember.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysTChatConversationMember = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesTChatConversationMember = new HashSet<TableInfo.Index>(2);
        _indicesTChatConversationMember.add(new TableInfo.Index("index_TChatConversationMember_conversation_id", false, Arrays.asList("conversation_id")));
        _indicesTChatConversationMember.add(new TableInfo.Index("index_TChatConversationMember_user_id", false, Arrays.asList("user_id")));
        final TableInfo _infoTChatConversationMember = new TableInfo("TChatConversationMember", _columnsTChatConversationMember, _foreignKeysTChatConversationMember, _indicesTChatConversationMember);
        final TableInfo _existingTChatConversationMember = TableInfo.read(_db, "TChatConversationMember");
        if (! _infoTChatConversationMember.equals(_existingTChatConversationMember)) {
          return new RoomOpenHelper.ValidationResult(false, "TChatConversationMember(com.tz.android.easychat.db.TChatConversationMember).\n"
                  + " Expected:\n" + _infoTChatConversationMember + "\n"
                  + " Found:\n" + _existingTChatConversationMember);
        }
        // TChatMessage has twelve columns, three of them nullable TEXT (message_ext_info,
        // before_ids, after_ids) while message_content is NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTChatMessage = new HashMap<String, TableInfo.Column>(12);
        _columnsTChatMessage.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 1, null, 1));
        _columnsTChatMessage.put("conversation_id", new TableInfo.Column("conversation_id", "INTEGER", true, 0, null, 1));
        _columnsTChatMessage.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, 1));
        _columnsTChatMessage.put("message_id", new TableInfo.Column("message_id", "INTEGER", true, 0, null, 1));
        _columnsTChatMessage.put("message_type", new TableInfo.Column("message_type", "INTEGER", true, 0, null, 1));
        _columnsTChatMessage.put("message_content", new TableInfo.Column("message_content", "TEXT", true, 0, null, 1));
        _columnsTChatMessage.put("message_ext_info", new TableInfo.Column("message_ext_info", "TEXT", false, 0, null, 1));
        _columnsTChatMessage.put("before_ids", new TableInfo.Column("before_ids", "TEXT", false, 0, null, 1));
        _columnsTChatMessage.put("after_ids", new TableInfo.Column("after_ids", "TEXT", false, 0, null, 1));
        _columnsTChatMessage.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, 1));
        _columnsTChatMessage.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsTChatMessage.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysTChatMessage = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesTChatMessage = new HashSet<TableInfo.Index>(4);
        _indicesTChatMessage.add(new TableInfo.Index("index_TChatMessage_message_id", false, Arrays.asList("message_id")));
        _indicesTChatMessage.add(new TableInfo.Index("index_TChatMessage_before_ids", false, Arrays.asList("before_ids")));
        _indicesTChatMessage.add(new TableInfo.Index("index_TChatMessage_after_ids", false, Arrays.asList("after_ids")));
        _indicesTChatMessage.add(new TableInfo.Index("index_TChatMessage_message_content", false, Arrays.asList("message_content")));
        final TableInfo _infoTChatMessage = new TableInfo("TChatMessage", _columnsTChatMessage, _foreignKeysTChatMessage, _indicesTChatMessage);
        final TableInfo _existingTChatMessage = TableInfo.read(_db, "TChatMessage");
        if (! _infoTChatMessage.equals(_existingTChatMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "TChatMessage(com.tz.android.easychat.db.TChatMessage).\n"
                  + " Expected:\n" + _infoTChatMessage + "\n"
                  + " Found:\n" + _existingTChatMessage);
        }
        // TChatUserMessage has no flag column, unlike the other four tables, so its expected map
        // holds five entries.
        final HashMap<String, TableInfo.Column> _columnsTChatUserMessage = new HashMap<String, TableInfo.Column>(5);
        _columnsTChatUserMessage.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 1, null, 1));
        _columnsTChatUserMessage.put("zygote_user_id", new TableInfo.Column("zygote_user_id", "INTEGER", true, 0, null, 1));
        _columnsTChatUserMessage.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, 1));
        _columnsTChatUserMessage.put("message_row_id", new TableInfo.Column("message_row_id", "INTEGER", true, 0, null, 1));
        _columnsTChatUserMessage.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysTChatUserMessage = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesTChatUserMessage = new HashSet<TableInfo.Index>(2);
        _indicesTChatUserMessage.add(new TableInfo.Index("index_TChatUserMessage_message_row_id", false, Arrays.asList("message_row_id")));
        _indicesTChatUserMessage.add(new TableInfo.Index("index_TChatUserMessage_user_id", false, Arrays.asList("user_id")));
        final TableInfo _infoTChatUserMessage = new TableInfo("TChatUserMessage", _columnsTChatUserMessage, _foreignKeysTChatUserMessage, _indicesTChatUserMessage);
        final TableInfo _existingTChatUserMessage = TableInfo.read(_db, "TChatUserMessage");
        if (! _infoTChatUserMessage.equals(_existingTChatUserMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "TChatUserMessage(com.tz.android.easychat.db.TChatUserMessage).\n"
                  + " Expected:\n" + _infoTChatUserMessage + "\n"
                  + " Found:\n" + _existingTChatUserMessage);
        }
        // Reached only when all five tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "18af840f4ca90be1c1daef987a8fe686", "83769418a45154e28e8cfcc7c7e4777c");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // Checked before building the SQLite configuration because the builder needs a context.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // A null name here gives an in-memory database rather than a file; the callback wired in is
    // the RoomOpenHelper built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context)
        .name(_name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides the actual SQLite implementation; the returned
    // helper opens lazily and drives the callback when first used.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views, so both maps stay empty; the table names passed after
    // them must match the DDL or changes to that table go unobserved.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TChatUser","TChatConversation","TChatConversationMember","TChatMessage","TChatUserMessage");
  }

  // Empties all five tables in one transaction; assertNotMainThread throws on the main thread
  // unless the configuration allows main-thread queries.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Order of the deletes is free because no table references another through a foreign key.
      _db.execSQL("DELETE FROM `TChatUser`");
      _db.execSQL("DELETE FROM `TChatConversation`");
      _db.execSQL("DELETE FROM `TChatConversationMember`");
      _db.execSQL("DELETE FROM `TChatMessage`");
      _db.execSQL("DELETE FROM `TChatUserMessage`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally so a failing DELETE still closes the transaction, rolling
      // it back since setTransactionSuccessful was not reached.
      super.endTransaction();
      // FULL checkpoint folds the write-ahead log into the main file; the returned cursor is
      // closed at once since only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open, for example when this was called from within another transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked locking: the fast path reads the volatile field without locking, and the
  // synchronized block rechecks so two racing callers still share one TChatUserDao_Impl.
  @Override
  public TChatUserDao userDao() {
    if (_tChatUserDao != null) {
      return _tChatUserDao;
    } else {
      synchronized(this) {
        if(_tChatUserDao == null) {
          _tChatUserDao = new TChatUserDao_Impl(this);
        }
        return _tChatUserDao;
      }
    }
  }

  // Same lazy single-instance pattern as userDao, locking on this database object.
  @Override
  public TChatConversationDao conversationDao() {
    if (_tChatConversationDao != null) {
      return _tChatConversationDao;
    } else {
      synchronized(this) {
        if(_tChatConversationDao == null) {
          _tChatConversationDao = new TChatConversationDao_Impl(this);
        }
        return _tChatConversationDao;
      }
    }
  }

  // Same pattern; the message DAO is built once and bound to this database instance.
  @Override
  public TChatMessageDao messageDao() {
    if (_tChatMessageDao != null) {
      return _tChatMessageDao;
    } else {
      synchronized(this) {
        if(_tChatMessageDao == null) {
          _tChatMessageDao = new TChatMessageDao_Impl(this);
        }
        return _tChatMessageDao;
      }
    }
  }

  // Same pattern for the user-message DAO.
  @Override
  public TChatUserMessageDao chatUserMessageDao() {
    if (_tChatUserMessageDao != null) {
      return _tChatUserMessageDao;
    } else {
      synchronized(this) {
        if(_tChatUserMessageDao == null) {
          _tChatUserMessageDao = new TChatUserMessageDao_Impl(this);
        }
        return _tChatUserMessageDao;
      }
    }
  }

  // Same pattern for the custom DAO; all five getters share the one lock on this.
  @Override
  public TChatCustomDao customDao() {
    if (_tChatCustomDao != null) {
      return _tChatCustomDao;
    } else {
      synchronized(this) {
        if(_tChatCustomDao == null) {
          _tChatCustomDao = new TChatCustomDao_Impl(this);
        }
        return _tChatCustomDao;
      }
    }
  }
}
