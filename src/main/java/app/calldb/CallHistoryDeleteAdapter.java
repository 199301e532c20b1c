package app.calldb;

import com.tz.android.libcall.db.CallDatabase;

import o1.b_2;
import r1.e_2;

/**
 * Deletes by rowId alone; the entity's other fields are ignored.
 */
public final class CallHistoryDeleteAdapter extends b_2 {
    public CallHistoryDeleteAdapter(CallDatabase callDatabase) {
        super(callDatabase);
    }

    @Override
    public final void bind(e_2 statement, Object obj) {
        ((s1.e_2) statement).j(1, ((CallHistoryEntity) obj).rowId);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `CallHistoryEntity` WHERE `rowId` = ?";
    }
}
