package app.calldb;

import com.tz.android.libcall.db.CallDatabase;

import o1.b_2;
import r1.e_2;

/**
 * Deletes by rowId alone; the other fields of the CallRecordEntity are not read.
 */
public final class CallRecordDeleteAdapter extends b_2 {
    public CallRecordDeleteAdapter(CallDatabase callDatabase) {
        super(callDatabase);
    }

    @Override
    public final void bind(e_2 statement, Object obj) {
        ((s1.e_2) statement).j(1, ((CallRecordEntity) obj).rowId);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `CallRecordEntity` WHERE `rowId` = ?";
    }
}
