package com.tz.android.easychat.db;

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

import o1.g;
import o1.j_2;

import s1.d_2;

/**
 * Database implementation with five tables (TChatUser, TChatConversation, TChatConversationMember,
 * TChatMessage, TChatUserMessage). The table list, the CREATE statements, the validation maps, the
 * drop list, the tracker list and clearAllTables must all name the same tables with the same
 * columns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatDatabase_Impl extends ChatDatabase {
  // Volatile so a thread that reads a DAO field outside the lock sees a fully built object. The
  // double-checked getters below depend on this.
  private volatile TChatUserDao _tChatUserDao;

  private volatile TChatConversationDao _tChatConversationDao;

  private volatile TChatMessageDao _tChatMessageDao;

  private volatile TChatUserMessageDao _tChatUserMessageDao;

  private volatile TChatCustomDao _tChatCustomDao;

  @Override
  public r1.c_2 createOpenHelper(o1.a_2 configuration) {
    // The anonymous callback carries the schema. The string arguments after it are passed
    // alongside it, and the first one repeats the hash written to room_master_table.
    final j_2 _openCallback = new j_2(configuration, new j_2.a_2(1) {
      @Override
      public void createAllTables(r1.b_2 _db) {
        final s1.a_2 _db_f = (s1.a_2) _db;
        // IF NOT EXISTS lets this run against a file that already has the table without failing.
        // Only user_ext_info may hold NULL here, and the validation map below must say the same.
        _db_f.a("CREATE TABLE IF NOT EXISTS `TChatUser` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zygote_user_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `user_account` TEXT NOT NULL, `user_account_type` INTEGER NOT NULL, `user_ext_info` TEXT, `time` INTEGER NOT NULL, `flag` INTEGER NOT NULL)");
        _db_f.a("CREATE INDEX IF NOT EXISTS `index_TChatUser_user_id` ON `TChatUser` (`user_id`)");
        _db_f.a("CREATE INDEX IF NOT EXISTS `index_TChatUser_user_account` ON `TChatUser` (`user_account`)");
        _db_f.a("CREATE TABLE IF NOT EXISTS `TChatConversation` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zygote_user_id` INTEGER NOT NULL, `conversation_id` INTEGER NOT NULL, `conversation_type` INTEGER NOT NULL, `conversion_version` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `member_count` INTEGER NOT NULL, `message_count` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `conversion_ext_info` TEXT, `time` INTEGER NOT NULL, `flag` INTEGER NOT NULL)");
        _db_f.a("CREATE INDEX IF NOT EXISTS `index_TChatConversation_conversation_id` ON `TChatConversation` (`conversation_id`)");
        _db_f.a("CREATE TABLE IF NOT EXISTS `TChatConversationMember` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `conversation_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `time` INTEGER NOT NULL, `flag` INTEGER NOT NULL)");
        _db_f.a("CREATE INDEX IF NOT EXISTS `index_TChatConversationMember_conversation_id` ON `TChatConversationMember` (`conversation_id`)");
        _db_f.a("CREATE INDEX IF NOT EXISTS `index_TChatConversationMember_user_id` ON `TChatConversationMember` (`user_id`)");
        _db_f.a("CREATE TABLE IF NOT EXISTS `TChatMessage` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `conversation_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `message_id` INTEGER NOT NULL, `message_type` INTEGER NOT NULL, `message_content` TEXT NOT NULL, `message_ext_info` TEXT, `before_ids` TEXT, `after_ids` TEXT, `update_time` INTEGER NOT NULL, `time` INTEGER NOT NULL, `flag` INTEGER NOT NULL)");
        _db_f.a("CREATE INDEX IF NOT EXISTS `index_TChatMessage_message_id` ON `TChatMessage` (`message_id`)");
        _db_f.a("CREATE INDEX IF NOT EXISTS `index_TChatMessage_before_ids` ON `TChatMessage` (`before_ids`)");
        _db_f.a("CREATE INDEX IF NOT EXISTS `index_TChatMessage_after_ids` ON `TChatMessage` (`after_ids`)");
        _db_f.a("CREATE INDEX IF NOT EXISTS `index_TChatMessage_message_content` ON `TChatMessage` (`message_content`)");
        _db_f.a("CREATE TABLE IF NOT EXISTS `TChatUserMessage` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zygote_user_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `message_row_id` INTEGER NOT NULL, `time` INTEGER NOT NULL)");
        _db_f.a("CREATE INDEX IF NOT EXISTS `index_TChatUserMessage_message_row_id` ON `TChatUserMessage` (`message_row_id`)");
        _db_f.a("CREATE INDEX IF NOT EXISTS `index_TChatUserMessage_user_id` ON `TChatUserMessage` (`user_id`)");
        _db_f.a("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps one row under the fixed id however often this runs. The hash
        // literal is the same as the first string after the callback, so change both together.
        _db_f.a("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '18af840f4ca90be1c1daef987a8fe686')");
      }

      @Override
      public void dropAllTables(r1.b_2 _db) {
        final s1.a_2 _db_f = (s1.a_2) _db;
        // room_master_table is left out, so its row outlives a drop. TChatConversationMember has
        // no DAO in this class but is still dropped, cleared and tracked like the others.
        _db_f.a("DROP TABLE IF EXISTS `TChatUser`");
        _db_f.a("DROP TABLE IF EXISTS `TChatConversation`");
        _db_f.a("DROP TABLE IF EXISTS `TChatConversationMember`");
        _db_f.a("DROP TABLE IF EXISTS `TChatMessage`");
        _db_f.a("DROP TABLE IF EXISTS `TChatUserMessage`");
        // Each callback is only passed to getClass(), so a null entry throws NullPointerException
        // and nothing else is invoked on them. onCreate and onOpen do the same.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public void onCreate(r1.b_2 _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public void onOpen(r1.b_2 _db) {
        // mDatabase is stored before the tracker set-up runs, so that step and every later step
        // see this handle.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public void onPreMigrate(r1.b_2 _db) {
        q1.a_2.a(_db);
      }

      @Override
      public void onPostMigrate(r1.b_2 _db) {
      }

      @Override
      public j_2.b_2 onValidateSchema(r1.b_2 _db) {
        // Validation builds the expected description of each table and compares it with what is
        // read from the open database. The third argument is true exactly for the NOT NULL
        // columns. The fourth is 1 only for rowid, the single PRIMARY KEY column. For example,
        // user_ext_info is TEXT with no NOT NULL, so it gets false and 0.
        final HashMap<String, q1.c_2.a_2> _columnsTChatUser = new HashMap<String, q1.c_2.a_2>(8);
        _columnsTChatUser.put("rowid", new q1.c_2.a_2("rowid", "INTEGER", true, 1, null, 1));
        _columnsTChatUser.put("zygote_user_id", new q1.c_2.a_2("zygote_user_id", "INTEGER", true, 0, null, 1));
        _columnsTChatUser.put("user_id", new q1.c_2.a_2("user_id", "INTEGER", true, 0, null, 1));
        _columnsTChatUser.put("user_account", new q1.c_2.a_2("user_account", "TEXT", true, 0, null, 1));
        _columnsTChatUser.put("user_account_type", new q1.c_2.a_2("user_account_type", "INTEGER", true, 0, null, 1));
        _columnsTChatUser.put("user_ext_info", new q1.c_2.a_2("user_ext_info", "TEXT", false, 0, null, 1));
        _columnsTChatUser.put("time", new q1.c_2.a_2("time", "INTEGER", true, 0, null, 1));
        _columnsTChatUser.put("flag", new q1.c_2.a_2("flag", "INTEGER", true, 0, null, 1));
        // Empty because no CREATE statement declares a foreign key. Adding one in SQL without
        // adding it here makes the comparison fail.
        final HashSet _foreignKeysTChatUser = new HashSet(0);
        // The initial capacity equals the number of indices created for the table: 2 here, 1 for
        // TChatConversation, 4 for TChatMessage.
        final HashSet<q1.c_2.d_2> _indicesTChatUser = new HashSet<q1.c_2.d_2>(2);
        _indicesTChatUser.add(new q1.c_2.d_2("index_TChatUser_user_id", Arrays.asList("user_id"), false));
        _indicesTChatUser.add(new q1.c_2.d_2("index_TChatUser_user_account", Arrays.asList("user_account"), false));
        final q1.c_2 _infoTChatUser = new q1.c_2("TChatUser", _columnsTChatUser, _foreignKeysTChatUser, _indicesTChatUser);
        final q1.c_2 _existingTChatUser = q1.c_2.a(_db, "TChatUser");
        // The first table that differs returns false with an Expected/Found message, and the
        // tables after it are not compared.
        if (! _infoTChatUser.equals(_existingTChatUser)) {
          return new j_2.b_2(false, "TChatUser(com.tz.android.easychat.db.TChatUser).\n"
                  + " Expected:\n" + _infoTChatUser + "\n"
                  + " Found:\n" + _existingTChatUser);
        }
        final HashMap<String, q1.c_2.a_2> _columnsTChatConversation = new HashMap<String, q1.c_2.a_2>(12);
        _columnsTChatConversation.put("rowid", new q1.c_2.a_2("rowid", "INTEGER", true, 1, null, 1));
        _columnsTChatConversation.put("zygote_user_id", new q1.c_2.a_2("zygote_user_id", "INTEGER", true, 0, null, 1));
        _columnsTChatConversation.put("conversation_id", new q1.c_2.a_2("conversation_id", "INTEGER", true, 0, null, 1));
        _columnsTChatConversation.put("conversation_type", new q1.c_2.a_2("conversation_type", "INTEGER", true, 0, null, 1));
        _columnsTChatConversation.put("conversion_version", new q1.c_2.a_2("conversion_version", "INTEGER", true, 0, null, 1));
        _columnsTChatConversation.put("user_id", new q1.c_2.a_2("user_id", "INTEGER", true, 0, null, 1));
        _columnsTChatConversation.put("member_count", new q1.c_2.a_2("member_count", "INTEGER", true, 0, null, 1));
        _columnsTChatConversation.put("message_count", new q1.c_2.a_2("message_count", "INTEGER", true, 0, null, 1));
        _columnsTChatConversation.put("update_time", new q1.c_2.a_2("update_time", "INTEGER", true, 0, null, 1));
        _columnsTChatConversation.put("conversion_ext_info", new q1.c_2.a_2("conversion_ext_info", "TEXT", false, 0, null, 1));
        _columnsTChatConversation.put("time", new q1.c_2.a_2("time", "INTEGER", true, 0, null, 1));
        _columnsTChatConversation.put("flag", new q1.c_2.a_2("flag", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysTChatConversation = new HashSet(0);
        final HashSet<q1.c_2.d_2> _indicesTChatConversation = new HashSet<q1.c_2.d_2>(1);
        _indicesTChatConversation.add(new q1.c_2.d_2("index_TChatConversation_conversation_id", Arrays.asList("conversation_id"), false));
        final q1.c_2 _infoTChatConversation = new q1.c_2("TChatConversation", _columnsTChatConversation, _foreignKeysTChatConversation, _indicesTChatConversation);
        final q1.c_2 _existingTChatConversation = q1.c_2.a(_db, "TChatConversation");
        if (! _infoTChatConversation.equals(_existingTChatConversation)) {
          return new j_2.b_2(false, "TChatConversation(com.tz.android.easychat.db.TChatConversation).\n"
                  + " Expected:\n" + _infoTChatConversation + "\n"
                  + " Found:\n" + _existingTChatConversation);
        }
        final HashMap<String, q1.c_2.a_2> _columnsTChatConversationMember = new HashMap<String, q1.c_2.a_2>(5);
        _columnsTChatConversationMember.put("rowid", new q1.c_2.a_2("rowid", "INTEGER", true, 1, null, 1));
        _columnsTChatConversationMember.put("conversation_id", new q1.c_2.a_2("conversation_id", "INTEGER", true, 0, null, 1));
        _columnsTChatConversationMember.put("user_id", new q1.c_2.a_2("user_id", "INTEGER", true, 0, null, 1));
        _columnsTChatConversationMember.put("time", new q1.c_2.a_2("time", "INTEGER", true, 0, null, 1));
        _columnsTChatConversationMember.put("flag", new q1.c_2.a_2("flag", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysTChatConversationMember = new HashSet(0);
        final HashSet<q1.c_2.d_2> _indicesTChatConversationMember = new HashSet<q1.c_2.d_2>(2);
        _indicesTChatConversationMember.add(new q1.c_2.d_2("index_TChatConversationMember_conversation_id", Arrays.asList("conversation_id"), false));
        _indicesTChatConversationMember.add(new q1.c_2.d_2("index_TChatConversationMember_user_id", Arrays.asList("user_id"), false));
        final q1.c_2 _infoTChatConversationMember = new q1.c_2("TChatConversationMember", _columnsTChatConversationMember, _foreignKeysTChatConversationMember, _indicesTChatConversationMember);
        final q1.c_2 _existingTChatConversationMember = q1.c_2.a(_db, "TChatConversationMember");
        if (! _infoTChatConversationMember.equals(_existingTChatConversationMember)) {
          return new j_2.b_2(false, "TChatConversationMember(com.tz.android.easychat.db.TChatConversationMember).\n"
                  + " Expected:\n" + _infoTChatConversationMember + "\n"
                  + " Found:\n" + _existingTChatConversationMember);
        }
        final HashMap<String, q1.c_2.a_2> _columnsTChatMessage = new HashMap<String, q1.c_2.a_2>(12);
        _columnsTChatMessage.put("rowid", new q1.c_2.a_2("rowid", "INTEGER", true, 1, null, 1));
        _columnsTChatMessage.put("conversation_id", new q1.c_2.a_2("conversation_id", "INTEGER", true, 0, null, 1));
        _columnsTChatMessage.put("user_id", new q1.c_2.a_2("user_id", "INTEGER", true, 0, null, 1));
        _columnsTChatMessage.put("message_id", new q1.c_2.a_2("message_id", "INTEGER", true, 0, null, 1));
        _columnsTChatMessage.put("message_type", new q1.c_2.a_2("message_type", "INTEGER", true, 0, null, 1));
        _columnsTChatMessage.put("message_content", new q1.c_2.a_2("message_content", "TEXT", true, 0, null, 1));
        _columnsTChatMessage.put("message_ext_info", new q1.c_2.a_2("message_ext_info", "TEXT", false, 0, null, 1));
        _columnsTChatMessage.put("before_ids", new q1.c_2.a_2("before_ids", "TEXT", false, 0, null, 1));
        _columnsTChatMessage.put("after_ids", new q1.c_2.a_2("after_ids", "TEXT", false, 0, null, 1));
        _columnsTChatMessage.put("update_time", new q1.c_2.a_2("update_time", "INTEGER", true, 0, null, 1));
        _columnsTChatMessage.put("time", new q1.c_2.a_2("time", "INTEGER", true, 0, null, 1));
        _columnsTChatMessage.put("flag", new q1.c_2.a_2("flag", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysTChatMessage = new HashSet(0);
        final HashSet<q1.c_2.d_2> _indicesTChatMessage = new HashSet<q1.c_2.d_2>(4);
        _indicesTChatMessage.add(new q1.c_2.d_2("index_TChatMessage_message_id", Arrays.asList("message_id"), false));
        _indicesTChatMessage.add(new q1.c_2.d_2("index_TChatMessage_before_ids", Arrays.asList("before_ids"), false));
        _indicesTChatMessage.add(new q1.c_2.d_2("index_TChatMessage_after_ids", Arrays.asList("after_ids"), false));
        _indicesTChatMessage.add(new q1.c_2.d_2("index_TChatMessage_message_content", Arrays.asList("message_content"), false));
        final q1.c_2 _infoTChatMessage = new q1.c_2("TChatMessage", _columnsTChatMessage, _foreignKeysTChatMessage, _indicesTChatMessage);
        final q1.c_2 _existingTChatMessage = q1.c_2.a(_db, "TChatMessage");
        if (! _infoTChatMessage.equals(_existingTChatMessage)) {
          return new j_2.b_2(false, "TChatMessage(com.tz.android.easychat.db.TChatMessage).\n"
                  + " Expected:\n" + _infoTChatMessage + "\n"
                  + " Found:\n" + _existingTChatMessage);
        }
        final HashMap<String, q1.c_2.a_2> _columnsTChatUserMessage = new HashMap<String, q1.c_2.a_2>(5);
        _columnsTChatUserMessage.put("rowid", new q1.c_2.a_2("rowid", "INTEGER", true, 1, null, 1));
        _columnsTChatUserMessage.put("zygote_user_id", new q1.c_2.a_2("zygote_user_id", "INTEGER", true, 0, null, 1));
        _columnsTChatUserMessage.put("user_id", new q1.c_2.a_2("user_id", "INTEGER", true, 0, null, 1));
        _columnsTChatUserMessage.put("message_row_id", new q1.c_2.a_2("message_row_id", "INTEGER", true, 0, null, 1));
        _columnsTChatUserMessage.put("time", new q1.c_2.a_2("time", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysTChatUserMessage = new HashSet(0);
        final HashSet<q1.c_2.d_2> _indicesTChatUserMessage = new HashSet<q1.c_2.d_2>(2);
        _indicesTChatUserMessage.add(new q1.c_2.d_2("index_TChatUserMessage_message_row_id", Arrays.asList("message_row_id"), false));
        _indicesTChatUserMessage.add(new q1.c_2.d_2("index_TChatUserMessage_user_id", Arrays.asList("user_id"), false));
        final q1.c_2 _infoTChatUserMessage = new q1.c_2("TChatUserMessage", _columnsTChatUserMessage, _foreignKeysTChatUserMessage, _indicesTChatUserMessage);
        final q1.c_2 _existingTChatUserMessage = q1.c_2.a(_db, "TChatUserMessage");
        if (! _infoTChatUserMessage.equals(_existingTChatUserMessage)) {
          return new j_2.b_2(false, "TChatUserMessage(com.tz.android.easychat.db.TChatUserMessage).\n"
                  + " Expected:\n" + _infoTChatUserMessage + "\n"
                  + " Found:\n" + _existingTChatUserMessage);
        }
        // Reached only when all five tables matched.
        return new j_2.b_2(true, null);
      }
    }, "18af840f4ca90be1c1daef987a8fe686", "83769418a45154e28e8cfcc7c7e4777c");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // A null context is rejected with IllegalArgumentException before any helper object is built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    d_2 _sqliteConfig = (d_2) configuration.a;
    // This throws NullPointerException when configuration.a is null. The cast above throws
    // ClassCastException when it is not a d_2.
    _sqliteConfig.getClass();
    final r1.c_2 _helper = new s1.c_2(_context, _name, _openCallback);
    return _helper;
  }

  @Override
  public g createInvalidationTracker() {
    // Both maps are empty because the schema has no shadow tables and no views. The five names
    // after them must list every table so that changes to any of them are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new g(this, _shadowTablesMap, _viewTables, "TChatUser","TChatConversation","TChatConversationMember","TChatMessage","TChatUserMessage");
  }

  @Override
  public void clearAllTables() {
    // Checked before the database is fetched, so a call on the main thread fails before any DELETE
    // runs.
    super.assertNotMainThread();
    final r1.b_2 _db = super.getOpenHelper().b();
    try {
      // The five DELETEs share one transaction. setTransactionSuccessful is reached only after all
      // of them succeed.
      super.beginTransaction();
      ((s1.a_2)_db).a("DELETE FROM `TChatUser`");
      ((s1.a_2)_db).a("DELETE FROM `TChatConversation`");
      ((s1.a_2)_db).a("DELETE FROM `TChatConversationMember`");
      ((s1.a_2)_db).a("DELETE FROM `TChatMessage`");
      ((s1.a_2)_db).a("DELETE FROM `TChatUserMessage`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      ((s1.a_2)_db).j("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside an open transaction, which is why it comes after
      // endTransaction. VACUUM is skipped when d() returns true.
      if (!((s1.a_2)_db).d()) {
        ((s1.a_2)_db).a("VACUUM");
      }
    }
  }

  @Override
  public TChatUserDao userDao() {
    // Lazy, double-checked creation: the lock is taken only while the field is still null, and the
    // second check inside it makes sure at most one TChatUserDao_Impl is made per database object.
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

  @Override
  public TChatConversationDao conversationDao() {
    // The same double-checked pattern as userDao, for TChatConversationDao_Impl.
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

  @Override
  public TChatMessageDao messageDao() {
    // The same double-checked pattern as userDao, for TChatMessageDao_Impl.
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

  @Override
  public TChatUserMessageDao chatUserMessageDao() {
    // The same double-checked pattern as userDao, for TChatUserMessageDao_Impl.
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

  @Override
  public TChatCustomDao customDao() {
    // The same double-checked pattern as userDao. TChatCustomDao has no table of its own among the
    // five created here.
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
