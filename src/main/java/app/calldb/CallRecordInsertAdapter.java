/*
 * Turns a CallRecordEntity into an INSERT of eleven columns, with two URL columns in place of the
 * history table's callStatus and callRecordMsgId. bind fills placeholders 1 to 11 in the exact
 * order of the column list in createQuery, so the two must change together.
 */
package app.calldb;

import com.tz.android.libcall.db.CallDatabase;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CallRecordInsertAdapter extends EntityInsertionAdapter {
    public CallRecordInsertAdapter(CallDatabase callDatabase) {
        super(callDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        CallRecordEntity callRecordEntity = (CallRecordEntity) item;
        // A rowId of 0 becomes NULL through nullif in the SQL. For an integer primary key, that
        // makes SQLite pick the id.
        statement.bindLong(1, callRecordEntity.rowId);
        statement.bindLong(2, callRecordEntity.duration);
        String callFrom = callRecordEntity.callFrom;
        if (callFrom == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, callFrom);
        }
        String callTo = callRecordEntity.callTo;
        if (callTo == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, callTo);
        }
        String callBy = callRecordEntity.callBy;
        if (callBy == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, callBy);
        }
        statement.bindLong(6, callRecordEntity.callByType);
        statement.bindLong(7, callRecordEntity.time);
        statement.bindLong(8, callRecordEntity.zygoteUserId);
        String callRecordUrl = callRecordEntity.callRecordUrl;
        // Null strings, here and for the other text columns, are bound with bindNull instead of
        // bindString.
        if (callRecordUrl == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, callRecordUrl);
        }
        String callRecordKeyUrl = callRecordEntity.callRecordKeyUrl;
        if (callRecordKeyUrl == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, callRecordKeyUrl);
        }
        String extInto = callRecordEntity.extInto;
        if (extInto == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, extInto);
        }
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint conflict throw from this statement, and CallRecordDao2 turns
        // that into a rollback.
        return "INSERT OR ABORT INTO `CallRecordEntity` (`rowId`,`duration`,`callFrom`,`callTo`,`callBy`,`callByType`,`time`,`zygote_user_id`,`callRecordUrl`,`callRecordKeyUrl`,`extInto`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
    }
}
