package app.events;

import android.database.Cursor;

import codec.PayloadEncoding;
import metrics.DroppedEvent;
import persistence.EventStore;
import persistence.EventStoreDelegate;
import sync.TaskExecutor;
import transport.EventItem;

/**
 * Copy of data-transport event-store internals (clean-up, rescheduling and dropped-event cursor
 * lambdas), split out of HomeNavigationHandler. Only call() reads kind; apply() casts target to
 * its own type.
 */
public final class EventStoreTasks implements TaskExecutor.Task2, EventStore.CursorMapper {
    // Selects which task call() performs.
    public final int kind;
    public final Object target;

    public EventStoreTasks(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                // Kind 0 expects an EventStoreDelegate as target; SyncTask creates it this way.
                return ((EventStoreDelegate) this.target).cleanUp();
            default:
                // Any other kind expects a RestCallDecoderR and reschedules every active item with
                // attempt 1.
                RestCallDecoderR restCallDecoder = (RestCallDecoderR) this.target;
                for (EventItem eventItem : restCallDecoder.store.loadActiveItems()) {
                    restCallDecoder.scheduler.schedule(eventItem, 1);
                }
                return null;
        }
    }

    @Override
    public final Object apply(Object obj) {
        EventStore eventStore = (EventStore) this.target;
        Cursor cursor = (Cursor) obj;
        PayloadEncoding encoding = EventStore.encoding;
        eventStore.getClass();
        // Each row supplies an int in column 0 and a string in column 1. Every row is recorded as
        // dropped for reaching max retries.
        while (cursor.moveToNext()) {
            int i = cursor.getInt(0);
            String string = cursor.getString(1);
            eventStore.recordDroppedEvents(i, DroppedEvent.Reason.MAX_RETRIES_REACHED, string);
        }
        return null;
    }
}
