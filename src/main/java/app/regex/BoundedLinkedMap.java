/*
 * An access-ordered LinkedHashMap that drops its least recently used entry whenever an insert
 * pushes its size past the owning cache's maxSize.
 */
package app.regex;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BoundedLinkedMap extends LinkedHashMap<Object, Object> {
    
    public final PatternCache.SizedCache config;

    public BoundedLinkedMap(PatternCache.SizedCache sc, int capacity) {
        // Passing true selects access order, so a get moves an entry to the tail and the eldest
        // entry is the one used least recently.
        super(capacity, 0.75f, true);
        this.config = sc;
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
        return size() > this.config.maxSize;
    }
}
