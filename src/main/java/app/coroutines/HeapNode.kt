/*
 * Lets a heap record, in each element, which heap holds it and at which slot.
 */
package app.coroutines

internal interface HeapNode {
    fun setHeap(heap: TaskHeap<*>?)
    fun setIndex(index: Int)
}
