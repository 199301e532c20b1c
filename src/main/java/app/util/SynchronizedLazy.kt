/*
 * A Lazy that runs its initializer at most once across threads, using double-checked locking on
 * itself. The volatile storedValue lets reads after initialization skip the lock. The initializer
 * is cleared only after it succeeds, which releases whatever it captured.
 */
package app.util

import java.io.Serializable

class SynchronizedLazy<T>(initializer: () -> T) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    @Volatile
    private var storedValue: Any? = UninitializedValue
    /**
     * Locking on the instance itself means outside code that synchronizes on this object shares
     * the same lock.
     */
    private val lock = this

    override val value: T
        get() {
            val _v1 = storedValue
            if (_v1 !== UninitializedValue) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return synchronized(lock) {
                val _v2 = storedValue
                if (_v2 !== UninitializedValue) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    // If the initializer throws, storedValue keeps the marker and the initializer is kept,
                    // so the next access retries.
                    val typedValue = initializer!!()
                    storedValue = typedValue
                    initializer = null
                    typedValue
                }
            }
        }

    /**
     * Only checks the marker and never triggers initialization.
     */
    override fun isInitialized(): Boolean = storedValue !== UninitializedValue

    override fun toString(): String =
        if (storedValue !== UninitializedValue) value.toString() else "Lazy value not initialized yet."

    /**
     * Forces initialization, so serializing writes the computed value instead of the initializer.
     */
    private fun writeReplace(): Any = SerializedValue(value)
}
