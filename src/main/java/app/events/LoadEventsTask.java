/*
 * Executor task whose result is whatever the owner's delegate loads for one event item. Unlike the
 * null-returning tasks, it returns that result.
 */
package app.events;

import sync.TaskExecutor;
import transport.EventItem;

public final class LoadEventsTask implements TaskExecutor.Task2 {
    public final EventOwner owner;
    public final EventItem item;

    public LoadEventsTask(EventOwner eventOwner, EventItem eventItem) {
        this.owner = eventOwner;
        this.item = eventItem;
    }

    @Override
    public final Object call() {
        EventOwner eventOwner = this.owner;
        return eventOwner.delegate.loadEventsFor(this.item);
    }
}
