/*
 * Carries out call history inserts, updates and deletes plus one lookup on the Room database given
 * at construction. Each write opens a transaction, passes the entity to its adapter, marks success
 * and ends the transaction, so an exception rolls the change back. The lookup binds a message id
 * and a user id to a pooled query and maps each cursor row to a CallHistoryEntity.
 */
package app.calldb;

import com.tz.android.libcall.db.CallDatabase;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;

public final class CallHistoryDao2 implements CallHistoryBaseDao {
    public final RoomDatabase database;
    public final CallHistoryInsertAdapter insertAdapter;
    public final CallHistoryUpdateAdapter updateAdapter;
    public final CallHistoryDeleteAdapter deleteAdapter;

    public CallHistoryDao2(CallDatabase callDatabase) {
        // The CallDatabase passed in is stored as RoomDatabase, so CallDatabase must remain a RoomDatabase.
        this.database = callDatabase;
        this.insertAdapter = new CallHistoryInsertAdapter(callDatabase);
        this.deleteAdapter = new CallHistoryDeleteAdapter(callDatabase);
        this.updateAdapter = new CallHistoryUpdateAdapter(callDatabase);
    }

    @Override
    public long insertEntity(CallHistoryEntity entity) {
        // Checked first, so a blocking call made from inside a suspending transaction fails before
        // any transaction opens.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // If this throws, for example on an INSERT OR ABORT conflict, setTransactionSuccessful
            // is skipped and endTransaction rolls the insert back.
            long rowId = insertAdapter.insertAndReturnId(entity);
            database.setTransactionSuccessful();
            return rowId;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteEntity(CallHistoryEntity entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            deleteAdapter.handle(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateEntity(CallHistoryEntity entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The affected-row count from handle is dropped, so an entity whose rowId matches no
            // row changes nothing and raises no error.
            updateAdapter.handle(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<CallHistoryEntity> getByUserAndRecordMsgId(long callRecordMsgId, long zygoteUserId) {
        // Callers pass the message id first: it fills placeholder 1, and the user id fills
        // placeholder 2.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM CallHistoryEntity WHERE callRecordMsgId=? AND zygote_user_id=?", 2);
        query.bindLong(1, callRecordMsgId);
        query.bindLong(2, zygoteUserId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query, null);
        try {
            // Indexes are resolved once before the loop. A missing column name makes CursorUtil
            // throw, so a renamed column must be renamed here too.
            int rowId = CursorUtil.getColumnIndexOrThrow(cursor, "rowId");
            int callStatus = CursorUtil.getColumnIndexOrThrow(cursor, "callStatus");
            int duration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int callFrom = CursorUtil.getColumnIndexOrThrow(cursor, "callFrom");
            int callTo = CursorUtil.getColumnIndexOrThrow(cursor, "callTo");
            int callBy = CursorUtil.getColumnIndexOrThrow(cursor, "callBy");
            int callByType = CursorUtil.getColumnIndexOrThrow(cursor, "callByType");
            int time = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            int userId = CursorUtil.getColumnIndexOrThrow(cursor, "zygote_user_id");
            int msgId = CursorUtil.getColumnIndexOrThrow(cursor, "callRecordMsgId");
            int extInto = CursorUtil.getColumnIndexOrThrow(cursor, "extInto");
            // With no matching rows the method returns an empty list, never null.
            List<CallHistoryEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(new CallHistoryEntity(cursor.getLong(rowId), cursor.getInt(callStatus), cursor.getLong(duration),
                        cursor.getString(callFrom), cursor.getString(callTo), cursor.getString(callBy), cursor.getInt(callByType),
                        cursor.getLong(time), cursor.getLong(userId), cursor.getLong(msgId), cursor.getString(extInto)));
            }
            return result;
        } finally {
            // Runs on success and on exception. Once released, the query goes back to Room's pool
            // and must not be used again.
            cursor.close();
            query.release();
        }
    }
}
