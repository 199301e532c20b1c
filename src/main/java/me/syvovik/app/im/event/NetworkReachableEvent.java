/*
 * Declares an empty class whose instances carry no data at all.
 */
package me.syvovik.app.im.event;

public class NetworkReachableEvent {
}
