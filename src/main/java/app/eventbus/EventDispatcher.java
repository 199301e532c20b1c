package app.eventbus;

import app.event.BroadcastEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts named app events on the default EventBus, each wrapped in a BroadcastEvent that carries
 * its name.
 */
public final class EventDispatcher {

    /**
     * Wraps data in an event with the given name.
     */
    public void post(Object data, String name) {
        BroadcastEvent event = new BroadcastEvent();
        event.data = data;
        dispatch(name, event);
    }

    public void post(String name, BroadcastEvent event) {
        dispatch(name, event);
    }

    public void dispatch(String name, BroadcastEvent event) {
        event.name = name;
        EventBus.getDefault().post(event);
    }

    public static final class Holder {
        public static final EventDispatcher instance = new EventDispatcher();
    }
}
