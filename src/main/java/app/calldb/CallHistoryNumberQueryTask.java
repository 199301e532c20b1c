/*
 * Looks up one user's call history rows where a given number is either the caller or the callee,
 * and hands the list to a callback. run gets the database through CallDatabaseHolder and casts the
 * history DAO's base DAO to CallHistoryDao2 to reach its database field. It then runs a pooled
 * query that returns the highest time first. Each row becomes a CallHistoryEntity. The cursor and
 * query are freed in finally before the size is logged and the callback, if any, is called on the
 * thread running the task.
 */
package app.calldb;

import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;

import app.call.ChatHistoryCallback;
import app.util2.AppUtils;

public final class CallHistoryNumberQueryTask implements Runnable {
    public final long userId;
    public final String number;
    public final CallDatabaseHolder.SerializableCallback callback;

    /**
     * A ChatHistoryCallback is stored in a SerializableCallback field, so ChatHistoryCallback has
     * to be assignable to that type.
     */
    public CallHistoryNumberQueryTask(long userId, String number, ChatHistoryCallback chatHistoryCallback) {
        this.userId = userId;
        this.number = number;
        this.callback = chatHistoryCallback;
    }

    @Override
    public final void run() {
        long userId = this.userId;
        String operateNumber = this.number;
        CallDatabaseHolder.SerializableCallback operateCallBack = this.callback;
        CallHistoryDao callDao = CallDatabaseHolder.getDatabase().getCallDao();
        // Throws ClassCastException unless the base DAO is a CallHistoryDao2.
        CallHistoryDao2 callHistoryDao2 = (CallHistoryDao2) callDao.getBaseDao();
        RoomSQLiteQuery srcFile = RoomSQLiteQuery.acquire("SELECT *  FROM CallHistoryEntity WHERE zygote_user_id=? AND (callFrom=? or callTo=?) ORDER BY  time DESC", 3);
        srcFile.bindLong(1, userId);
        // The same number fills both placeholders, so it is compared by equality with callFrom and
        // with callTo, and a row matches on either.
        srcFile.bindString(2, operateNumber);
        srcFile.bindString(3, operateNumber);
        callHistoryDao2.database.assertNotSuspendingTransaction();
        Cursor queryResult = callHistoryDao2.database.query(srcFile, null);
        ArrayList arrayList;
        try {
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
            // With no matches, the callback still receives an empty list.
            arrayList = new ArrayList<>(queryResult.getCount());
            while (queryResult.moveToNext()) {
                arrayList.add(new CallHistoryEntity(queryResult.getLong(column_rowId), queryResult.getInt(column_call_status), queryResult.getLong(column_duration), queryResult.getString(column_call_from), queryResult.getString(column_call_to), queryResult.getString(column_call_by), queryResult.getInt(column_call_by_type), queryResult.getLong(column_time), queryResult.getLong(column_zygote_user_id), queryResult.getLong(column_callRecordMsgId), queryResult.getString(column_extInto)));
            }
        } finally {
            queryResult.close();
            srcFile.release();
        }
        Log.d("CallHistoryDBHelper", "queryMissedCallHistory result " + Integer.valueOf(arrayList.size()));
        if (operateCallBack != null) {
            operateCallBack.onResult(arrayList);
        }
    }
}
