package eventbus;

/**
 * Base of the ad events posted on the ad event bus; subscribers match on the event's class.
 */
public abstract class Event {
}
