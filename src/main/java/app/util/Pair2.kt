/*
 * An immutable pair with value equality. The hash is first's hash times 31 plus second's hash,
 * with null counting as 0; for example, (1, 2) gives 33.
 */
package app.util

import java.io.Serializable

class Pair2<out A, out B>(
    @JvmField
    val first: A,
    val second: B
) : Serializable {

    override fun toString(): String = "($first, $second)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is Pair2<*, *>
                && first == other.first
                && second == other.second
    }

    override fun hashCode(): Int {
        return (first?.hashCode() ?: 0) * 31 + (second?.hashCode() ?: 0)
    }
}
