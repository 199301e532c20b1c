package app.events;

import android.database.Cursor;

import codec.PayloadEncoding;
import metrics.DroppedEvent;
import persistence.EventSource;
import persistence.EventStore;
import sync.TaskExecutor;

/**
 * Copy of data-transport event-store internals (metrics loading and the too-old dropped-event
 * cursor lambda), split out of CountrySideBarHandler. Each method casts target to its own type.
 */
public final class MetricsStoreTasks implements TaskExecutor.Task2, EventStore.CursorMapper {
    public final Object target;

    public MetricsStoreTasks(Object obj) {
        this.target = obj;
    }

    @Override
    public final Object call() {
        return ((EventSource) this.target).loadMetrics();
    }

    @Override
    public final Object apply(Object obj) {
        EventStore eventStore = (EventStore) this.target;
        Cursor cursor = (Cursor) obj;
        PayloadEncoding encoding = EventStore.encoding;
        eventStore.getClass();
        // Same loop as the max-retries mapper, but each row is recorded as dropped for being too
        // old.
        while (cursor.moveToNext()) {
            int i = cursor.getInt(0);
            String string = cursor.getString(1);
            eventStore.recordDroppedEvents(i, DroppedEvent.Reason.MESSAGE_TOO_OLD, string);
        }
        return null;
    }
}
