package app.util

import java.io.Serializable

/**
 * Has no synchronization or volatile fields, so it suits a single thread only. Concurrent callers
 * may each run the initializer.
 */
class UnsafeLazy<T>(initializer: () -> T) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    private var storedValue: Any? = UninitializedValue

    override val value: T
        get() {
            // If the initializer throws, storedValue stays at the marker and the initializer is kept, so the
            // next read calls it again.
            if (storedValue === UninitializedValue) {
                storedValue = initializer!!()
                initializer = null
            }
            @Suppress("UNCHECKED_CAST")
            return storedValue as T
        }

    override fun isInitialized(): Boolean = storedValue !== UninitializedValue

    override fun toString(): String =
        if (storedValue !== UninitializedValue) value.toString() else "Lazy value not initialized yet."

    private fun writeReplace(): Any = SerializedValue(value)
}
