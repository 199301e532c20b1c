/*
 * Maps any sequence to its iterator, as one shared function object.
 */
package sequences

internal object IteratorFunction : Function1<Sequence<*>, Iterator<*>> {

    override fun invoke(it: Sequence<*>): Iterator<*> = it.iterator()
}
