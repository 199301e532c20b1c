/*
 * Caches compiled regex Patterns by their source string in an LRU map that holds at most 100
 * entries. On a miss it compiles the pattern and stores it. Every map access happens while holding
 * the SizedCache's lock.
 */
package app.regex;

import java.util.regex.Pattern;

public final class PatternCache {
    
    public SizedCache<String, Pattern> cache = new SizedCache<>();
    

    public final Pattern getPattern(String regex) {
        Pattern pattern;
        SizedCache sizedCache = this.cache;
        synchronized (sizedCache) {
            pattern = (Pattern)sizedCache.map.get(regex);
        }

        // Lookup and insert take the lock separately. Two threads that miss on the same regex can
        // therefore both compile it, and the later put replaces the earlier, equivalent Pattern.
        if (pattern == null) {
            pattern = Pattern.compile(regex);
            SizedCache sizedCache2 = this.cache;
            synchronized (sizedCache2) {
                sizedCache2.map.put(regex, pattern);
            }
        }
        return pattern;
    }

    public static final class SizedCache<K, V> {
        public BoundedLinkedMap map = new BoundedLinkedMap(this, 134);
        /**
         * BoundedLinkedMap reads maxSize on every insert, so a change takes effect at the next
         * put.
         */
        public int maxSize = 100;
    }
}
