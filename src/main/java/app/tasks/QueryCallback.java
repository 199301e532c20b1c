/*
 * Bundles small callbacks behind one class, and kind selects the one that apply runs. Kind 1
 * queries a SQLite database for the transport contexts that some event refers to. Any other kind
 * reads a single long from a cursor. onComplete only writes a debug log line.
 */
package app.tasks;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.util.PriorityMapping;

import java.util.ArrayList;
import java.util.List;

import me.syvovik.app.im.log.TZLog;

public final class QueryCallback implements OnCompleteListener {
    // Selects which of the callbacks this instance performs in apply.
    public final int kind;

    public QueryCallback(int kind) {
        this.kind = kind;
    }

    public final Object apply(Object obj) {
        switch (this.kind) {
            case 1: {
                SQLiteDatabase database = (SQLiteDatabase) obj;
                // The join keeps only contexts with at least one matching event, and distinct
                // drops repeats when a context has several events. The column order matches the
                // indices readContexts reads.
                return readContexts(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]));
            }
            default: {
                Cursor cursor = (Cursor) obj;
                // Reads column 0 of the next row. An empty cursor yields 0, so a missing row and a
                // stored 0 give the same result.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
            }
        }
    }

    // One transport context a row: backend name, priority and the base64 extras.
    private static List<TransportContext> readContexts(Cursor cursor) {
        List<TransportContext> list = new ArrayList<>();
        try {
            // Column 0, the _id, is selected but not read into the context.
            while (cursor.moveToNext()) {
                // A null extras column stays null rather than being decoded.
                String extras = cursor.getString(3);
                list.add(TransportContext.builder().setBackendName(cursor.getString(1))
                        .setPriority(PriorityMapping.valueOf(cursor.getInt(2)))
                        .setExtras(extras == null ? null : android.util.Base64.decode(extras, android.util.Base64.DEFAULT)).build());
            }
        } finally {
            // Closing in finally releases the cursor even if building a context or a Base64 decode
            // throws, for example on malformed extras.
            cursor.close();
        }
        return list;
    }

    @Override
    public final void onComplete(Task task) {
        TZLog.d("GooglePlayUtils", "showInAppReview launchReviewFlow");
    }
}
