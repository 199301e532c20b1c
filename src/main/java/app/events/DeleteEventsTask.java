/*
 * Executor task that hands a group of events to the owner's delegate for deletion and returns
 * null.
 */
package app.events;

import androidx.viewpager2.widget.ViewPager2;

import sync.TaskExecutor;

public final class DeleteEventsTask implements TaskExecutor.Task2, ViewPager2.g {
    public final Object owner;
    public final Object events;

    public DeleteEventsTask(Object obj, Object obj2) {
        this.owner = obj;
        this.events = obj2;
    }

    @Override
    public final Object call() {
        // The owner must be an EventOwner and the events an Iterable, or these casts throw
        // ClassCastException.
        EventOwner eventOwner = (EventOwner) this.owner;
        eventOwner.delegate.deleteEvents((Iterable) this.events);
        return null;
    }
}
