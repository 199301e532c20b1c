package app.calldb;

import com.tz.android.libcall.db.CallDatabase;

import o1.b_2;
import r1.e_2;

/**
 * Overwrites every column of the row whose rowId equals the entity's rowId.
 */
public final class CallHistoryUpdateAdapter extends b_2 {
    public CallHistoryUpdateAdapter(CallDatabase callDatabase) {
        super(callDatabase);
    }

    @Override
    public final void bind(e_2 statement, Object obj) {
        CallHistoryEntity callHistoryEntity = (CallHistoryEntity) obj;
        s1.e_2 program = (s1.e_2) statement;
        // rowId is written here and matched at index 12 with the same value, so an update never
        // moves a row to another key.
        program.j(1, callHistoryEntity.rowId);
        program.j(2, callHistoryEntity.callStatus);
        program.j(3, callHistoryEntity.duration);
        String str = callHistoryEntity.callFrom;
        if (str == null) {
            program.o(4);
        } else {
            program.q(4, str);
        }
        String str2 = callHistoryEntity.callTo;
        if (str2 == null) {
            program.o(5);
        } else {
            program.q(5, str2);
        }
        String str3 = callHistoryEntity.callBy;
        if (str3 == null) {
            program.o(6);
        } else {
            program.q(6, str3);
        }
        program.j(7, callHistoryEntity.callByType);
        program.j(8, callHistoryEntity.time);
        program.j(9, callHistoryEntity.zygoteUserId);
        program.j(10, callHistoryEntity.callRecordMsgId);
        String str4 = callHistoryEntity.extInto;
        if (str4 == null) {
            program.o(11);
        } else {
            program.q(11, str4);
        }
        // Index 12 is the WHERE placeholder, after the 11 SET values.
        program.j(12, callHistoryEntity.rowId);
    }

    @Override
    public final String createQuery() {
        // When no row has that rowId, zero rows change and no error is raised.
        return "UPDATE OR ABORT `CallHistoryEntity` SET `rowId` = ?,`callStatus` = ?,`duration` = ?,`callFrom` = ?,`callTo` = ?,`callBy` = ?,`callByType` = ?,`time` = ?,`zygote_user_id` = ?,`callRecordMsgId` = ?,`extInto` = ? WHERE `rowId` = ?";
    }
}
