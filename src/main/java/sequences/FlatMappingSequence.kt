package sequences

/**
 * A sequence that maps each value of the underlying [source] sequence with the [transformer] function,
 * turns each result into an iterator with [iteratorFunction] and returns the values of those iterators in order.
 */
internal class FlatMappingSequence<T, R, E>(val source: Sequence<T>, val transformer: (T) -> R, val iteratorFunction: (R) -> Iterator<E>) : Sequence<E> {

    override fun iterator(): Iterator<E> = object : Iterator<E> {

        val outerIterator: Iterator<T> = source.iterator()
        var currentIterator : Iterator<E>? = null

        // Returns true with currentIterator holding at least one item, or false once source is
        // exhausted.
        tailrec fun advance() : Boolean {
            if (currentIterator?.hasNext() == false)
                currentIterator = null

            if (currentIterator == null) {
                if (outerIterator.hasNext()) {
                    val element = outerIterator.next()
                    val iterator = iteratorFunction(transformer(element))
                    // Empty inner iterators are skipped; tailrec keeps long runs of them from
                    // growing the stack.
                    if (iterator.hasNext()) {
                        currentIterator = iterator
                        return true
                    }
                    else {
                        return advance()
                    }
                }
                else {
                    return false // end of data
                }
            }
            else {
                return true // current iterator has more items
            }
        }

        override fun hasNext(): Boolean = advance()

        override fun next(): E {
            // Past the end this throws instead of dereferencing a null currentIterator.
            if (!advance()) throw NoSuchElementException()
            return currentIterator!!.next()
        }
    }
}
