/*
 * Empty class with no fields; an instance carries nothing beyond its type.
 */
package me.syvovik.app.im.ping;

public class PingCompletedEvent {
    public PingCompletedEvent() {

    }
}
