/*
 * Rewrites a stored CallHistoryEntity row with all eleven column values from the entity. bind
 * fills placeholders 1 to 11 in the order of the SET list and places rowId again in placeholder 12
 * for the WHERE clause.
 */
package app.calldb;

import com.tz.android.libcall.db.CallDatabase;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CallHistoryUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public CallHistoryUpdateAdapter(CallDatabase callDatabase) {
        super(callDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        CallHistoryEntity callHistoryEntity = (CallHistoryEntity) item;
        // rowId is written to both the SET slot and the WHERE slot, so the key never changes. For
        // example, an entity with rowId 7 rewrites row 7 and leaves its id at 7.
        statement.bindLong(1, callHistoryEntity.rowId);
        statement.bindLong(2, callHistoryEntity.callStatus);
        statement.bindLong(3, callHistoryEntity.duration);
        String callFrom = callHistoryEntity.callFrom;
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
        // If no row has this rowId, the UPDATE touches nothing and raises no error.
        statement.bindLong(12, callHistoryEntity.rowId);
    }

    @Override
    public final String createQuery() {
        // OR ABORT turns a constraint conflict caused by the new values into an exception for this
        // statement.
        return "UPDATE OR ABORT `CallHistoryEntity` SET `rowId` = ?,`callStatus` = ?,`duration` = ?,`callFrom` = ?,`callTo` = ?,`callBy` = ?,`callByType` = ?,`time` = ?,`zygote_user_id` = ?,`callRecordMsgId` = ?,`extInto` = ? WHERE `rowId` = ?";
    }
}
