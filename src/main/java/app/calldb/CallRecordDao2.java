/*
 * Inserts CallRecordEntity rows through its insert adapter inside a transaction, and exposes the
 * database that CallRecordQueryTask reads from.
 */
package app.calldb;

import com.tz.android.libcall.db.CallDatabase;

import androidx.room.RoomDatabase;

public final class CallRecordDao2 implements CallRecordBaseDao {
    public final RoomDatabase database;
    public final CallRecordInsertAdapter insertAdapter;
    public final CallRecordDeleteAdapter deleteAdapter;

    public CallRecordDao2(CallDatabase callDatabase) {
        this.database = callDatabase;
        this.insertAdapter = new CallRecordInsertAdapter(callDatabase);
        this.deleteAdapter = new CallRecordDeleteAdapter(callDatabase);
    }

    @Override
    public long insertEntity(CallRecordEntity entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // An exception here skips setTransactionSuccessful, so endTransaction rolls the insert
            // back. Otherwise the new row id is returned after the commit.
            long rowId = insertAdapter.insertAndReturnId(entity);
            database.setTransactionSuccessful();
            return rowId;
        } finally {
            database.endTransaction();
        }
    }
}
