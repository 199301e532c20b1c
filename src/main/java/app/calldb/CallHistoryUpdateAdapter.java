package app.calldb;

import com.tz.android.libcall.db.CallDatabase;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Overwrites every column of the row whose rowId equals the entity's rowId.
 */
public final class CallHistoryUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public CallHistoryUpdateAdapter(CallDatabase callDatabase) {
        super(callDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        CallHistoryEntity callHistoryEntity = (CallHistoryEntity) obj;
        SupportSQLiteStatement program = (SupportSQLiteStatement) statement;
        // rowId is written here and matched at index 12 with the same value, so an update never
        // moves a row to another key.
        program.bindLong(1, callHistoryEntity.rowId);
        program.bindLong(2, callHistoryEntity.callStatus);
        program.bindLong(3, callHistoryEntity.duration);
        String str = callHistoryEntity.callFrom;
        if (str == null) {
            program.bindNull(4);
        } else {
            program.bindString(4, str);
        }
        String str2 = callHistoryEntity.callTo;
        if (str2 == null) {
            program.bindNull(5);
        } else {
            program.bindString(5, str2);
        }
        String str3 = callHistoryEntity.callBy;
        if (str3 == null) {
            program.bindNull(6);
        } else {
            program.bindString(6, str3);
        }
        program.bindLong(7, callHistoryEntity.callByType);
        program.bindLong(8, callHistoryEntity.time);
        program.bindLong(9, callHistoryEntity.zygoteUserId);
        program.bindLong(10, callHistoryEntity.callRecordMsgId);
        String str4 = callHistoryEntity.extInto;
        if (str4 == null) {
            program.bindNull(11);
        } else {
            program.bindString(11, str4);
        }
        // Index 12 is the WHERE placeholder, after the 11 SET values.
        program.bindLong(12, callHistoryEntity.rowId);
    }

    @Override
    public final String createQuery() {
        // When no row has that rowId, zero rows change and no error is raised.
        return "UPDATE OR ABORT `CallHistoryEntity` SET `rowId` = ?,`callStatus` = ?,`duration` = ?,`callFrom` = ?,`callTo` = ?,`callBy` = ?,`callByType` = ?,`time` = ?,`zygote_user_id` = ?,`callRecordMsgId` = ?,`extInto` = ? WHERE `rowId` = ?";
    }
}
