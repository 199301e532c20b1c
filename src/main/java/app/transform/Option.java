package app.transform;

import android.text.TextUtils;

import app.billing.StringUtils;

import java.security.MessageDigest;

/**
 * An option identified by a key, with a default value and a {@link CacheKeyUpdater} that adds
 * the option's key and value to a digest.
 *
 * @param <T> The type of the data that is used to generate the key.
 */
public final class Option<T> {
    /**
     * Used by of(), so options built that way add nothing to the digest and their values never
     * change a cache key.
     */
    public static final CacheKeyUpdater<Object> EMPTY_UPDATER =
            new CacheKeyUpdater<Object>() {
                @Override
                public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
                    // Do nothing.
                }
            };

    public final CacheKeyUpdater<T> updater;
    public final T defaultValue;
    public final String key;
    /**
     * Filled lazily by Options.updateDigest with the key's UTF-8 bytes; volatile so other threads
     * see the array once set. A race only encodes the same bytes twice.
     */
    public volatile byte[] cachedKeyBytes;

    /**
     * A static factory method to create a new Option with the given default value and the given id.
     */
    @SuppressWarnings("unchecked")
    public static <T> Option<T> of(T defaultValue, String id) {
        return new Option<>(id, defaultValue, (CacheKeyUpdater<T>) EMPTY_UPDATER);
    }

    public Option(String key, T defaultValue, CacheKeyUpdater<T> updater) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.defaultValue = defaultValue;
        this.updater = updater;
    }

    /**
     * Only the key decides equality, so two options with the same key but different defaults are
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        final StringBuilder sb = StringUtils.newBuilder("Option{key='");
        sb.append(key);
        sb.append('\'').append('}');
        return sb.toString();
    }

    /** Used to update a given CacheKey for a given object. */
    public interface CacheKeyUpdater<T> {
        void update(byte[] keyBytes, T value, MessageDigest messageDigest);
    }
}
