package app.calldb;

import com.tz.android.libcall.db.CallDatabase;

import o1.c_2;
import r1.e_2;

/**
 * CallRecordEntity has no callStatus, so indexes 2 to 8 sit one lower than in
 * CallHistoryInsertAdapter. Indexes 9 and 10 are the record URLs.
 */
public final class CallRecordInsertAdapter extends c_2 {
    public CallRecordInsertAdapter(CallDatabase callDatabase) {
        super(callDatabase);
    }

    @Override
    public final void bind(e_2 statement, Object obj) {
        CallRecordEntity callRecordEntity = (CallRecordEntity) obj;
        s1.e_2 program = (s1.e_2) statement;
        // A rowId of 0 becomes NULL through nullif, so SQLite assigns the row id.
        program.j(1, callRecordEntity.rowId);
        program.j(2, callRecordEntity.duration);
        String str = callRecordEntity.callFrom;
        if (str == null) {
            program.o(3);
        } else {
            program.q(3, str);
        }
        String str2 = callRecordEntity.callTo;
        if (str2 == null) {
            program.o(4);
        } else {
            program.q(4, str2);
        }
        String str3 = callRecordEntity.callBy;
        if (str3 == null) {
            program.o(5);
        } else {
            program.q(5, str3);
        }
        program.j(6, callRecordEntity.callByType);
        program.j(7, callRecordEntity.time);
        program.j(8, callRecordEntity.zygoteUserId);
        String str4 = callRecordEntity.callRecordUrl;
        if (str4 == null) {
            program.o(9);
        } else {
            program.q(9, str4);
        }
        String str5 = callRecordEntity.callRecordKeyUrl;
        if (str5 == null) {
            program.o(10);
        } else {
            program.q(10, str5);
        }
        String str6 = callRecordEntity.extInto;
        if (str6 == null) {
            program.o(11);
        } else {
            program.q(11, str6);
        }
    }

    @Override
    public final String createQuery() {
        // OR ABORT backs out only this statement when a constraint fails.
        return "INSERT OR ABORT INTO `CallRecordEntity` (`rowId`,`duration`,`callFrom`,`callTo`,`callBy`,`callByType`,`time`,`zygote_user_id`,`callRecordUrl`,`callRecordKeyUrl`,`extInto`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
    }
}
