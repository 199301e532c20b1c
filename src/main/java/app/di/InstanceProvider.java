package app.di;

import inject.ValueProvider;

/**
 * A {@link ValueProvider} that can be wrapped by {@link DoubleCheck}.
 */
public interface InstanceProvider<T> extends ValueProvider<T> {
}
