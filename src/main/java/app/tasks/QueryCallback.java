package app.tasks;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import e6.r_2;

import java.util.List;

import me.syvovik.app.im.log.TZLog;

public final class QueryCallback implements r_2.a_2, OnCompleteListener {
    // Selects which of the callbacks this instance performs in apply.
    public final int kind;

    public QueryCallback(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        // Only kind 1 runs the query. Every other value reads a count cursor.
        switch (this.kind) {
            case 1: {
                SQLiteDatabase database = (SQLiteDatabase) obj;
                u5.b_2 eventRepository = r_2.n;
                // The join keeps only contexts with at least one event. DISTINCT removes the
                // repeats from contexts with several events.
                return (List) r_2.y(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new a.b_2());
            }
            default: {
                Cursor cursor = (Cursor) obj;
                u5.b_2 eventRepository = r_2.n;
                // Reads the first column of the first row. An empty cursor gives 0.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
            }
        }
    }

    @Override
    public final void onComplete(Task task) {
        TZLog.d("GooglePlayUtils", "showInAppReview launchReviewFlow");
    }
}
