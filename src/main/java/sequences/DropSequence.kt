/*
 * Skips a fixed count of leading values lazily: each iterator discards them on its first hasNext
 * or next call, and drop folds further skips into one wrapper over the same source.
 */
package sequences

/**
 * A sequence that returns values from the underlying [sequence], dropping the first [count] values.
 */
internal class DropSequence<T> : Sequence<T>, DroppableSequence<T> {
    private val sequence: Sequence<T>
    private val count: Int

    constructor(sequence: Sequence<T>, count: Int) {
        if (count < 0) {
            throw IllegalArgumentException("count must be non-negative, but was $count.".toString())
        }
        this.sequence = sequence
        this.count = count
    }

    override fun drop(n: Int): Sequence<T> {
        // A sum past Int.MAX_VALUE wraps negative, so that skip nests as a new wrapper over this
        // one instead of merging; otherwise count 2 with n 3 merges into count 5.
        val count = count + n
        return if (count < 0)
            DropSequence(this, n)
        else
            DropSequence(sequence, count)
    }

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val iterator = sequence.iterator()
        var left = count

        private fun drop() {
            while (left > 0 && iterator.hasNext()) {
                iterator.next()
                left--
            }
        }

        override fun hasNext(): Boolean {
            drop()
            return iterator.hasNext()
        }

        override fun next(): T {
            drop()
            return iterator.next()
        }
    }
}
