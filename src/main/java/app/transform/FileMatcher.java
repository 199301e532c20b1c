package app.transform;

import java.io.File;

/**
 * @param <T> The type of object to try matching against a {@link java.io.File}.
 */
public interface FileMatcher<T> {
    /**
     * Returns true if the object corresponds to the given file under these options.
     */
    public boolean matches(T object, File file, Options options);
}
