/*
 * Task run by the executor that asks the owner's delegate to schedule one event after a fixed
 * delay, then returns null.
 */
package app.events;

import sync.TaskExecutor;
import transport.EventItem;

public final class DelayedScheduleTask implements TaskExecutor.Task2 {
    public final EventOwner owner;
    public final EventItem item;
    public final long delayMs;

    public DelayedScheduleTask(EventOwner eventOwner, EventItem eventItem, long j) {
        this.owner = eventOwner;
        this.item = eventItem;
        this.delayMs = j;
    }

    @Override
    public final Object call() {
        EventOwner eventOwner = this.owner;
        // The due time is taken from the clock when the task runs, not when it is built: clock
        // 1000 plus delay 5000 gives 6000.
        eventOwner.delegate.scheduleEvent(eventOwner.clock.now() + this.delayMs, this.item);
        return null;
    }
}
