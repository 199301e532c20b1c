package app.calldb;

import com.tz.android.libcall.db.CallDatabase;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * CallRecordEntity has no callStatus, so indexes 2 to 8 sit one lower than in
 * CallHistoryInsertAdapter. Indexes 9 and 10 are the record URLs.
 */
public final class CallRecordInsertAdapter extends EntityInsertionAdapter {
    public CallRecordInsertAdapter(CallDatabase callDatabase) {
        super(callDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        CallRecordEntity callRecordEntity = (CallRecordEntity) obj;
        SupportSQLiteStatement program = (SupportSQLiteStatement) statement;
        // A rowId of 0 becomes NULL through nullif, so SQLite assigns the row id.
        program.bindLong(1, callRecordEntity.rowId);
        program.bindLong(2, callRecordEntity.duration);
        String str = callRecordEntity.callFrom;
        if (str == null) {
            program.bindNull(3);
        } else {
            program.bindString(3, str);
        }
        String str2 = callRecordEntity.callTo;
        if (str2 == null) {
            program.bindNull(4);
        } else {
            program.bindString(4, str2);
        }
        String str3 = callRecordEntity.callBy;
        if (str3 == null) {
            program.bindNull(5);
        } else {
            program.bindString(5, str3);
        }
        program.bindLong(6, callRecordEntity.callByType);
        program.bindLong(7, callRecordEntity.time);
        program.bindLong(8, callRecordEntity.zygoteUserId);
        String str4 = callRecordEntity.callRecordUrl;
        if (str4 == null) {
            program.bindNull(9);
        } else {
            program.bindString(9, str4);
        }
        String str5 = callRecordEntity.callRecordKeyUrl;
        if (str5 == null) {
            program.bindNull(10);
        } else {
            program.bindString(10, str5);
        }
        String str6 = callRecordEntity.extInto;
        if (str6 == null) {
            program.bindNull(11);
        } else {
            program.bindString(11, str6);
        }
    }

    @Override
    public final String createQuery() {
        // OR ABORT backs out only this statement when a constraint fails.
        return "INSERT OR ABORT INTO `CallRecordEntity` (`rowId`,`duration`,`callFrom`,`callTo`,`callBy`,`callByType`,`time`,`zygote_user_id`,`callRecordUrl`,`callRecordKeyUrl`,`extInto`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
    }
}
