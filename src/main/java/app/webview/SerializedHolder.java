/*
 * Serializable class with no fields, so it writes no state of its own.
 */
package app.webview;

import java.io.Serializable;

public final class SerializedHolder
    implements Serializable
{

    public SerializedHolder()
    {
    }
}
