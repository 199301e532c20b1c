package me.syvovik.app.im.ping;

/**
 * Posted after each request to the navigation domain: result 0 when it answered, 1 when it failed.
 */
public class DomainAccessEvent {
    public final int result;

    public DomainAccessEvent(int result) {
        this.result = result;
    }
}
