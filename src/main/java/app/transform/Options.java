package app.transform;

import app.billing.StringUtils;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

/**
 * A set of {@link Option} values that can be added to a cache key digest.
 */
public final class Options implements Key {
    public final CachedHashCodeArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void updateDigest(MessageDigest digest) {
        // Each option adds to the digest through its own updater; options from Option.of add
        // nothing.
        for (int i = 0; i < values.size(); i++) {
            Option option = values.keyAt(i);
            Object value = values.valueAt(i);

            // Key bytes are encoded once per option and reused by later digests.
            if (option.cachedKeyBytes == null) {
                option.cachedKeyBytes = option.key.getBytes(CHARSET);
            }
            option.updater.update(option.cachedKeyBytes, value, digest);
        }
    }

    /**
     * Returns a value for the given {@link Option} if it is contained in this object or
     * the {@link Option}'s default value otherwise.
     *
     * @param option The option whose value should be returned.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(Option<T> option) {
        // containsKey is checked first so an explicitly stored null is returned instead of the
        // default.
        return values.containsKey(option) ? (T) values.getOrDefault(option, null) : option.defaultValue;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            final Options that = (Options) o;
            // Defaults play no part; only explicitly stored values are compared.
            return values.equals(that.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        final StringBuilder sb = StringUtils.newBuilder("Options{values=");
        sb.append(values);
        sb.append('}');
        return sb.toString();
    }
}
