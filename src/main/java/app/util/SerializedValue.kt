/*
 * An already-initialized Lazy around a fixed value; the lazy classes replace themselves with it
 * when serialized.
 */
package app.util

import java.io.Serializable

class SerializedValue<T>(override val value: T): Lazy<T>, Serializable {
    override fun isInitialized(): Boolean = true

    override fun toString(): String = value.toString()
}
