package sequences

/**
 * A sequence that supports dropping values.
 */
internal interface DroppableSequence<out T> : Sequence<T> {
    /**
     * Returns a sequence which skips [n] first elements of the original sequence
     * and emits the rest.
     */
    fun drop(n: Int): Sequence<T>
}
