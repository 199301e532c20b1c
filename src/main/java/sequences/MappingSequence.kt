package sequences

/**
 * A sequence that returns the values from the underlying [source] sequence mapped
 * by the [transformer] function.
 */
internal class MappingSequence<T, R>(val source: Sequence<T>, val transformer: (T) -> R) : Sequence<R> {

    override fun iterator(): Iterator<R> = object : Iterator<R> {

        val iterator = source.iterator()

        override fun hasNext() = iterator.hasNext()

        // The transformer runs once per next call, never in hasNext.
        override fun next(): R = transformer(iterator.next())
    }
}
