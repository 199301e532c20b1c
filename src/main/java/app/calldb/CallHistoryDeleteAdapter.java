/*
 * Deletes a CallHistoryEntity by its rowId only: bind puts the id in the single placeholder of the
 * DELETE, so the entity's other fields do not affect which row is removed.
 */
package app.calldb;

import com.tz.android.libcall.db.CallDatabase;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CallHistoryDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public CallHistoryDeleteAdapter(CallDatabase callDatabase) {
        super(callDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        statement.bindLong(1, ((CallHistoryEntity) item).rowId);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `CallHistoryEntity` WHERE `rowId` = ?";
    }
}
