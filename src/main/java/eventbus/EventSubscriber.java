package eventbus;

/**
 * Receives the events of one type (getEventType) from the ad event bus.
 */
public abstract class EventSubscriber<T extends Event> {
    public abstract Class<T> getEventType();

    public abstract void onEvent(T event);
}
