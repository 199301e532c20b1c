/*
 * Reads every CallRecordEntity row of one user, highest time first, and hands the list to a
 * callback. run reaches the record DAO through CallDatabaseHolder and casts its base DAO to
 * CallRecordDao2 to use its database. It runs a pooled query and maps each row using column
 * indexes looked up once. The cursor and query are released in finally before the count is logged,
 * and the callback, if set, receives the list on the running thread.
 */
package app.calldb;

import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;

import app.call.MessageResultCallback;
import app.util2.AppUtils;

public final class CallRecordQueryTask implements Runnable {
    public final long userId;
    public final CallDatabaseHolder.SerializableCallback callback;

    /**
     * A MessageResultCallback is stored in a SerializableCallback field, so it must be assignable
     * to that type.
     */
    public CallRecordQueryTask(long userId, MessageResultCallback messageResultCallback) {
        this.userId = userId;
        this.callback = messageResultCallback;
    }

    @Override
    public final void run() {
        long userId = this.userId;
        CallDatabaseHolder.SerializableCallback resultCallback = this.callback;
        // Throws ClassCastException unless the base DAO is a CallRecordDao2.
        CallRecordDao2 callRecordDao2 = (CallRecordDao2) CallDatabaseHolder.getDatabase().getRecordDao().getValue().getBaseDao();
        RoomSQLiteQuery srcFile = RoomSQLiteQuery.acquire("SELECT * FROM CallRecordEntity WHERE zygote_user_id=? ORDER BY  time DESC", 1);
        srcFile.bindLong(1, userId);
        callRecordDao2.database.assertNotSuspendingTransaction();
        Cursor queryResult = callRecordDao2.database.query(srcFile, null);
        ArrayList arrayList;
        try {
            int column_rowId = AppUtils.getColumnIndex(queryResult, "rowId");
            int column_duration = AppUtils.getColumnIndex(queryResult, "duration");
            int column_call_from = AppUtils.getColumnIndex(queryResult, "callFrom");
            int column_call_to = AppUtils.getColumnIndex(queryResult, "callTo");
            int column_call_by = AppUtils.getColumnIndex(queryResult, "callBy");
            int column_call_by_type = AppUtils.getColumnIndex(queryResult, "callByType");
            int column_time = AppUtils.getColumnIndex(queryResult, "time");
            int column_zygote_user_id = AppUtils.getColumnIndex(queryResult, "zygote_user_id");
            int column_callRecordUrl = AppUtils.getColumnIndex(queryResult, "callRecordUrl");
            int column_callRecordKeyUrl = AppUtils.getColumnIndex(queryResult, "callRecordKeyUrl");
            int column_extInto = AppUtils.getColumnIndex(queryResult, "extInto");
            // An empty result gives an empty list, which is still passed to the callback.
            arrayList = new ArrayList<>(queryResult.getCount());
            while (queryResult.moveToNext()) {
                arrayList.add(new CallRecordEntity(queryResult.getLong(column_rowId), queryResult.getLong(column_duration), queryResult.getString(column_call_from), queryResult.getString(column_call_to), queryResult.getString(column_call_by), queryResult.getInt(column_call_by_type), queryResult.getLong(column_time), queryResult.getLong(column_zygote_user_id), queryResult.getString(column_callRecordUrl), queryResult.getString(column_callRecordKeyUrl), queryResult.getString(column_extInto)));
            }
        } finally {
            // Executes even if reading a row throws, so the cursor is closed and the query
            // returned to the pool before the exception propagates.
            queryResult.close();
            srcFile.release();
        }
        Log.d("CallHistoryDBHelper", "qryCallRecords result " + Integer.valueOf(arrayList.size()));
        if (resultCallback != null) {
            resultCallback.onResult(arrayList);
        }
    }
}
