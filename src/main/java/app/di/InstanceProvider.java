package app.di;

import javax.inject.Provider;

/**
 * A {@link Provider} that can be wrapped by {@link DoubleCheck}.
 */
public interface InstanceProvider<T> extends Provider<T> {
}
