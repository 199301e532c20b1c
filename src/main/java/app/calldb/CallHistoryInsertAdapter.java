package app.calldb;

import com.tz.android.libcall.db.CallDatabase;

import o1.c_2;
import r1.e_2;

/**
 * Binds CallHistoryEntity fields to the INSERT placeholders. Each index must match the column
 * order in createQuery.
 */
public final class CallHistoryInsertAdapter extends c_2 {
    public CallHistoryInsertAdapter(CallDatabase callDatabase) {
        super(callDatabase);
    }

    @Override
    public final void bind(e_2 statement, Object obj) {
        CallHistoryEntity callHistoryEntity = (CallHistoryEntity) obj;
        s1.e_2 program = (s1.e_2) statement;
        // This value passes through nullif(?, 0), so a rowId of 0 becomes NULL and SQLite assigns
        // a new rowid. A nonzero value is inserted as given.
        program.j(1, callHistoryEntity.rowId);
        program.j(2, callHistoryEntity.callStatus);
        program.j(3, callHistoryEntity.duration);
        String str = callHistoryEntity.callFrom;
        // Null strings take their own branch so the column gets a NULL; indexes 4 to 6 are
        // callFrom, callTo and callBy.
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
    }

    @Override
    public final String createQuery() {
        // OR ABORT cancels only this statement's changes when a constraint fails.
        return "INSERT OR ABORT INTO `CallHistoryEntity` (`rowId`,`callStatus`,`duration`,`callFrom`,`callTo`,`callBy`,`callByType`,`time`,`zygote_user_id`,`callRecordMsgId`,`extInto`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
    }
}
