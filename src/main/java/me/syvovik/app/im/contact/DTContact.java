package me.syvovik.app.im.contact;

/**
 * A call participant as the native call engine reports it in onUserJoined.
 */
public class DTContact {
}
