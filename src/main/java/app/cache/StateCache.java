/*
 * Holds one process-wide integer-keyed map, created when Holder is first accessed.
 */
package app.cache;

import java.util.HashMap;

public final class StateCache {
    public HashMap<Integer, Object> cache = new HashMap<>();

    public static final class Holder {
        public static final StateCache instance = new StateCache();
    }
}
