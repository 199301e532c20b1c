/*
 * Executor task that passes one event back to the owner's store for retry with the attempt count
 * raised by one, then returns null.
 */
package app.events;

import sync.TaskExecutor;
import transport.EventItem;

public final class RetryTask implements TaskExecutor.Task2 {
    public final EventOwner owner;
    public final EventItem item;
    public final int attempt;

    public RetryTask(EventOwner eventOwner, EventItem eventItem, int i) {
        this.owner = eventOwner;
        this.item = eventItem;
        this.attempt = i;
    }

    @Override
    public final Object call() {
        EventOwner eventOwner = this.owner;
        // The count is raised here, not by the caller: a task built with attempt 2 retries as
        // attempt 3.
        eventOwner.store.retry(this.item, this.attempt + 1);
        return null;
    }
}
