package app.calldb;

import com.tz.android.libcall.db.CallDatabase;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Binds CallHistoryEntity fields to the INSERT placeholders. Each index must match the column
 * order in createQuery.
 */
public final class CallHistoryInsertAdapter extends EntityInsertionAdapter {
    public CallHistoryInsertAdapter(CallDatabase callDatabase) {
        super(callDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        CallHistoryEntity callHistoryEntity = (CallHistoryEntity) obj;
        SupportSQLiteStatement program = (SupportSQLiteStatement) statement;
        // This value passes through nullif(?, 0), so a rowId of 0 becomes NULL and SQLite assigns
        // a new rowid. A nonzero value is inserted as given.
        program.bindLong(1, callHistoryEntity.rowId);
        program.bindLong(2, callHistoryEntity.callStatus);
        program.bindLong(3, callHistoryEntity.duration);
        String str = callHistoryEntity.callFrom;
        // Null strings take their own branch so the column gets a NULL; indexes 4 to 6 are
        // callFrom, callTo and callBy.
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
    }

    @Override
    public final String createQuery() {
        // OR ABORT cancels only this statement's changes when a constraint fails.
        return "INSERT OR ABORT INTO `CallHistoryEntity` (`rowId`,`callStatus`,`duration`,`callFrom`,`callTo`,`callBy`,`callByType`,`time`,`zygote_user_id`,`callRecordMsgId`,`extInto`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
    }
}
