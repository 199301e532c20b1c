/*
 * Turns a CallHistoryEntity into an INSERT of all eleven columns. bind fills placeholders 1 to 11
 * in the same order as the column list in createQuery, so adding or moving a column means changing
 * both together.
 */
package app.calldb;

import com.tz.android.libcall.db.CallDatabase;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CallHistoryInsertAdapter extends EntityInsertionAdapter {
    public CallHistoryInsertAdapter(CallDatabase callDatabase) {
        super(callDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        CallHistoryEntity callHistoryEntity = (CallHistoryEntity) item;
        // A rowId of 0 is sent as NULL by nullif in the SQL. For an integer primary key, that lets
        // SQLite assign a new id.
        statement.bindLong(1, callHistoryEntity.rowId);
        statement.bindLong(2, callHistoryEntity.callStatus);
        statement.bindLong(3, callHistoryEntity.duration);
        String callFrom = callHistoryEntity.callFrom;
        // Null strings are bound with bindNull rather than passed to bindString. The same pattern
        // repeats for callTo, callBy and extInto.
        if (callFrom == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, callFrom);
        }
        String callTo = callHistoryEntity.callTo;
        if (callTo == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, callTo);
        }
        String callBy = callHistoryEntity.callBy;
        if (callBy == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, callBy);
        }
        statement.bindLong(7, callHistoryEntity.callByType);
        statement.bindLong(8, callHistoryEntity.time);
        statement.bindLong(9, callHistoryEntity.zygoteUserId);
        statement.bindLong(10, callHistoryEntity.callRecordMsgId);
        String extInto = callHistoryEntity.extInto;
        if (extInto == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, extInto);
        }
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint conflict, such as a duplicate key, fail this statement with
        // an exception.
        return "INSERT OR ABORT INTO `CallHistoryEntity` (`rowId`,`callStatus`,`duration`,`callFrom`,`callTo`,`callBy`,`callByType`,`time`,`zygote_user_id`,`callRecordMsgId`,`extInto`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
    }
}
