/*
 * Deletes a CallRecordEntity by rowId alone: bind puts that id in the single placeholder, so no
 * other field of the entity affects which row is removed.
 */
package app.calldb;

import com.tz.android.libcall.db.CallDatabase;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CallRecordDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public CallRecordDeleteAdapter(CallDatabase callDatabase) {
        super(callDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        statement.bindLong(1, ((CallRecordEntity) item).rowId);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `CallRecordEntity` WHERE `rowId` = ?";
    }
}
