/*
 * Wraps one iterator as a sequence; every iterator() call returns that same iterator.
 */
package sequences

internal class IteratorSequence<T>(val iterator: Iterator<T>) : Sequence<T> {

    override fun iterator(): Iterator<T> = iterator
}
