/*
 * Maps integer ids to callbacks; CallbackDispatcher creates the shared instance on first notify.
 */
package app.config;

import java.util.HashMap;

public final class CallbackRegistry {
    public static volatile CallbackRegistry instance;
    public HashMap<Integer, app.config.Callback> callbacks;

    public CallbackRegistry() {
        callbacks = new HashMap<Integer, Callback>();
    }


}
