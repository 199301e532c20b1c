package app.util

import java.util.Collections

/**
 * Copies of collections: a plain list, a mutable copy, or a read-only copy.
 */
object ListUtils {
    @JvmStatic
    fun <T> toList(items: Collection<T>): List<T> = ArrayList(items)

    @JvmStatic
    fun <T> toListCopy(items: Collection<T>): ArrayList<T> = ArrayList(items)

    @JvmStatic
    fun <T> toImmutableList(items: Collection<T>): List<T> = Collections.unmodifiableList(ArrayList(items))
}
