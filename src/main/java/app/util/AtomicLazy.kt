package app.util

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Atomic lazy implementation.
 */
class AtomicLazy<T>(initializer: () -> T) : Lazy<T>, Serializable {

    @Volatile
    private var initializer: (() -> T)? = initializer

    /**
     * Holds UninitializedValue until a value is stored. The updater below finds this field by the
     * name "j" and needs it to stay volatile and typed Any?.
     */
    @Volatile
    private var j: Any? = UninitializedValue

    /**
     * The field updater is built when the class initializes; renaming or retyping j makes that
     * step throw.
     */
    companion object {
        @JvmStatic
        private val valueUpdater: AtomicReferenceFieldUpdater<AtomicLazy<*>, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(AtomicLazy::class.java, Any::class.java, "j")
    }

    override val value: T
        get() {
            val value = j
            if (value !== UninitializedValue) {
                return value as T
            }
            val initializer = initializer
            // A null initializer means another thread has already stored its value and cleared the
            // initializer, so the stored value is read below.
            if (initializer != null) {
                // Several threads may run the initializer at the same time. Each result is offered
                // to the compare-and-set, and only the first one is kept.
                val newValue = initializer()
                // Only the thread whose value was stored clears the initializer, so a thread that
                // lost the race never drops it before a value exists.
                if (valueUpdater.compareAndSet(this, UninitializedValue, newValue)) {
                    this.initializer = null
                    return newValue
                }
            }
            // A thread whose compare-and-set lost, or that found no initializer, returns the value
            // another thread stored. If the initializer throws, j keeps the marker and the next
            // read runs it again.
            return j as T
        }

    /**
     * The value is read only when it has already been stored, so toString never runs the
     * initializer.
     */
    override fun isInitialized(): Boolean = j !== UninitializedValue

    override fun toString(): String =
        if (j !== UninitializedValue) value.toString() else "Lazy value not initialized yet."

    /**
     * Serialization writes the computed value, forcing initialization first, and the result is
     * deserialized as a SerializedValue rather than this class.
     */
    private fun writeReplace(): Any = SerializedValue(value)
}
