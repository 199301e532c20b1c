/*
 * Runs one of two per-user call history queries, chosen by queryType, and passes the resulting
 * list to a callback. Both branches get the database through CallDatabaseHolder and cast the base
 * DAO to CallHistoryDao2 for its database field. Each binds the user id and maps every row to a
 * CallHistoryEntity in descending time order. Branch 0 keeps only rows whose callStatus is 0, and
 * every other value returns all of the user's rows. The cursor and pooled query are freed in
 * finally before the result size is logged and the callback runs on the calling thread.
 */
package app.calldb;

import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;

import app.util2.AppUtils;

public final class CallHistoryQueryTask implements Runnable {
    // 0 queries the missed calls only, any other value the whole call history
    public final int queryType;
    public final long userId;
    public final CallDatabaseHolder.SerializableCallback callback;

    public CallHistoryQueryTask(long userId, CallDatabaseHolder.SerializableCallback callback, int queryType) {
        this.queryType = queryType;
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // For example, queryType 0 runs the callStatus = 0 query, while queryType 1, 2 or -1 falls
        // to default and returns every row for userId.
        switch (this.queryType) {
            case 0: {
                long userId = this.userId;
                CallDatabaseHolder.SerializableCallback databaseCallback = this.callback;
                // Throws ClassCastException unless getCallDao().getBaseDao() returns a
                // CallHistoryDao2, whose database field is read below.
                CallHistoryDao2 callHistoryDao2 = (CallHistoryDao2) CallDatabaseHolder.getDatabase().getCallDao().getBaseDao();
                // callStatus = 0 is compared in SQL, so rows with any other status, including
                // NULL, are left out.
                RoomSQLiteQuery srcFile = RoomSQLiteQuery.acquire("SELECT *  FROM CallHistoryEntity WHERE zygote_user_id=? AND callStatus = 0 ORDER BY  time DESC", 1);
                // The user id fills the only ? in the SQL. The second argument to acquire matches the
                // placeholder count here and is 3 in the number query.
                srcFile.bindLong(1, userId);
                // Checked before the blocking query, so the call is rejected when made inside a
                // suspending transaction.
                callHistoryDao2.database.assertNotSuspendingTransaction();
                Cursor queryResult = callHistoryDao2.database.query(srcFile, null);
                ArrayList arrayList;
                try {
                    // Column indexes are looked up by name once before iterating and are reused
                    // for every row.
                    int column_rowId = AppUtils.getColumnIndex(queryResult, "rowId");
                    int column_call_status = AppUtils.getColumnIndex(queryResult, "callStatus");
                    int column_duration = AppUtils.getColumnIndex(queryResult, "duration");
                    int column_call_from = AppUtils.getColumnIndex(queryResult, "callFrom");
                    int column_call_to = AppUtils.getColumnIndex(queryResult, "callTo");
                    int column_call_by = AppUtils.getColumnIndex(queryResult, "callBy");
                    int column_call_by_type = AppUtils.getColumnIndex(queryResult, "callByType");
                    int column_time = AppUtils.getColumnIndex(queryResult, "time");
                    int column_zygote_user_id = AppUtils.getColumnIndex(queryResult, "zygote_user_id");
                    int column_callRecordMsgId = AppUtils.getColumnIndex(queryResult, "callRecordMsgId");
                    int column_extInto = AppUtils.getColumnIndex(queryResult, "extInto");
                    // Presized from the row count. An empty result yields an empty list, not null.
                    arrayList = new ArrayList<>(queryResult.getCount());
                    while (queryResult.moveToNext()) {
                        arrayList.add(new CallHistoryEntity(queryResult.getLong(column_rowId), queryResult.getInt(column_call_status), queryResult.getLong(column_duration), queryResult.getString(column_call_from), queryResult.getString(column_call_to), queryResult.getString(column_call_by), queryResult.getInt(column_call_by_type), queryResult.getLong(column_time), queryResult.getLong(column_zygote_user_id), queryResult.getLong(column_callRecordMsgId), queryResult.getString(column_extInto)));
                    }
                } finally {
                    // Runs even if mapping throws, so the cursor is closed and the query goes back
                    // to the pool. In that case the callback is never reached.
                    queryResult.close();
                    srcFile.release();
                }
                Log.d("CallHistoryDBHelper", "queryMissedCallHistory result " + Integer.valueOf(arrayList.size()));
                // The callback is invoked without a null check in this branch, so callers asking
                // for queryType 0 must supply one.
                databaseCallback.onResult(arrayList);
                return;
            }
            default: {
                long userId2 = this.userId;
                CallDatabaseHolder.SerializableCallback databaseCallback2 = this.callback;
                CallHistoryDao2 callHistoryDao22 = (CallHistoryDao2) CallDatabaseHolder.getDatabase().getCallDao().getBaseDao();
                // Uses the same column mapping as branch 0 but with no status filter, so every row
                // of the user comes back, highest time first.
                RoomSQLiteQuery srcFile2 = RoomSQLiteQuery.acquire("SELECT * FROM CallHistoryEntity WHERE zygote_user_id=? ORDER BY  time DESC", 1);
                srcFile2.bindLong(1, userId2);
                callHistoryDao22.database.assertNotSuspendingTransaction();
                Cursor queryResult2 = callHistoryDao22.database.query(srcFile2, null);
                ArrayList arrayList2;
                try {
                    int column_rowId2 = AppUtils.getColumnIndex(queryResult2, "rowId");
                    int column_call_status2 = AppUtils.getColumnIndex(queryResult2, "callStatus");
                    int column_duration2 = AppUtils.getColumnIndex(queryResult2, "duration");
                    int column_call_from2 = AppUtils.getColumnIndex(queryResult2, "callFrom");
                    int column_call_to2 = AppUtils.getColumnIndex(queryResult2, "callTo");
                    int column_call_by2 = AppUtils.getColumnIndex(queryResult2, "callBy");
                    int column_call_by_type2 = AppUtils.getColumnIndex(queryResult2, "callByType");
                    int column_time2 = AppUtils.getColumnIndex(queryResult2, "time");
                    int column_zygote_user_id2 = AppUtils.getColumnIndex(queryResult2, "zygote_user_id");
                    int column_callRecordMsgId2 = AppUtils.getColumnIndex(queryResult2, "callRecordMsgId");
                    int column_extInto2 = AppUtils.getColumnIndex(queryResult2, "extInto");
                    arrayList2 = new ArrayList<>(queryResult2.getCount());
                    while (queryResult2.moveToNext()) {
                        arrayList2.add(new CallHistoryEntity(queryResult2.getLong(column_rowId2), queryResult2.getInt(column_call_status2), queryResult2.getLong(column_duration2), queryResult2.getString(column_call_from2), queryResult2.getString(column_call_to2), queryResult2.getString(column_call_by2), queryResult2.getInt(column_call_by_type2), queryResult2.getLong(column_time2), queryResult2.getLong(column_zygote_user_id2), queryResult2.getLong(column_callRecordMsgId2), queryResult2.getString(column_extInto2)));
                    }
                } finally {
                    queryResult2.close();
                    srcFile2.release();
                }
                Log.d("CallHistoryDBHelper", "initCallHistoryDB result " + Integer.valueOf(arrayList2.size()));
                // Here a null callback is allowed: the query still runs, and only the log records
                // the result count.
                if (databaseCallback2 != null) {
                    databaseCallback2.onResult(arrayList2);
                }
                return;
            }
        }
    }
}
