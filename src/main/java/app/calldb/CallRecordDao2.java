package app.calldb;

import com.tz.android.libcall.db.CallDatabase;

import o1.i_2;

/**
 * Keeps the database, insert adapter and delete adapter for call records.
 */
public final class CallRecordDao2 implements CallRecordBaseDao {
    public final i_2 database;
    public final CallRecordInsertAdapter insertAdapter;
    public final CallRecordDeleteAdapter deleteAdapter;

    public CallRecordDao2(CallDatabase callDatabase) {
        this.database = callDatabase;
        this.insertAdapter = new CallRecordInsertAdapter(callDatabase);
        this.deleteAdapter = new CallRecordDeleteAdapter(callDatabase);
    }
}
