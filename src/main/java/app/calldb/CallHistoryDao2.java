package app.calldb;

import com.tz.android.libcall.db.CallDatabase;

import o1.i_2;

/**
 * Holds the database that the query tasks use directly, along with the insert and update adapters.
 */
public final class CallHistoryDao2 implements CallHistoryBaseDao {
    public final i_2 database;
    public final CallHistoryInsertAdapter insertAdapter;
    public final CallHistoryUpdateAdapter updateAdapter;

    public CallHistoryDao2(CallDatabase callDatabase) {
        // The CallDatabase passed in is stored as i_2, so CallDatabase must remain an i_2.
        this.database = callDatabase;
        this.insertAdapter = new CallHistoryInsertAdapter(callDatabase);
        new CallHistoryDeleteAdapter(callDatabase);
        this.updateAdapter = new CallHistoryUpdateAdapter(callDatabase);
    }
}
