package app.event;

import android.os.Bundle;

/**
 * A named event posted on the app's event bus, with optional extras and a response object.
 * TpClientManager sets the response as data, RtcServerListManager as payload.
 */
public class BroadcastEvent {
    public String name;
    public Bundle extras;
    public Object data;
    public Object payload;
}
