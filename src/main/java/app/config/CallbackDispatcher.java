/*
 * Runs registered callbacks by integer id, looking them up in the shared CallbackRegistry map.
 */
package app.config;

import java.util.ArrayList;

public final class CallbackDispatcher {
    public static volatile CallbackDispatcher instance;

    public CallbackDispatcher() {
        new ArrayList<>();
    }

    /**
     * Double-checked locking over the volatile field creates the instance on the first call.
     */
    public static CallbackDispatcher getInstance() {
        if (instance == null) {
            synchronized (CallbackDispatcher.class) {
                if (instance == null) {
                    instance = new CallbackDispatcher();
                }
            }
        }

        return instance;
    }

    /**
     * Creates the registry on first use in the same way, then runs the callback stored for this
     * id; an id with no entry does nothing.
     */
    public static void notifyCallback(int callbackId, Object param) {
        if (CallbackRegistry.instance == null) {
            synchronized (CallbackRegistry.class) {
                if (CallbackRegistry.instance == null) {
                    CallbackRegistry.instance = new CallbackRegistry();
                }
            }
        }
        Callback callback = CallbackRegistry.instance.callbacks.get(callbackId);
        if (callback != null) {
            callback.invoke();
        }
    }

}
