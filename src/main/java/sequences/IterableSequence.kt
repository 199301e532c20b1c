package sequences

/**
 * Wrapper class for [Sequence] to adapt it to be usable as [Iterable].
 */
internal class IterableSequence<T>(val sequence: Sequence<T>) : Iterable<T> {
    /**
     * Delegates every call, so a once-only sequence still allows one pass.
     */
    override fun iterator(): Iterator<T> = sequence.iterator()
}
