/*
 * Executor task that removes a batch of events through the owner's delegate, then schedules one
 * item at the owner's current time plus a delay.
 */
package app.events;

import sync.TaskExecutor;
import transport.EventItem;

public final class ScheduleTask implements TaskExecutor.Task2 {
    public final EventOwner owner;
    public final Iterable items;
    public final EventItem item;
    public final long delayMs;

    public ScheduleTask(EventOwner eventOwner, Iterable iterable, EventItem eventItem, long j) {
        this.owner = eventOwner;
        this.items = iterable;
        this.item = eventItem;
        this.delayMs = j;
    }

    @Override
    public final Object call() {
        EventOwner eventOwner = this.owner;
        // Removal comes before scheduling within the same call. The due time uses the clock at run
        // time, so clock 100 plus delay 50 gives 150.
        eventOwner.delegate.removeEvents(this.items);
        eventOwner.delegate.scheduleEvent(eventOwner.clock.now() + this.delayMs, this.item);
        return null;
    }
}
