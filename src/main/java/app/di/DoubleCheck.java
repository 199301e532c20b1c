package app.di;

import javax.inject.Provider;

/**
 * Uses the double-checked locking pattern to lazily initialize a scoped provider. The returned
 * instance from get() is also cached with the {@code DoubleCheck}.
 */
public final class DoubleCheck<T> implements Provider<T> {

  public static final Object UNINITIALIZED = new Object();

  public volatile Provider<T> provider;
  /**
   * UNINITIALIZED marks the empty state, so a provider that returns null is cached like any other
   * value.
   */
  public volatile Object cachedValue = UNINITIALIZED;

  public DoubleCheck(InstanceProvider<T> provider) {
    this.provider = provider;
  }

  @SuppressWarnings("unchecked") // cast only happens when result comes from the provider
  @Override
  public T get() {
    // Reads the volatile field once; after initialization no lock is taken.
    Object localCachedValue = cachedValue;
    if (localCachedValue == UNINITIALIZED) {
      synchronized (this) {
        localCachedValue = cachedValue;
        if (localCachedValue == UNINITIALIZED) {
          localCachedValue = provider.get();

          /*
           * assertSameInstance is invoked to protect against circular dependencies.
           */
          assertSameInstance(cachedValue, (T) localCachedValue);

          cachedValue = localCachedValue;
          // Dropping the provider lets it be collected; it is never called again once a value is
          // cached.
          provider = null;
        }
      }
    }
    return (T) localCachedValue;
  }

  public static void assertSameInstance(Object result1, Object result2) {
    boolean wasInitialized = result1 != UNINITIALIZED;
    if (wasInitialized && result1 != result2) {
      throw new IllegalStateException("Scoped provider was invoked recursively returning "
          + "different results: " + result1 + " & " + result2 + ". This is likely due to "
          + "a circular dependency.");
    }
  }

  /**
   * Returns a {@link Provider} that caches the value from the given delegate provider.
   */
  @SuppressWarnings("unchecked")
  public static Provider ensureScoped(InstanceProvider provider) {
    // Providers that already cache are returned as they are, so wrapping twice never adds a second
    // layer.
    if ((Object) provider instanceof DoubleCheck) {
      return provider;
    }
    return new DoubleCheck(provider);
  }
}
